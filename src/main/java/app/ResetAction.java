package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to reset the selected options.
 */
final class ResetAction extends AbstractAction {
	final OptionsDialog dialog;

	ResetAction(OptionsDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {
		// Resets the options, then reloads the panels. Nothing is saved or closed.
		App.options.reset();
		dialog.loadPanels();
	}//end method
}
