/*
 * Tests the LIST tab by running the program through Fixture. Each test builds files under a
 * temporary home, scans them and then drives the table. Keys and synthetic clicks are dispatched
 * on the event thread, while right clicks and menu choices are real pointer events from Robot. The
 * program state polled here is App.currentPath, the opener's log and the options. The last test
 * builds RowData directly, with no UI.
 */
package app;

import static app.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The LIST tab: order, header sorts, row keys, mouse, colours and context menu (ResultTable and
 * the classes it joins), and RowData's rows.
 */
class ListTest {

	@BeforeAll
	static void startApp() throws Exception {
		// Fixture starts the program only once per run, so all tests share one frame, one App
		// state and one opener log.
		start();
	}

	static ResultTable table() {
		return get("listTable", ResultTable.class);
	}

	/**
	 * Dispatches count clicks of the left button at the middle of the rectangle, as the mouse does.
	 */
	static void clicks(Component component, Rectangle r, int count) throws Exception {
		// The n-th press, release and click carry click count n, so the second triple is read as a
		// double click. Dispatch goes through later, because opening a directory may show a modal
		// wait dialog.
		later(() -> {
			for (int n = 1; n <= count; n++)
				for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
					component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(),
						id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0, r.x + r.width / 2,
						r.y + r.height / 2, n, false, MouseEvent.BUTTON1));
		});
	}

	static void doubleClick(int row) throws Exception {
		// Column 7 is NAME.
		clicks(table(), edt(() -> table().getCellRect(row, 7, false)), 2);
	}

	static Color colour(int row) throws Exception {
		// prepareRenderer runs PathCellRenderer, so the returned foreground shows whether the
		// row's path is in App.coloredPaths.
		return edt(() -> table().prepareRenderer(table().getCellRenderer(row, 7), row, 7).getForeground());
	}

	@Test
	void listSortsByValueMovesWithWrapOpensDirectoriesAndColoursThem() throws Exception {
		// Sizes: m.bin 1536 B, k.bin 1000 B, flat 9 × 30 = 270 B, wide 10 × 12 = 120 B, deep 100 B
		// at depth 10, and empty 0 B.
		Path root = tree(Stream.of(Stream.of("deep/1/2/3/4/5/6/7/8/9/f.bin:100", "empty/", "k.bin:1000", "m.bin:1536"),
			IntStream.range(0, 9).mapToObj(i -> "flat/" + i + ".bin:30"),
			IntStream.range(0, 10).mapToObj(i -> "wide/" + i + "/f.bin:12")).flatMap(s -> s).toArray(String[]::new));
		scan(root);
		press(root(), "F2");
		// 1.50 KiB, 1000 B, 270 B, 120 B, 100 B, 0 B
		assertEquals(List.of("m.bin", "k.bin", "flat", "wide", "deep", "empty"), listColumn(7));

		ResultTable table = table();
		// The table starts on row 0, so UP wraps to the last of the six rows.
		press(table, "UP");
		assertEquals(5, edt(() -> table.getSelectedRow()));
		press(table, "DOWN");
		assertEquals(0, edt(() -> table.getSelectedRow()));
		// Enter does nothing on the file k.bin, opens wide.
		press(table, "DOWN");
		// Row 1 is the file k.bin, so Enter leaves the shown path unchanged.
		press(table, "ENTER");
		assertEquals(root, App.currentPath);
		press(table, "DOWN");
		press(table, "DOWN");
		// Row 3 is wide.
		press(table, "ENTER");
		// The path is polled because showing a directory may finish after the key event has been
		// handled.
		waitFor(() -> root.resolve("wide").equals(App.currentPath));
		press(root(), "BACK_SPACE");
		waitFor(() -> root.equals(App.currentPath));
		// Enter on the "x" row and double clicks on k.bin and empty do nothing; one on deep opens it.
		press(table(), "UP");
		press(table(), "ENTER");
		// Row 1 is k.bin and row 5 is the empty directory; neither double click changes the path.
		doubleClick(1);
		doubleClick(5);
		assertEquals(root, App.currentPath);
		assertEquals(5, edt(() -> table().getSelectedRow()));
		// Row 4 is deep.
		doubleClick(4);
		waitFor(() -> root.resolve("deep").equals(App.currentPath));
		press(root(), "BACK_SPACE");
		waitFor(() -> root.equals(App.currentPath));

		// Row 0 is selected: wide and deep were opened, flat was not.
		assertEquals(colour(3), colour(4));
		assertNotEquals(colour(2), colour(4));
		// PathCellRenderer sets a null foreground for rows it does not colour, so flat takes the
		// table's own colour.
		assertEquals(edt(() -> table().getForeground()), colour(2));

		// DIRS 10 9 0, FILES 10 9 1 0, DEPTH 10 2 1 0, % and SIZE as the bytes: text order differs.
		// % follows DEPTH, whose order is not that of the bytes.
		JTableHeader header = table().getTableHeader();
		// Each click on a header sorts by that column. Columns 1 to 3 are compared by their Long
		// cells; % and SIZE are compared by model column 8, the byte count.
		for (int c : new int[]{1, 2, 3, 5, 4}) {
			clicks(header, headerRect(header, c), 1);
			List<Long> values = edt(() -> {
				List<Long> list = new ArrayList<>();
				for (int row = 0; row < table().getRowCount(); row++)
					list.add((Long) (c < 4 ? table().getValueAt(row, c)
						: table().getModel().getValueAt(table().convertRowIndexToModel(row), 8)));
				return list;
			});
			List<Long> sorted = new ArrayList<>(values);
			sorted.sort(null);
			List<Long> reversed = new ArrayList<>(sorted);
			Collections.reverse(reversed);
			// Either direction is accepted, since a click may sort up or down.
			assertTrue(values.equals(sorted) || values.equals(reversed), "column " + c + ": " + values);
		}

		// With base 10, o.bin shows as 1.00 KB and n.bin as 999 B. The order asserted is the byte
		// order, not the order of those texts.
		App.options.sizeUnitBase = 10;
		try {
			scan(tree("n.bin:999", "o.bin:1000", "p.bin:20"));
			assertEquals(List.of("o.bin", "n.bin", "p.bin"), listColumn(7));
		}
		finally {
			// Restored because App.options is shared with the other tests.
			App.options.sizeUnitBase = 2;
		}
	}

	static Rectangle headerRect(JTableHeader header, int column) throws Exception {
		return edt(() -> header.getHeaderRect(column));
	}

	static List<String> opened(int from, int count) throws Exception {
		// Waits until the opener log holds from + count lines, then returns that slice.
		waitFor(() -> {
			try {
				return openedPaths().size() >= from + count;
			}
			catch (IOException exception) {
				// Wrapped because BooleanSupplier cannot throw a checked exception.
				throw new UncheckedIOException(exception);
			}
		});
		return openedPaths().subList(from, from + count);
	}

	/**
	 * Waits for the table's menu, checks its items and clicks the one named.
	 */
	static void choose(List<String> items, String item) throws Exception {
		// The table builds a new ListContextMenu for each right click, so the menu is read from
		// the table each time.
		waitFor(() -> table().contextMenu.isShowing());
		JPopupMenu menu = table().contextMenu;
		List<String> texts = edt(() -> Arrays.stream(menu.getComponents()).map(c -> ((JMenuItem) c).getText()).toList());
		assertEquals(items, texts);
		click(menu.getComponent(texts.indexOf(item)), 10, 5, InputEvent.BUTTON1_DOWN_MASK);
		// Waits for the menu to close, so the next right click opens a fresh menu.
		waitFor(() -> !menu.isShowing());
	}

	static void rightClick(int row) throws Exception {
		Rectangle r = edt(() -> table().getCellRect(row, 7, false));
		// A real button-3 click 20 pixels into the NAME cell. TableMouseListener selects the row
		// before building its menu.
		click(table(), r.x + 20, r.y + r.height / 2, InputEvent.BUTTON3_DOWN_MASK);
	}

	@Test
	void contextMenuScansDirectoriesAndOpensFilesAndLocations() throws Exception {
		Path root = tree("dir/a.bin:5000", "f.txt:100");
		scan(root);
		press(root(), "F2");
		// The opener log is shared across tests, so only lines after this count are checked.
		int from = openedPaths().size();
		// Row 0, dir, is selected, so the directory items are shown.
		press(table(), "CONTEXT_MENU");
		choose(List.of("Scan directory", "Open location"), "Open location");
		// Open location on dir opens the directory that contains it, which is root.
		assertEquals(List.of(root.toString()), opened(from, 1));

		rightClick(1);
		assertEquals(1, edt(() -> table().getSelectedRow()));
		// The pointer now rests on a file row, so TableMouseListener's mouseMoved left the default
		// cursor.
		assertEquals(Cursor.DEFAULT_CURSOR, table().getCursor().getType());
		choose(List.of("Open file", "Open location"), "Open file");
		rightClick(1);
		choose(List.of("Open file", "Open location"), "Open location");
		// Open file gives the file's own path; Open location gives the directory that holds it.
		assertEquals(List.of(root.resolve("f.txt").toString(), root.toString()), opened(from + 1, 2));

		rightClick(0);
		assertEquals(Cursor.HAND_CURSOR, table().getCursor().getType());
		choose(List.of("Scan directory", "Open location"), "Scan directory");
		waitFor(() -> root.resolve("dir").equals(App.currentPath));
		assertEquals(List.of("a.bin"), listColumn(7));
	}

	@Test
	void rowsGiveRelativeSizesAndTypeSymbols() throws Exception {
		// The total is 250 + 740 + 10 = 1000 B, so each row's % is its bytes divided by 10.
		Path root = tree("d/s/f.bin:250", "e/", "f.bin:740", "g.txt:10");
		Map<String, List<Object>> rows = new HashMap<>();
		// Rows are keyed by column 7, NAME. Columns 1 to 9 are DIRS, FILES, DEPTH, SIZE text, %,
		// type symbol, NAME, bytes and path.
		for (Object[] row : new RowData(new DirectoryNode(root)).toRows())
			rows.put((String) row[7], Arrays.asList(row).subList(1, 10));
		// d holds one directory (s) and one file, at depth 2; its 250 B gives 25.00 %. The type
		// symbols are ">" for a directory, "x" for an empty one and "." for a file.
		assertEquals(Map.of(
			"d", List.of(1L, 1L, 2L, "250 B", "25.00", ">", "d", 250L, root.resolve("d").toString()),
			"e", List.of(0L, 0L, 1L, "0 B", "0.00", "x", "e", 0L, root.resolve("e").toString()),
			"f.bin", List.of(0L, 0L, 0L, "740 B", "74.00", ".", "f.bin", 740L, root.resolve("f.bin").toString()),
			"g.txt", List.of(0L, 0L, 0L, "10 B", "1.00", ".", "g.txt", 10L, root.resolve("g.txt").toString())), rows);
		// A directory's only file is all of it; an empty directory has no row.
		assertEquals("100.00", new RowData(new DirectoryNode(root.resolve("d/s"))).toRows()[0][5]);
		RowData empty = new RowData(new DirectoryNode(root.resolve("e")));
		// An empty directory gives a RowData flagged empty with no rows; ListPanel shows its
		// message for such a listing instead of a table.
		assertTrue(empty.empty);
		assertEquals(0, empty.toRows().length);
	}
}
