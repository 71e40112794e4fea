/*
 * Moves the table's selection down one row, wrapping at the end, and scrolls the new row into
 * view.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectNextRowAction extends AbstractAction {
    final ResultTable table;

    SelectNextRowAction(ResultTable table) { this.table = table; }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // With no selection the index is -1, so the next row is row 0.
        int index = this.table.getSelectedRow();
        // From the last row it wraps to the first.
        index = index == this.table.getRowCount() - 1 ? 0 : index + 1;
        this.table.setRowSelectionInterval(index, index);
        // Passing true includes the cell spacing in the rectangle.
        this.table.scrollRectToVisible(this.table.getCellRect(index, 0, true));
    }
}
