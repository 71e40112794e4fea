/*
 * Moves keyboard focus to the path field registered under pathField, without switching tabs.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.util.CMap;

public final class FocusPathAction extends AbstractAction {

	protected FocusPathAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		CMap.get("pathField", PathField.class).requestFocusInWindow();
	}
}
