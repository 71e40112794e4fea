/*
 * Context menu for a result table whose items are fixed when it is built: directory rows get Scan
 * directory and Open location, and any other row gets Open file and Open location.
 */
package app;

import java.awt.Color;

import o.swing.ContextMenu;
import o.swing.MenuItem;

public final class ListContextMenu extends ContextMenu {

    final ResultTable table;

    /**
     * Leaves table null and adds no items; serves only as the table's initial placeholder.
     */
    ListContextMenu() {
        super();
        table = null;
    }

    ListContextMenu(ResultTable table) {
        super(table);
        this.table = table;
        if (table.isDirectorySelected()) {
            add(new MenuItem(new ListScanDirectoryAction(this), "Scan directory",
                             null, 'S', new Color(248, 248, 255), Color.black));
            add(new MenuItem(new ListOpenLocationAction(this), "Open location",
                             null, 'L', new Color(248, 248, 255), Color.black));
        } else { // file is selected
            add(new MenuItem(new ListOpenFileAction(this), "Open file",
                             null, 'O', new Color(248, 248, 255), Color.black));
            add(new MenuItem(new ListOpenLocationAction(this), "Open location",
                             null, 'L', new Color(248, 248, 255), Color.black));
        }
        setMouseHandler();
        setKeyMap();
    }
}
