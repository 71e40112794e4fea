/*
 * Runs the app end to end through its window: scans set the status bar, the pie model and the
 * list, and failed scans show messages on both tabs. The file chooser, keyboard shortcuts and the
 * wait dialog's Cancel button drive select-and-scan, refresh, cancel, history navigation and tab
 * focus. One test builds DirectoryNode and DirectoryNode2 directly to check subtree totals, depth
 * and largest children. The tests read and sometimes set App's static fields (currentPath, tree,
 * pathHistory, historyIndex, options), which all tests in the class share.
 */
package app;

import static app.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import o.swing.MessagePanel;

/**
 * Start, scanning, refresh, cancel, navigation and focus (App, DirectoryNode, the actions).
 */
class ScanTest {

	/**
	 * Runs once; every test then scans into the same window and App state.
	 */
	@BeforeAll
	static void startApp() throws Exception {
		start();
	}

	static ViewPane pane() {
		return get("viewPane", ViewPane.class);
	}

	static StatusBar bar() {
		return get("statusBar", StatusBar.class);
	}

	static String message(int tab) throws Exception {
		// After a failed scan each tab holds a MessagePanel, and its first component is read as
		// the label with the message.
		return edt(() -> ((JLabel) ((MessagePanel) pane().getComponentAt(tab)).getComponent(0)).getText());
	}

	@Test
	void startOpensTheWindowAndScansTheStartDirectory() throws Exception {
		Path start = home.resolve("start");
		// The start directory is home/start, and it is the first entry of the history.
		assertEquals(start, App.pathHistory.get(0));
		assertTrue(App.coloredPaths.contains(start));
		assertTrue(edt(() -> frame().isShowing()));
		assertTrue(edt(() -> get("pathField", PathField.class).isShowing()));
		// The tool bar holds the path field and the panel of the options, select-and-scan and refresh buttons.
		java.awt.Container toolBar = SwingUtilities.getAncestorOfClass(ToolBar.class, get("pathField", PathField.class));
		// The tool bar's second component is the panel holding the three buttons.
		assertEquals(3, edt(() -> ((java.awt.Container) toolBar.getComponent(1)).getComponentCount()));
		assertEquals("PIE", pane().getTitleAt(0));
		assertEquals("LIST", pane().getTitleAt(1));
		assertTrue(edt(() -> bar().isShowing()));
	}

	@Test
	void scanningATypedPathFillsTheStatusBarPieAndList() throws Exception {
		Path root = tree("big/one.bin:6000", "big/inner/two.bin:2000", "file.bin:3000", "tiny.txt:10");
		WaitDialog before = get("waitMessage", WaitDialog.class);
		scan(root);
		WaitDialog wait = get("waitMessage", WaitDialog.class);
		// Each scan makes a new WaitDialog, which is no longer displayable once the scan is done.
		assertNotSame(before, wait);
		assertFalse(wait.isDisplayable());
		assertEquals(root, App.currentPath);
		// Counts the levels by '/' separators: "/tmp/x" splits into "", "tmp" and "x", length 3,
		// which gives level 2.
		assertEquals("LEVEL: " + (root.toString().split("/").length - 1), bar().levelLabel.getText());
		// Root holds 1 directory (big) out of 2 in all (big, inner), and 2 files out of 4. The
		// size is 6000 + 2000 + 3000 + 10 = 11010 bytes, and 11010 / 1024 = 10.75 KiB.
		assertEquals("DIRECTORIES: 1 / 2", bar().directoriesLabel.getText());
		assertEquals("FILES: 2 / 4", bar().filesLabel.getText());
		assertEquals("SIZE: 10.75 KiB", bar().sizeLabel.getText());
		assertTrue(bar().timeLabel.getText().matches("SCANNING TIME: \\d+ ms"));
		assertTrue(bar().usedLabel.getText().matches("used: \\d+"));
		// tiny.txt is under 1.6 % and merges into Others, which has a label but no entry.
		PieChartImage pie = get("piePanel", PiePanel.class).canvas.model;
		assertEquals(Set.of(root.resolve("big").toString(), root.resolve("file.bin").toString()), new HashSet<>(pie.paths));
		assertEquals(3, pie.labelBounds.size());
		// The list keeps tiny.txt, though the pie merged it.
		assertEquals(List.of("big", "file.bin", "tiny.txt"), listColumn(7));

		scan("");
		// An empty path shows its message on both tabs and sets the current path to null.
		assertTrue(message(0).contains("Empty path !"));
		assertTrue(message(1).contains("Empty path !"));
		assertNull(App.currentPath);
		scan(root.resolve("missing"));
		assertTrue(message(0).contains("Invalid path !"));
		assertTrue(message(1).contains("Invalid path !"));
	}

