/*
 * Scans the directory of the pie's active slice or label by passing its path to
 * DirectoryNode.showPath with the flag set to true.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ScanDirectoryAction extends AbstractAction {

	final PieContextMenu menu;

	ScanDirectoryAction(final PieContextMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		DirectoryNode.showPath(menu.owner.getActivePath(), true);
	}

}
