/*
 * Cancel button action: reloads the dialog's panels, closes the dialog, then moves keyboard focus
 * to the path field registered in CMap under "pathField".
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.util.CMap;

/**
 * Action to cancel the selected options.
 */
final class CancelDialogAction extends AbstractAction {
	final OptionsDialog dialog;

	CancelDialogAction(OptionsDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		dialog.loadPanels();
		dialog.dispose();

		PathField pathField
			= CMap.get(
				"pathField",
				PathField.class
			);

		pathField.requestFocusInWindow();
	}//end method
}
