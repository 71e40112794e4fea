/*
 * Enter handler for the path popup: it shows the selected path through DirectoryNode.showPath.
 */
package app;

import java.awt.event.ActionEvent;
import java.nio.file.Path;

import javax.swing.AbstractAction;

final class SelectPathAction extends AbstractAction {
    final PathPopup popup;

    SelectPathAction(PathPopup popup) { this.popup = popup; }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The cast holds because setPaths fills the list with Path values.
        DirectoryNode.showPath(((Path) this.popup.pathList.getSelectedValue()).toString(), true);
    }
}
