/*
 * Moves the table's selection up one row, wrapping at the top, and scrolls the new row into view.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectPreviousRowAction extends AbstractAction {
    final ResultTable table;

    SelectPreviousRowAction(ResultTable table) { this.table = table; }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int index = this.table.getSelectedRow();
        // From the first row it wraps to the last.
        index = index == 0 ? this.table.getRowCount() - 1 : index - 1;
        this.table.setRowSelectionInterval(index, index);
        // Passing true includes the cell spacing, so the whole row scrolls into view.
        this.table.scrollRectToVisible(this.table.getCellRect(index, 0, true));
    }
}
