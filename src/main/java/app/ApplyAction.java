package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to save the selected options.
 */
final class ApplyAction extends AbstractAction {
	final OptionsDialog dialog;

	ApplyAction(OptionsDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		// Saves without closing the dialog, unlike the Ok action.
		dialog.saveOptions();
	}//end method
}
