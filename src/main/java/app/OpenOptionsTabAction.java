/*
 * Selects the given tab of the options dialog registered in CMap, then shows the dialog through a
 * ShowDialogAction, so the chosen tab is already selected when it appears.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.swing.tool;
import o.util.CMap;

public final class OpenOptionsTabAction extends AbstractAction {

	private final int tabIndex;

	public OpenOptionsTabAction(final int tabIndex) {
		this.tabIndex = tabIndex;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		final var dialog = CMap.get("optionsDialog", OptionsDialog.class);
		dialog.tabs.setSelectedIndex(tabIndex);
		// show the dialog
		tool.run(this, new ShowDialogAction(dialog));
	}

}
