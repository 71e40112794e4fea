/*
 * Context-menu action that passes the table's selected path, resolved against the current
 * directory, to file.open.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.file;

final class ListOpenFileAction extends AbstractAction {
    final ListContextMenu menu;
    ListOpenFileAction(ListContextMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        file.open(menu.table.selectedPath());
    }
}
