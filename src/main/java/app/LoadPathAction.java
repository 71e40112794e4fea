/*
 * Clears App.tree, then shows the path typed in the path field, with showPath's flag set to false.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.util.CMap;

public final class LoadPathAction extends AbstractAction {

	protected LoadPathAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		App.tree = null;
		DirectoryNode.showPath(CMap.get("pathField", PathField.class).getText(), false);
	}

}
