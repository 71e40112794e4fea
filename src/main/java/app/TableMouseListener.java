package app;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import o.swing.tool;

/**
 * A double click opens a directory row as Enter does, a right click shows the context menu of the
 * row under the pointer, and the pointer turns to a hand over directory rows.
 */
final class TableMouseListener extends MouseAdapter {
    final ResultTable table;

    TableMouseListener(ResultTable table) {
        this.table = table;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
            tool.run(table, new EnterKeyAction(table));
        } else if (SwingUtilities.isRightMouseButton(e)) {
            int row = table.rowAtPoint(e.getPoint());
            if (row < 0) {
                return;
            }
            table.setRowSelectionInterval(row, row);
            table.contextMenu = new ListContextMenu(table);
            table.contextMenu.show(e.getX(), e.getY());
        }
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        boolean directory = row >= 0 && table.getValueAt(row, 6).equals(">");
        table.setCursor(Cursor.getPredefinedCursor(directory ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
    }
}