	@Test
	void selectAndScanScansTheChosenDirectoryAndCancelChangesNothing() throws Exception {
		Path root = tree("x.bin:100");
		Path chosen = tree("y.bin:100");
		scan(root);
		// alt S opens a directories-only chooser; cancelling it keeps the current path.
		press(root(), "alt pressed S");
		JFileChooser chooser = edt(() -> findChooser());
		assertEquals(JFileChooser.DIRECTORIES_ONLY, chooser.getFileSelectionMode());
		edt(() -> chooser.cancelSelection());
		settle();
		assertEquals(root, App.currentPath);

		press(root(), "alt pressed S");
		// The file is chosen and approved in one event-thread task, while the dialog shows.
		edt(() -> {
			JFileChooser next = findChooser();
			next.setSelectedFile(chosen.toFile());
			next.approveSelection();
		});
		settle();
		assertEquals(chosen, App.currentPath);
		assertEquals(List.of("y.bin"), listColumn(7));
	}

	static JFileChooser findChooser() {
		// Returns the first showing dialog whose content pane begins with a JFileChooser, or null.
		for (java.awt.Window window : java.awt.Window.getWindows())
			if (window.isShowing() && window instanceof javax.swing.JDialog dialog
					&& dialog.getContentPane().getComponent(0) instanceof JFileChooser chooser)
				return chooser;
		return null;
	}

	@Test
	void refreshDropsTheCachedTreeAndRescans() throws Exception {
		Path root = tree("old.bin:100");
		scan(root);
		// tree(root, …) adds new.bin to the directory already scanned; alt R must build a new tree
		// rather than reuse this one.
		DirectoryNode cached = App.tree;
		tree(root, "new.bin:500");
		press(root(), "alt pressed R");
		assertNotSame(cached, App.tree);
		assertEquals(List.of("new.bin", "old.bin"), listColumn(7));
	}

	@Test
	void cancellingAScanShowsCanceledAndClearsThePath() throws Exception {
		Path root = tree("x.bin:100");
		// Holds every worker thread, so that the scan waits in the queue until it is cancelled.
		CountDownLatch release = new CountDownLatch(1);
		for (int i = 0; i < 10; i++)
			new SwingWorker<Void, Void>() {
				@Override
				protected Void doInBackground() throws Exception {
					// Each worker blocks until release is counted down.
					release.await();
					return null;
				}
			}.execute();
		try {
			// Posted with invokeLater, so the test thread doesn't wait on the scan and can poll
			// for the dialog.
			SwingUtilities.invokeLater(() -> {
				PathField field = get("pathField", PathField.class);
				field.setText(root.toString());
				field.postActionEvent();
			});
			waitFor(() -> get("waitMessage", WaitDialog.class) != null && get("waitMessage", WaitDialog.class).isShowing());
			// The Cancel button is found by its text anywhere inside the dialog.
			edt(() -> findButton(get("waitMessage", WaitDialog.class), "Cancel").doClick());
			settle();
		}
		finally {
			// Counted down in finally, so the blocked workers end and free their threads for later
			// tests even if this one fails.
			release.countDown();
		}
		assertTrue(message(0).contains("Scanning canceled !"));
		// A cancelled scan empties the path field and sets the current path to null.
		assertEquals("", edt(() -> get("pathField", PathField.class).getText()));
		assertNull(App.currentPath);
	}

	static AbstractButton findButton(java.awt.Container container, String text) {
		for (Component component : container.getComponents()) {
			// Searches depth first; on a hit inside a nested container the search runs again there
			// to return the button. It gives null if nothing matches.
			if (component instanceof AbstractButton button && text.equals(button.getText()))
				return button;
			if (component instanceof java.awt.Container inner && findButton(inner, text) != null)
				return findButton(inner, text);
		}
		return null;
	}

