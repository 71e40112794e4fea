// Stand-in for the o library (not served by any registry): a list with fixed row height.
package o.swing;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class List extends JList<Object> {

	/**
	 * Mode "single-selection" or any other for multiple; orientation "vertical" or any other for
	 * wrapped rows.
	 */
	public List(String mode, String orientation, int rowHeight) {
		setSelectionMode(mode.startsWith("single") ? ListSelectionModel.SINGLE_SELECTION : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setLayoutOrientation("vertical".equals(orientation) ? VERTICAL : HORIZONTAL_WRAP);
		setFixedCellHeight(rowHeight);
	}
}
