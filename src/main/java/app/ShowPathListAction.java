package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves focus from the path field into the suggestion popup and selects a row there.
 */
final class ShowPathListAction extends AbstractAction {
     final PathField pathField;

    ShowPathListAction(PathField field) {
        pathField = field;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Visibility is checked again after updateSuggestions, because the second block should run
        // only if the popup is showing by then.
        if (!pathField.suggestions.isVisible()) {
            pathField.updateSuggestions();
        }
        if (pathField.suggestions.isVisible()) {
            PathPopup popup = pathField.suggestions;
            popup.setFocusableWindowState(true);
            popup.requestFocus();
            popup.pathList.requestFocusInWindow();
            // With no selection (negative index), the first row is selected.
            int index = popup.pathList.getSelectedIndex() < 0 ? 0 : popup.pathList.getSelectedIndex();
            popup.pathList.setSelectedIndex(index);
            popup.pathList.ensureIndexIsVisible(index);
        }
    }
}
