package app;

import java.awt.Color;
import java.awt.Component;
import java.nio.file.Paths;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell of the list with the given alignment. The rows of directories already opened are
 * drawn in a colour of their own.
 */
final class PathCellRenderer extends DefaultTableCellRenderer {
    final ResultTable table;
    final Color openedColor = new Color(128, 0, 128);

    /**
     * The text stands until the first cell is rendered.
     */
    PathCellRenderer(ResultTable table, String text, int alignment) {
        super();
        this.table = table;
        setText(text);
        setHorizontalAlignment(alignment);
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                                                         boolean focused, int row, int column) {
        // Column 9 of the model holds the row's path. Set before rendering, the colour is kept
        // for unselected rows only.
        String path = (String) this.table.getModel().getValueAt(this.table.convertRowIndexToModel(row), 9);
        setForeground(App.coloredPaths.contains(Paths.get(path)) ? openedColor : null);
        return super.getTableCellRendererComponent(table, value, selected, focused, row, column);
    }
}
