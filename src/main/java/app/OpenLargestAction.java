package app;

import java.awt.event.ActionEvent;
import java.nio.file.Path;

import javax.swing.AbstractAction;

public final class OpenLargestAction extends AbstractAction {

	protected OpenLargestAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// App.tree is null before any tree is loaded and after LoadPathAction resets it.
		if (App.tree == null)
			return;
		// Find the largest child of the directory node matching the current path
		final var path = App.currentPath;
		final var largest = findNode(App.tree, path);
		if (largest == null)
			return;
		DirectoryNode.showPath(largest.path.toString(), true);
	}

	/**
	 * Finds the largest child by searching the tree from the root
	 * @param root The root of the tree
	 * @param path The location in the tree
	 * @return The largest child or null if there is none
	 */
	private static DirectoryNode findNode(
			final DirectoryNode root,
			final Path path) {
		final DirectoryNode[] children;
		if (root.path.equals(path)) {
			if (root.children == null)
				return null;
			children = root.children;
		} else {
			// Paths other than the root are looked up through the tree. Without a matching node or
			// its children there is nothing to open.
			final var node = root.findDescendant(path);
			if (node == null)
				return null;
			if (node.children == null)
				return null;
			children = node.children;
		}
		// max starts at 0, so children of size 0 are never chosen and an all-empty list yields
		// null. On a tie the first child wins.
		long max = 0L;
		DirectoryNode largest = null;
		for (final var child : children)
			if (child.size > max) {
				max = child.size;
				largest = child;
			}
		return largest;
	}

}
