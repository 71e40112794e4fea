package app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The 'add inode' listener.
 */
final class AddInodeListener implements ActionListener {
	final InodePanel panel;

	AddInodeListener(InodePanel panel) {
		this.panel = panel;
	}

	/**
	 * Makes a check exclusive to 'do not add inode'.
	 */
	public final void actionPerformed(ActionEvent event) {
		// setSelected fires no action event, so the two listeners never trigger each other.
		panel.skipInodeBox.setSelected(
			!panel.addInodeBox.isSelected()
		);
	}//end method

}//end class
