/*
 * Moves App.historyIndex back one and shows that earlier path; at the first entry it does nothing.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class BackAction extends AbstractAction {

	protected BackAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		if (App.historyIndex - 1 >= 0)
			DirectoryNode.showPath(App.pathHistory.get(--App.historyIndex).toString(), false);
	}
}
