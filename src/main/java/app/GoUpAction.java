/*
 * Shows the parent of App.currentPath; it does nothing when there is no current path or when
 * file.isRoot holds for that parent.
 */
package app;

import java.awt.event.ActionEvent;
import java.nio.file.Path;

import javax.swing.AbstractAction;

import o.file;

public final class GoUpAction extends AbstractAction {

	protected GoUpAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		if (App.currentPath == null)
			return;
		Path path;
		if (!file.isRoot(path = App.currentPath.getParent()))
			DirectoryNode.showPath(path.toString(), true);
	}
}
