/*
 * Moves App.historyIndex forward one and shows that path; when already on the last history entry
 * it does nothing.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ForwardAction extends AbstractAction {

	protected ForwardAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		if (App.historyIndex + 1 <= App.pathHistory.size() - 1)
			DirectoryNode.showPath(App.pathHistory.get(++App.historyIndex).toString(), false);
	}

}
