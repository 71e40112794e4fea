/*
 * Builds a titled white panel with two check boxes that act as an exclusive pair, choosing whether
 * the index node length is added. Both boxes start from App.options.inodeMode, with one selected
 * and the other cleared. AddInodeListener and SkipInodeListener keep the boxes opposite on each
 * click. refresh re-reads the option and isAddInodeSelected reports the current choice; the panel
 * itself never writes the option.
 */
package app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel to add or skip the index node length.
 */
final class InodePanel extends JPanel {
	final JCheckBox addInodeBox;
	final JCheckBox skipInodeBox;
	final OptionsGeneral generalOptions;

	InodePanel(OptionsGeneral generalOptions) {
		super(new BorderLayout());
		this.generalOptions = generalOptions;
		setBackground(Color.white);
		setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(
					Color.black
				),
				"  Inode  "
			)
		);

		addInodeBox
			= new JCheckBox(
				"Add index node length ('du' approach)"
			);
		addInodeBox.setHorizontalTextPosition(SwingConstants.RIGHT);
		// Each listener sets the other box to the negation of the clicked one, so clicking a
		// selected box clears it and selects its partner.
		addInodeBox.addActionListener(new AddInodeListener(this));
		addInodeBox.setSelected(App.options.inodeMode);


		skipInodeBox
			= new JCheckBox(
				"Do NOT add index node length"
			);
		skipInodeBox.setHorizontalTextPosition(SwingConstants.RIGHT);
		skipInodeBox.addActionListener(new SkipInodeListener(this));
		// Negated so exactly one box starts selected: inodeMode true selects 'add', and false
		// selects 'skip'.
		skipInodeBox.setSelected(!App.options.inodeMode);

		Box vBox = Box.createVerticalBox();
		vBox.add(Box.createVerticalGlue());
		vBox.add(addInodeBox);
		vBox.add(Box.createRigidArea(new Dimension(20, 20)));
		vBox.add(skipInodeBox);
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
		// Calling setSelected from code does not fire the action listeners, so both boxes are set
		// here explicitly to keep them opposite.
		addInodeBox.setSelected(App.options.inodeMode);
		skipInodeBox.setSelected(!App.options.inodeMode);
	}//end method

	/**
 	 * Returns the check state of the 'add inode' check box.
 	 */
	boolean isAddInodeSelected() {
		// Because the listeners keep the pair opposite, the 'add' box alone tells the caller the
		// chosen mode.
		return addInodeBox.isSelected();
	}//end method

}//end class
