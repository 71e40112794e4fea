package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ScanDirectoryAction extends AbstractAction {

	final FileContextMenu owner;

	ScanDirectoryAction(final FileContextMenu menu) {
		super();
		owner = menu;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Same call as a left click on a marked entry in PieClickListener.
		DirectoryNode.showPath(owner.owner.getActiveText(), true);
	}

}