	@Test
	void navigationUsesTheCachedTreeAndDropsForwardEntries() throws Exception {
		// big holds 5100 bytes and small 1000, so alt DOWN opens big; inside big it opens deep.
		Path root = tree("big/deep/f.bin:5000", "big/g.bin:100", "small/s.bin:1000", "r.txt:10");
		scan(root);
		DirectoryNode tree = App.tree;
		// The history is shared by all tests, so this test's entries start at this index.
		int first = App.historyIndex;
		press(root(), "alt pressed DOWN");
		assertEquals(root.resolve("big"), App.currentPath);
		press(root(), "alt pressed DOWN");
		assertEquals(root.resolve("big/deep"), App.currentPath);
		press(root(), "BACK_SPACE");
		assertEquals(root.resolve("big"), App.currentPath);
		// Opening the next entry again steps onto it, so that back returns here.
		press(root(), "alt pressed DOWN");
		press(root(), "BACK_SPACE");
		assertEquals(root.resolve("big"), App.currentPath);
		press(root(), "alt pressed LEFT");
		assertEquals(root, App.currentPath);
		press(root(), "alt pressed RIGHT");
		assertEquals(root.resolve("big"), App.currentPath);
		press(root(), "alt pressed UP");
		assertEquals(root, App.currentPath);
		// None of these moves scanned again: the cached tree is the same object.
		assertSame(tree, App.tree);

		// Going back and then to a new path drops the forward entries.
		press(root(), "BACK_SPACE");
		press(root(), "BACK_SPACE");
		assertEquals(root, App.currentPath);
		// After two steps back, scanning small drops the forward entries, so only root and small
		// follow the index saved above.
		scan(root.resolve("small"));
		assertEquals(List.of(root, root.resolve("small")), App.pathHistory.subList(first, App.pathHistory.size()));
		// Forward then lands on small, the only entry after root.
		press(root(), "alt pressed RIGHT");
		assertEquals(root.resolve("small"), App.currentPath);

		// Down at a scanned root with files only does nothing.
		Path files = tree("f.bin:10");
		scan(files);
		// Called directly with a null event: a root holding only files has no subdirectory to
		// open.
		edt(() -> new OpenLargestAction().actionPerformed(null));
		assertEquals(files, App.currentPath);

		// Up never shows a root.
		App.currentPath = Paths.get("/top");
		press(root(), "alt pressed UP");
		assertEquals(Paths.get("/top"), App.currentPath);
	}

	@Test
	void functionKeysSelectTabsAndFocus() throws Exception {
		scan(tree("x.bin:100"));
		// The keys below depend on keyboard focus, so the frame is focused first.
		focusFrame();
		// F2 selects the LIST tab and focuses its table; control L focuses the path field; F1 goes
		// back to PIE with the field focused.
		press(root(), "F2");
		assertEquals(1, pane().getSelectedIndex());
		waitFor(() -> focused() == get("listPanel", ListPanel.class).table);
		press(root(), "control pressed L");
		waitFor(() -> focused() == get("pathField", PathField.class));
		press(root(), "F2");
		press(root(), "F1");
		assertEquals(0, pane().getSelectedIndex());
		waitFor(() -> focused() == get("pathField", PathField.class));
	}

	static Component focused() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	@Test
	void directoryFiguresCoverTheWholeSubtree() throws Exception {
		// Sizes add up to 100 + 50 + 25 = 175. Root directly holds d1 and e (2), has 3 directories
		// in all (d1, d2, e) and 1 file directly out of 3.
		Path root = tree("f1.bin:100", "d1/f2.bin:50", "d1/d2/f3.bin:25", "e/");
		DirectoryNode node = new DirectoryNode(root);
		assertEquals(175, node.size);
		assertEquals(2, node.subdirectoryCount);
		assertEquals(1, node.fileCount);
		assertEquals(3, node.totalDirectories);
		assertEquals(3, node.totalFiles);
		assertEquals(root.toString().split("/").length - 1, node.level);
		DirectoryNode d1 = node.findChild(root.resolve("d1"));
		assertEquals(node.level + 1, d1.level);
		// d1 has depth 2: itself and d2.
		assertEquals(2, d1.depth);
		assertSame(d1.findChild(root.resolve("d1/d2")), node.findDescendant(root.resolve("d1/d2")));
		DirectoryNode empty = node.findChild(root.resolve("e"));
		// An empty directory has null children, not an empty list, and zero totals.
		assertTrue(empty.empty);
		assertNull(empty.children);
		assertEquals(0, empty.totalFiles);
		// One more than the deepest child, whichever is listed first: p makes its deep child first, q its shallow one.
		Path pairs = tree("p/a/deep/", "p/b/", "q/a/", "q/b/deep/");
		// Each pair has depth 3: itself, a or b, then deep, whichever child comes first.
		for (DirectoryNode pair : new DirectoryNode(pairs).children)
			assertEquals(3, pair.depth);
		for (DirectoryNode2 pair : new DirectoryNode2(pairs).children)
			assertEquals(3, pair.subDepth);
		// d1/d2 and e hold no subdirectory.
		new DirectoryNode2(root).printTree();
		DirectoryNode d2 = new DirectoryNode(root.resolve("d1/d2"));
		// d2 holds only f3.bin, so both largest-child lookups give null.
		assertNull(DirectoryNode.largestChild(d2.path, d2));
		assertNull(DirectoryNode2.findLargestChild(d2.path, new DirectoryNode2(d2.path)));

		// Inode mode adds each directory's own attribute size; options are shared, so finally
		// turns it off again.
		App.options.inodeMode = true;
		try {
			long own = 0;
			// "" resolves to root itself, so all four directories are counted.
			for (String dir : new String[]{"", "d1", "d1/d2", "e"})
				own += Files.readAttributes(root.resolve(dir), BasicFileAttributes.class).size();
			assertEquals(175 + own, new DirectoryNode(root).size);
		}
		finally {
			App.options.inodeMode = false;
		}
	}
}
