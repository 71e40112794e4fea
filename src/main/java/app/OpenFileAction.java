/*
 * Opens the file for the pie's active slice or label, whose path is read from the owning pie when
 * the item fires.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.file;

final class OpenFileAction extends AbstractAction {

	final PieContextMenu menu;

	OpenFileAction(final PieContextMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		file.open(menu.owner.getActivePath());
	}

}
