/*
 * Opens a directory chooser with single selection over the main window and shows the chosen
 * directory through DirectoryNode.showPath; if the dialog is cancelled or closed, it reruns the
 * view pane's selected tool instead.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import o.util.CMap;

public final class ChooseFileAction extends AbstractAction {

	protected ChooseFileAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		final var fc = new JFileChooser();
		fc.setMultiSelectionEnabled(false);
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// The main window is the parent of the dialog
		if (fc.showOpenDialog(CMap.get("mainFrame", JFrame.class)) == JFileChooser.APPROVE_OPTION) {
			// Scan the chosen directory
			DirectoryNode.showPath(fc.getSelectedFile().getPath(), true);
		}
		else
			CMap.get("viewPane", ViewPane.class).runSelectedTool();
	}
}
