// Stand-in for the o library (not served by any registry): a table whose model keeps every column
// of the rows while the view shows the headers' columns.
package o.swing;

import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class Table extends JTable {

	public Table(String[] headers, Object[][] rows, boolean editable) {
		super(new DefaultTableModel(rows, Arrays.copyOf(headers, rows.length > 0 ? rows[0].length : headers.length)) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return editable;
			}
		});
		while (getColumnCount() > headers.length)
			removeColumn(getColumnModel().getColumn(headers.length));
	}

	/**
	 * Gives the column's header a tooltip and a horizontal alignment.
	 */
	public void setColumnHeader(int column, String tooltip, int alignment) {
		TableCellRenderer renderer = getTableHeader().getDefaultRenderer();
		getColumnModel().getColumn(column).setHeaderRenderer((table, value, selected, focused, row, col) -> {
			JLabel label = (JLabel) renderer.getTableCellRendererComponent(table, value, selected, focused, row, col);
			label.setToolTipText(tooltip);
			label.setHorizontalAlignment(alignment);
			return label;
		});
	}

	public void setColumn(int column, int width, boolean resizable, TableCellRenderer renderer) {
		TableColumn tableColumn = getColumnModel().getColumn(column);
		tableColumn.setPreferredWidth(width);
		tableColumn.setResizable(resizable);
		tableColumn.setCellRenderer(renderer);
	}

	/**
	 * Mode "single", or any other for multiple intervals.
	 */
	public void setSelectionMode(String mode) {
		setSelectionMode("single".equals(mode) ? ListSelectionModel.SINGLE_SELECTION : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/**
	 * Lays the table out again and repaints it.
	 */
	public void refresh() {
		revalidate();
		repaint();
	}
}
