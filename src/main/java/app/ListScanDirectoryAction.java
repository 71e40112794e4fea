/*
 * Context-menu action behind Scan directory; like the Enter key action, it first checks that a
 * directory row is selected, then calls DirectoryNode.showPath with the resolved path and true.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ListScanDirectoryAction extends AbstractAction {
    final ListContextMenu menu;
    ListScanDirectoryAction(ListContextMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (!menu.table.isDirectorySelected()) {
            return;
        }
        DirectoryNode.showPath(menu.table.selectedPath(), true);
    }
}
