/*
 * Handles the Enter key on a result table: for a directory row it passes the resolved path and
 * true to DirectoryNode.showPath, and ignores file rows.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EnterKeyAction extends AbstractAction {
    final ResultTable table;
    EnterKeyAction(ResultTable table) {
        super();
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (!table.isDirectorySelected()) {
            return;
        }
        DirectoryNode.showPath(table.selectedPath(), true);
    }
}
