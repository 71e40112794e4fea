package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.file;

final class OpenLocationAction extends AbstractAction {

	final FileContextMenu owner;

	OpenLocationAction(final FileContextMenu menu) {
		super();
		owner = menu;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Uses the path of the entry active at selection time. It is null if nothing is active.
		file.openLocation(owner.owner.getActiveText());
	}

}
