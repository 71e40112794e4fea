/*
 * Top tool bar with a path entry field filling the centre and, on the right, three icon buttons:
 * open the options, choose and scan a directory, and rescan. Each button is bound to its own
 * action object and has tooltip text naming a keyboard shortcut. The path field is built with a
 * LoadPathAndSelectAction.
 */
package app;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import o.font;
import o.swing.Button;
import o.swing.Icon;

/**
 * The tool bar of the application.
 */
public class ToolBar extends JPanel {
	public ToolBar() {
		super(new BorderLayout());

		// The empty border is 10 pixels on the top, left and bottom and 5 pixels on the right.
		setBorder(
			BorderFactory.createEmptyBorder(
				10,
				10,
				10,
				5
			)
		);

		/**
		* THE PATH FIELD.
		*/
		PathField pathField
			= new PathField(
				new LoadPathAndSelectAction(),
				font.factory(18),
				"Enter a directory path here and press enter"
			);

		/**
		* THE BUTTONS.
		*/
		Button optionsButton
			= new Button(
				new OpenOptionsTabAction(0),
				new Icon(
					"/o/icons/optionsButton-32x32.png"
				)
			);
			optionsButton.setToolTipText(
				"Click this button or press alt + p"
				+" to open the option panel"
			);

		Button chooseFileButton
			= new Button(
				new ChooseFileAction(),
				new Icon(
					"/o/icons/selectScanButton-32x32.png"
				)
			);
			chooseFileButton.setToolTipText(
				"Click this button or press alt + s"
				+" to select and scan a directory"
			);


		Button refreshButton
			= new Button(
				new LoadPathAction(),
				new Icon(
					"/o/icons/refreshButton-32x32.png"
				)
			);
			refreshButton.setToolTipText(
				"Click this button or press alt + r"
				+" to rescan a directory"
			);

		/**
		* THE BUTTONS PANEL.
		*/
		JPanel buttonsPanel
			= new JPanel(
				new FlowLayout(
					FlowLayout.LEADING,
					5,
					0
				)
			);
		// The order of adding sets the left-to-right order of the buttons, leading-aligned with a
		// 5-pixel horizontal gap and no vertical gap.
		buttonsPanel.add(optionsButton);
		buttonsPanel.add(chooseFileButton);
		buttonsPanel.add(refreshButton);

		// In the CENTER region, the path field takes all the width that the EAST button panel
		// leaves free.
		add(pathField, BorderLayout.CENTER);
		add(buttonsPanel, BorderLayout.EAST);

	}//end constructor
}//end class
