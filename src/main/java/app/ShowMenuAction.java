/*
 * Opens a context menu for the current selection from the keyboard, placing it just below the name
 * cell of the selected row.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.util.CMap;

final class ShowMenuAction extends AbstractAction {
    final ResultTable table;
    ShowMenuAction(ResultTable table) {
        super();
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        var bounds = table.getCellRect(table.getSelectedRow(), 7, false);
        ResultTable listTable = CMap.get("listTable", ResultTable.class);
        // A new menu is built on each call so its items match whether a directory or a file is
        // selected now.
        table.contextMenu = new ListContextMenu(listTable);
        table.contextMenu.show(bounds.x,
                               bounds.y + bounds.height);
    }
}
