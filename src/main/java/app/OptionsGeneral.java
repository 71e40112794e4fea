/*
 * Builds the General tab of the options dialog by stacking three sub-panels: start directory, size
 * unit and inode mode. OptionsDialog reads their fields in saveOptions, and calls refresh to show
 * App.options again.
 */
package app;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import o.util.CMap;

/**
 * Panel to display the general options.
 */
public class OptionsGeneral extends JPanel {
	final StartDirectoryPanel startDirectoryPanel;
	final UnitOptionsPanel unitOptionsPanel;
	final InodePanel inodePanel;

	OptionsGeneral() {
		// Three rows in one column, with 20 pixels between rows.
		super(new GridLayout(3, 1, 0, 20));
		CMap.put("optionsGeneral", this);
		// OptionsDialog uses this name as the tab's title.
		setName("General");
		setBackground(Color.white);
		setBorder(
			BorderFactory.createEmptyBorder(
				30,
				30,
				30,
				30
			)
		);

		startDirectoryPanel = new StartDirectoryPanel(this);
		unitOptionsPanel = new UnitOptionsPanel(this);
		inodePanel = new InodePanel(this);

		add(startDirectoryPanel);
		add(unitOptionsPanel);
		add(inodePanel);
	}

	/**
	* Refreshes the settings.
	*/
	public final void refresh() {
		startDirectoryPanel.refresh();
		unitOptionsPanel.syncSelection();
		inodePanel.refresh();
	}
}
