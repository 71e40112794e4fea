/*
 * Switches the view pane to tab 0 through tool.run, then after 250 ms focuses the path field, so
 * the focus request comes after the tab switch.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.swing.Timer;
import o.swing.tool;
import o.util.CMap;

public final class FocusPathTabAction extends AbstractAction {

	protected FocusPathTabAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		final var viewPane = CMap.get("viewPane", ViewPane.class);
		tool.run(this, viewPane.new FocusTab(0));
		// focus the desired control after a short delay
		Timer.start(250, (evt) -> {
			CMap.get("pathField", PathField.class).requestFocusInWindow();
		});
	}

}
