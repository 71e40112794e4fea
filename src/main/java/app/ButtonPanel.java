package app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;

import o.font;
import o.swing.Button;
import o.swing.Flow;

/**
 * Panel with the buttons and its actions related to the button
 * ok, apply, reset and cancel.
 */
final class ButtonPanel extends JPanel {
	final OptionsDialog dialog;

	/**
	 * All four actions receive the same dialog, so every button acts on it.
	 */
	ButtonPanel(OptionsDialog dialog) {
		super(new BorderLayout());
		this.dialog = dialog;

		// Built once and shared by all four buttons.
		Font buttonFont
			= font.factory(
				12,
				Color.black
			);

		// One shared size keeps all four buttons at 120 by 30.
		final Dimension BUTTON_SIZE
			= new Dimension(120, 30);

		/**
		* "OK" BUTTON WITH ACTION.
		*/
		Button okButton
			= new Button(
				new OkAction(dialog),
				"Ok",
				buttonFont,
				BUTTON_SIZE,
				""
			);

		/**
		* "APPLY" BUTTON WITH ACTION.
		*/
		Button applyButton
			= new Button(
				new ApplyAction(dialog),
				"Apply",
				buttonFont,
				BUTTON_SIZE,
				""
			);

		/**
		* "RESET" BUTTON WITH ACTION.
		*/
		Button resetButton
			= new Button(
				new ResetAction(dialog),
				"Reset",
				buttonFont,
				BUTTON_SIZE,
				""
			);

		// Cancel reloads the panels before closing, while Ok saves first.
		Button cancelButton
			= new Button(
				new CancelDialogAction(dialog),
				"Cancel",
				buttonFont,
				BUTTON_SIZE,
				""
			);


		/**
		* ADDING BUTTONS.
		*/
		Flow buttons
			= new Flow(
				new JComponent []{
					okButton,
					applyButton,
					resetButton,
					cancelButton
				}
			);

		add(buttons);

	}//end constructor.

}//end class.
