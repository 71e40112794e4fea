/*
 * OK button action: saves the options through the dialog, closes the dialog, then moves keyboard
 * focus to the path field registered in CMap under "pathField".
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.util.CMap;

/**
 * Action to save the options.
 */
final class OkAction extends AbstractAction {
	final OptionsDialog dialog;

	OkAction(OptionsDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		dialog.saveOptions();
		dialog.dispose();

		PathField pathField
			= CMap.get(
				"pathField",
				PathField.class
			);

		pathField.requestFocusInWindow();
	}//end method
}
