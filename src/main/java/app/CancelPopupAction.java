/*
 * Escape handler for the path popup: it clears the list selection, then hides the popup and makes
 * it unfocusable.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelPopupAction extends AbstractAction {
    final PathPopup popup;

    CancelPopupAction(PathPopup popup) { this.popup = popup; }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // With the selection cleared, the next activate call starts again at row 0.
        this.popup.pathList.clearSelection();
        this.popup.hidePopup();
    }
}
