package app;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel to set the start directory from where
 * the scanner starts the search of directories.
 */
final class StartDirectoryPanel extends JPanel {
	final JTextField startDirField;
	final OptionsGeneral generalOptions;

	StartDirectoryPanel(OptionsGeneral generalOptions) {
		super(new BorderLayout());
		this.generalOptions = generalOptions;
		setBackground(Color.white);
		setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(
					Color.black
				),
				"  Start Directory  "
			)
		);

		startDirField = new JTextField();
		// Filled from the stored start directory. Typed edits stay only in the field.
		startDirField.setText(App.options.startDirectory);

		Box vBox = Box.createVerticalBox();
		vBox.add(Box.createVerticalGlue());
		vBox.add(startDirField);
		vBox.add(Box.createVerticalGlue());

		Box hBox = Box.createHorizontalBox();
		hBox.add(Box.createHorizontalGlue());
		hBox.add(vBox);
		hBox.add(Box.createHorizontalGlue());

		add(hBox);
	}//end constructor

	/**
 	 * Refreshes the panel.
 	 */
	void refresh() {
		// Discards any typed text in favour of the stored value.
		startDirField.setText(App.options.startDirectory);
	}//end method

	/**
 	 * Returns the text of start directory field.
 	 */
	String getStartDirectory() {
		// Returns the raw field text. An empty string is possible and is not checked here.
		return startDirField.getText();
	}//end method

}//end class
