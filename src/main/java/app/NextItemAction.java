/*
 * Down-key handler for the path popup: it moves the list selection one row down and wraps from the
 * last row to the first.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NextItemAction extends AbstractAction {
    final PathPopup popup;

    NextItemAction(PathPopup popup) { this.popup = popup; }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int index = this.popup.pathList.getSelectedIndex();
        // With nothing selected (index -1) the next index is 0, and at the last row it wraps to 0.
        index = index == this.popup.pathList.getModel().getSize() - 1 ? 0 : index + 1;
        this.popup.pathList.setSelectedIndex(index);
        // Scrolls the list so that the new row is visible.
        this.popup.pathList.ensureIndexIsVisible(index);
    }
}
