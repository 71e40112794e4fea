/*
 * Context-menu action that passes the table's selected path, resolved against the current
 * directory, to file.openLocation.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.file;

final class ListOpenLocationAction extends AbstractAction {
    final ListContextMenu menu;
    ListOpenLocationAction(ListContextMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        file.openLocation(menu.table.selectedPath());
    }
}
