/*
 * Up-key handler for the path popup: it moves the selection one row up and wraps from the first
 * row to the last.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PreviousItemAction extends AbstractAction {
    final PathPopup popup;

    PreviousItemAction(PathPopup popup) { this.popup = popup; }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int index = this.popup.pathList.getSelectedIndex();
        int size = this.popup.pathList.getModel().getSize();
        // At row 0 it wraps, so with 5 rows index 0 becomes 4.
        index = index == 0 ? size - 1 : index - 1;
        this.popup.pathList.setSelectedIndex(index);
        // Scrolls the list so that the new row is visible.
        this.popup.pathList.ensureIndexIsVisible(index);
    }
}
