package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

import o.swing.EmptyPanel;
import o.swing.TabbedPane;
import o.swing.tool;
import o.util.CMap;

/**
 * The view pane with pie chart and list table tabs.
 */
public class ViewPane extends TabbedPane {
	ViewPane() {
		super(JTabbedPane.LEFT);
		CMap.put("viewPane", this);

		// Index 0 is PIE and 1 is LIST, matching runSelectedTool and the tooltips.
		addTab("PIE", new EmptyPanel());
		addTab("LIST", new EmptyPanel());

		setToolTipTextAt(0, "Press F1 to select this tab");
		setToolTipTextAt(1, "Press F2 to select this tab");

		addChangeListener(new PaneChangeListener(this, (byte) 0));
	}//end constructor

	public final void resetTabs() {
		// Swaps in fresh empty contents. The tabs and their titles stay.
		setComponentAt(0, new EmptyPanel());
		setComponentAt(1, new EmptyPanel());
	}//end method

	public final void runSelectedTool() {
		// Any other index, including -1 when nothing is selected, does nothing.
		switch(getSelectedIndex()) {
			case 0:
				tool.run(this, new FocusPathTabAction());
			break;
			case 1:
				tool.run(this, new FocusListAction());
			break;
			default:
			break;
		}//end switch-statement
	}//end method

	/**
	 * Selects the tab at the index (F1 and F2).
	 */
	final class FocusTab extends AbstractAction {
		final int index;

		FocusTab(int index) {
			this.index = index;
		}

		@Override
		public final void actionPerformed(ActionEvent event) {
			setSelectedIndex(index);
		}//end method
	}//end class

}//end class
