/*
 * Displays one directory's entries as a sortable single-selection table with eight headed columns
 * built from RowData rows, per-column renderers, and reversed comparators so the largest values
 * sort first. It binds Enter, Up, Down and context-menu keys, and the selection helpers read the
 * type symbol in column 6 and the name in column 7 of the selected row, which other actions use to
 * decide what to open or scan.
 */
package app;

import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import o.keyboard;
import o.size;
import o.swing.Table;
import o.util.CMap;

public class ResultTable extends Table {

    /**
     * Placeholder with no items; ShowMenuAction replaces it with a menu built for the current
     * selection.
     */
    ListContextMenu contextMenu = new ListContextMenu();
    private static final String[] HEADERS = new String[] {
            "DATE", "DIRS", "FILES", "DEPTH", "SIZE", "%", "TYPE", "NAME"
    };
    private static final String[] TOOLTIPS = new String[] {
            "Last Modification Date",
            "Number of Directories",
            "Number of Files",
            "Depth",
            "Size",
            "Relative Size",
            "Type Symbol (directory = '>', " + " file = '.', " + " empty directory = 'x')",
            "Name"
    };

    ResultTable(RowData rowData) {
        super(HEADERS, rowData.toRows(), false);
        // Registered under this key so ShowMenuAction can look the table up.
        CMap.put("listTable", this);

        // Columns keep the widths given below instead of being stretched to fill the view.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setColumnHeader(0, TOOLTIPS[0], 0);
        setColumnHeader(1, TOOLTIPS[1], 0);
        setColumnHeader(2, TOOLTIPS[2], 0);
        setColumnHeader(3, TOOLTIPS[3], 0);
        setColumnHeader(4, TOOLTIPS[4], 0);
        setColumnHeader(5, TOOLTIPS[5], 0);
        setColumnHeader(6, TOOLTIPS[6], 0);
        setColumnHeader(7, TOOLTIPS[7], 0);

        setColumn(0, 100, true,
                  new PathCellRenderer(this, "",
                                       SwingConstants.CENTER));
        setColumn(1, 60, true,
                  new PathCellRenderer(this, "",
                                       SwingConstants.RIGHT));
        setColumn(2, 60, true,
                  new PathCellRenderer(this, "",
                                       SwingConstants.RIGHT));
        setColumn(3, 60, true,
                  new PathCellRenderer(this, "",
                                       SwingConstants.CENTER));
        setColumn(4, 90, true,
                  new PathCellRenderer(this, "",
                                       SwingConstants.RIGHT));
        setColumn(5, 55, true,
                  new PathCellRenderer(this, "",
                                       SwingConstants.CENTER));
        setColumn(6, 35, true,
                  new PathCellRenderer(this, "",
                                       SwingConstants.CENTER));
        setColumn(7, 750, true,
                  new PathCellRenderer(this, "",
                                       SwingConstants.LEFT));

    // comparators ordering values from the largest to the smallest
    Comparator<Long> numericOrderComparator = (file1, file2) -> file1 < file2 ? 1 : file1 > file2 ? -1 : 0;
    Comparator<String> sizeComparator = (file1, file2) -> {
        var n1 = size.format(App.options.sizeUnitBase, file1);
        var n2 = size.format(App.options.sizeUnitBase, file2);
        return n1 < n2 ? 1 : n1 > n2 ? -1 : 0;
    };
    // Relative sizes arrive as text such as "9.00" and "12.50"; parsing puts 12.50 above 9.00,
    // whereas comparing the text would put "9.00" above.
    Comparator<String> relSizeComparator = (file1, file2) -> {
        var v1 = Float.parseFloat(file1);
        var v2 = Float.parseFloat(file2);
        return v1 < v2 ? 1 : v1 > v2 ? -1 : 0;
    };

        TableRowSorter<TableModel> sorter = new TableRowSorter<>(getModel());

        sorter.setComparator(1, numericOrderComparator);
        sorter.setComparator(2, numericOrderComparator);
        sorter.setComparator(3, numericOrderComparator);
        sorter.setComparator(4, sizeComparator);
        sorter.setComparator(5, relSizeComparator);

        setRowSorter(sorter);


        // Because every comparator is reversed, the sorter's first toggle, which is ascending,
        // puts the largest sizes at the top.
        getRowSorter().toggleSortOrder(4); // Sort by size in descending order first


        setSelectionMode("single");
        // Selecting row 0 needs at least one row, since JTable rejects this interval on an empty
        // table.
        setRowSelectionInterval(0, 0);

        // One listener object handles both clicks and mouse motion.
        var mouseListener = new TableMouseListener(this);
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);
        registerKeyCommands();
    }

    /**
     * Only ">" counts as a directory, so an empty directory marked "x" is treated like a file and
     * gets the file menu.
     */
    public final boolean isDirectorySelected() {
        return getValueAt(getSelectedRow(), 6).equals(">");
    }

    public final String selectedPath() {
        // The path is resolved from the current directory and the name in column 7, not from the
        // stored path column.
        return App.currentPath.resolve((String) getValueAt(getSelectedRow(), 7)).toString();
    }

    /**
     * Each key is bound with no modifier: the context-menu key opens the menu, Enter scans the
     * selected directory, and Up and Down go to the row-selection actions.
     */
    private void registerKeyCommands() {
        keyboard.setKeyCommand(this, 0, "CONTEXT_MENU", new ShowMenuAction(this));

        keyboard.setKeyCommand(this, 0, "ENTER", new EnterKeyAction(this));

        keyboard.setKeyCommand(this, 0, "UP", new SelectPreviousRowAction(this));

        keyboard.setKeyCommand(this, 0, "DOWN", new SelectNextRowAction(this));
    }
}
