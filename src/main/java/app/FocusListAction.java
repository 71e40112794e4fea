/*
 * Switches the view pane to its tab 1 through tool.run, then after 250 ms focuses the list table.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.swing.Timer;
import o.swing.tool;
import o.util.CMap;

public final class FocusListAction extends AbstractAction {

	protected FocusListAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		final var viewPane = CMap.get("viewPane", ViewPane.class);
		tool.run(this, viewPane.new FocusTab(1));
		// focus the desired control after a short delay
		Timer.start(250, (evt) -> {
			final var listPanel = CMap.get("listPanel", ListPanel.class);
			// When no list panel is registered or its table is still null, the path field takes
			// focus instead.
			if (listPanel == null || listPanel.table == null)
				CMap.get("pathField", PathField.class).requestFocusInWindow();
			else if (listPanel.table != null)
				listPanel.table.requestFocusInWindow();
		});
	}

}
