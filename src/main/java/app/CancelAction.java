/*
 * Cancels its LoadTask when fired; passing true lets SwingWorker interrupt the thread running the
 * scan.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction {

	private final LoadTask task;

	CancelAction(final LoadTask task) {
		this.task = task;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		task.cancel(true);
	}

}
