/*
 * Builds a DirectoryNode for the given path on a SwingWorker background thread; on completion,
 * including cancellation, it disposes the wait dialog registered as waitMessage.
 */
package app;

import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.SwingWorker;

import o.util.CMap;

final class LoadTask extends SwingWorker<DirectoryNode, Void> {

	LoadTask(final Path path) {
		this.path = path;
	}

	Path path;

	private DirectoryNode buildNode() {
		return new DirectoryNode(path);
	}

	@Override
	public final void done() {
		CMap.get("waitMessage", JDialog.class).dispose();
	}

	@Override
	public final DirectoryNode doInBackground() {
		return new DirectoryNode(path);
	}

}
