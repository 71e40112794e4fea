package app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The 'skip inode' listener.
 */
final class SkipInodeListener implements ActionListener {
	final InodePanel panel;

	SkipInodeListener(InodePanel panel) {
		this.panel = panel;
	}

	/**
	 * Makes a check exclusive to 'add inode'.
	 */
	public final void actionPerformed(ActionEvent event) {
		// Unchecking skip checks add, so exactly one box stays selected.
		panel.addInodeBox.setSelected(
			!panel.skipInodeBox.isSelected()
		);
	}//end method

}//end class
