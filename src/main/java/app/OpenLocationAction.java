/*
 * Passes the path of the pie's active slice or label to file.openLocation, read from the menu's
 * owner when the item is chosen.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.file;

final class OpenLocationAction extends AbstractAction {

	final PieContextMenu menu;

	OpenLocationAction(final PieContextMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		file.openLocation(menu.owner.getActivePath());
	}

}
