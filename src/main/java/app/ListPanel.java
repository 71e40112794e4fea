package app;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import o.swing.MessagePanel;
import o.util.CMap;

/**
 * The LIST tab: the table of a listing, or a message when the listing has no row.
 */
final class ListPanel extends JPanel {
	/**
	 * Null when the listing has no row, since the table selects its first row.
	 */
	final ResultTable table;

	ListPanel(RowData rowData) {
		super(new BorderLayout());
		CMap.put("listPanel", this);
		if (rowData.rowCount == 0) {
			table = null;
			add(new MessagePanel(24, Color.darkGray, "<center>Nothing to list !</center>"));
		}
		else {
			table = new ResultTable(rowData);
			add(new JScrollPane(table));
		}
	}//end constructor

}//end class
