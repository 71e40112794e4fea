/*
 * Drives the PIE tab of the running app with the real pointer and checks the pixels, tooltips,
 * cursors and menus that result. Each test builds a directory tree, scans it through show and then
 * reads PieComponent's fields (center, rects, sliceIndex, hoverIndex, model) to aim the pointer at
 * a slice's middle angle or a label's centre. Every hover first passes through the disk's centre,
 * so each target is reached by a fresh move. A Robot screen capture checks the label's highlight.
 * Two tests build PieChartImage directly, with no window, to check slice angles and rendered
 * pixels. All tests share the app that startApp starts, and pointerAway parks the pointer after
 * each one.
 */
package app;

import static app.Fixture.*;
import static java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
import static java.awt.event.InputEvent.BUTTON3_DOWN_MASK;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.IntStream;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The PIE tab driven by the real pointer: tooltips, highlights, clicks and the context menu, and
 * the slices of PieChartImage.
 */
class PieTest {

	/**
	 * Runs once for the class, so every test works in the same window and on the same App static
	 * state.
	 */
	@BeforeAll
	static void startApp() throws Exception {
		start();
	}

	@AfterEach
	void pointerAway() throws Exception {
		// Leaves the pointer on the status bar, so that no tooltip, highlight or hand cursor
		// carries over into the next test.
		pointAt(get("statusBar", StatusBar.class), 2, 2);
	}

	/**
	 * Scans the tree and shows it on the PIE tab, painted.
	 */
	static PieComponent show(Path root) throws Exception {
		scan(root);
		// Tab 0 is the PIE tab; ScanTest checks that title.
		edt(() -> get("viewPane", ViewPane.class).setSelectedIndex(0));
		// Painting comes after the scan, so the wait lasts until the label rectangles exist; the
		// component is read again after the wait.
		waitFor(() -> !get("pieComponent", PieComponent.class).rects.isEmpty());
		return get("pieComponent", PieComponent.class);
	}

	static int index(PieComponent pie, Path path) {
		// Compares strings, because model.paths holds strings; it gives -1 for a path merged into
		// Others.
		return pie.model.paths.indexOf(path.toString());
	}

	/**
	 * The point at the angle (radians, counter-clockwise from three o'clock) and radius r.
	 */
	static Point at(PieComponent pie, double angle, int r) {
		// Screen y grows downwards, so the sine is subtracted: the angle π/2 at r 150 gives
		// (center.x, center.y - 150), straight above the centre.
		return new Point(pie.center.x + (int) Math.round(r * Math.cos(angle)),
			pie.center.y - (int) Math.round(r * Math.sin(angle)));
	}

	static Point slice(PieComponent pie, int i) {
		// sliceAngles holds {start, end} pairs in radians; the middle angle at radius 150 is the
		// point these tests use to hit a slice.
		double[] angles = (double[]) pie.model.sliceAngles.get(i);
		return at(pie, (angles[0] + angles[1]) / 2, 150);
	}

	static Point label(PieComponent pie, int i) {
		Rectangle rect = pie.rects.get(i);
		// The label's centre, in the component's own coordinates.
		return new Point((int) rect.getCenterX(), (int) rect.getCenterY());
	}

	/**
	 * Moves the pointer to the point through the centre of the disk, which no slice or label holds.
	 */
	static void hover(PieComponent pie, Point point) throws Exception {
		// The centre holds no slice or label, so the next move always enters the target, even if
		// the pointer already rests on it.
		pointAt(pie, pie.center.x, pie.center.y);
		pointAt(pie, point.x, point.y);
	}

	static void click(PieComponent pie, Point point, int button) throws Exception {
		hover(pie, point);
		// This class's own click(PieComponent, Point, int) shadows the statically imported click,
		// so the Fixture method has to be named with its class.
		Fixture.click(pie, point.x, point.y, button);
	}

	/**
	 * Waits for the context menu and returns its items.
	 */
	static List<JMenuItem> menu(PieComponent pie) throws Exception {
		// The menu appears some time after the click, so its items are read only once it shows.
		// Each component is cast to JMenuItem.
		waitFor(() -> pie.menu.isShowing());
		List<JMenuItem> items = new ArrayList<>();
		for (Component item : pie.menu.getComponents())
			items.add((JMenuItem) item);
		return items;
	}

	static List<String> texts(List<JMenuItem> items) {
		return items.stream().map(JMenuItem::getText).toList();
	}

	static void choose(JMenuItem item) throws Exception {
		Rectangle bounds = edt(() -> item.getBounds());
		// Clicks the middle of the item, in the item's own coordinates.
		Fixture.click(item, bounds.width / 2, bounds.height / 2, BUTTON1_DOWN_MASK);
	}

	/**
	 * Whether the label is drawn in the highlight colour on the screen.
	 */
	static boolean blue(PieComponent pie, int i) throws Exception {
		Rectangle rect = edt(() -> {
			// Copies the label rectangle, moves it to the component's screen origin, then shifts
			// it by the label's offset. For example, a component at (100, 50) with a label at (20,
			// 30) gives a capture starting at (120, 80), with the label's size.
			Rectangle r = new Rectangle(pie.rects.get(i));
			r.setLocation(pie.getLocationOnScreen());
			r.translate(pie.rects.get(i).x, pie.rects.get(i).y);
			return r;
		});
		// The capture reads the real screen, so the label has to be visible and uncovered when
		// this runs.
		BufferedImage image = new Robot().createScreenCapture(rect);
		// Only pixels that are exactly pure blue, with alpha masked off, count; blended edge
		// pixels of another shade don't.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if ((image.getRGB(x, y) & 0xffffff) == 0x0000ff)
					return true;
		return false;
	}

	static boolean cursor(PieComponent pie, int type) {
		return pie.getCursor().getType() == type;
	}

	@Test
	void hoveringALabelShowsItsTooltipAndASliceHighlightsADirectory() throws Exception {
		// The total is 4500 + 1000 + 4500 = 10000 bytes, so dir holds 5500 bytes, which is 55.00
		// %, and 5500 / 1024 gives 5.37 KiB. The tooltip below expects these figures.
		Path root = tree("dir/a.bin:4500", "dir/sub/b.bin:1000", "file.bin:4500");
		PieComponent pie = show(root);
		int dir = index(pie, root.resolve("dir"));
		int file = index(pie, root.resolve("file.bin"));
		// The tooltip is taken to be the pie's first child component.
		ItemTooltip tip = (ItemTooltip) pie.getComponent(0);

		hover(pie, label(pie, dir));
		waitFor(() -> !tip.getText().isEmpty() && cursor(pie, Cursor.HAND_CURSOR));
		// The expected date is built from the directory's own modification time with the same
		// formatter, so the assertion fixes no date.
		String date = o.time.format(Files.getLastModifiedTime(root.resolve("dir")).toMillis());
		// Fields on a line are kept apart by three non-breaking spaces.
		String n = "&nbsp;", n3 = n + n + n;
		assertEquals("<html>Modified:" + n + date + n3 + "Type:" + n + "directory" + n3 + "Size:" + n + "5.37 KiB" + n3
			+ "55.00%<br><br>Bytes:" + n + "5500" + n3 + "Depth:" + n + "2" + n3 + "Files:" + n + "2" + n3 + "Directories:" + n
			+ "1<br><br>Name:" + n + "dir<br><br>Path:" + n + root.resolve("dir") + "</html>",
			edt(() -> tip.getText()));
		// The tooltip lies towards the centre of the disk from its label, just left of the top.
		Rectangle r = pie.rects.get(dir), t = edt(() -> tip.getBounds());
		// The tooltip's centre must lie on the same side of the label's top-left corner as the
		// disk centre, both across and down.
		assertEquals(Math.signum(pie.center.x - r.x), Math.signum(t.getCenterX() - r.x));
		assertEquals(Math.signum(pie.center.y - r.y), Math.signum(t.getCenterY() - r.y));

		hover(pie, slice(pie, dir));
		// Hovering a slice hides the label's tooltip. A directory's slice gets the hand cursor;
		// the file's slice below keeps the default one.
		waitFor(() -> !tip.isVisible() && pie.sliceIndex == dir && cursor(pie, Cursor.HAND_CURSOR));
		// The hovered directory slice highlights that directory's label.
		assertTrue(blue(pie, dir));
		hover(pie, slice(pie, file));
		waitFor(() -> pie.sliceIndex == file && cursor(pie, Cursor.DEFAULT_CURSOR));
	}

	@Test
	void aLeftClickOnADirectorySliceOrLabelScansIntoIt() throws Exception {
		Path root = tree("dir/a.bin:6000", "file.bin:3000");
		PieComponent pie = show(root);
		click(pie, label(pie, index(pie, root.resolve("file.bin"))), BUTTON1_DOWN_MASK);
		// Clicking a file's label scans nothing, so the path is checked at once, with no wait.
		assertEquals(root, App.currentPath);
		click(pie, slice(pie, index(pie, root.resolve("dir"))), BUTTON1_DOWN_MASK);
		// A scan ends later, so the test waits for the new path.
		waitFor(() -> root.resolve("dir").equals(App.currentPath));

		// The click scanned into dir and replaced the chart, so root is scanned and shown again
		// before the label is tried.
		pie = show(root);
		click(pie, label(pie, index(pie, root.resolve("dir"))), BUTTON1_DOWN_MASK);
		waitFor(() -> root.resolve("dir").equals(App.currentPath));
	}

	@Test
	void theContextMenuOpensAFileOrALocationAndScansADirectory() throws Exception {
		Path root = tree("dir/a.bin:6000", "file.bin:3000");
		PieComponent pie = show(root);
		int dir = index(pie, root.resolve("dir"));
		click(pie, slice(pie, index(pie, root.resolve("file.bin"))), BUTTON3_DOWN_MASK);
		List<JMenuItem> items = menu(pie);
		assertEquals(List.of("Open file", "Open location"), texts(items));
		choose(items.get(0));
		// Waits until the file's path is among the opened paths.
		waitFor(() -> opened().contains(root.resolve("file.bin").toString()));

		click(pie, label(pie, dir), BUTTON3_DOWN_MASK);
		items = menu(pie);
		assertEquals(List.of("Scan directory", "Open location"), texts(items));
		choose(items.get(1));
		// Open location on dir opens root, the directory that holds it.
		waitFor(() -> opened().contains(root.toString()));

		// The menu's timers must not fail on the chart that the scan replaced.
		List<Throwable> thrown = new CopyOnWriteArrayList<>();
		// Swing timers fire on the event thread, so a handler set on that thread collects what
		// they throw while the menu and the chart change.
		edt(() -> Thread.currentThread().setUncaughtExceptionHandler((thread, exception) -> thrown.add(exception)));
		try {
			click(pie, slice(pie, dir), BUTTON3_DOWN_MASK);
			items = menu(pie);
			assertEquals(List.of("Scan directory", "Open location"), texts(items));
			choose(items.get(0));
			waitFor(() -> root.resolve("dir").equals(App.currentPath));
			// Lets any pending timers fire after the chart has been replaced.
			settle();
		}
		finally {
			// Removed in finally, so a failed assertion doesn't leave the handler in place for
			// later tests.
			edt(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
		}
		// Compared with an empty list, so a failure prints the collected exceptions.
		assertEquals(List.of(), thrown);
	}

	static List<String> opened() {
		try {
			// The checked IOException is wrapped, so that callers such as the waitFor lambdas
			// above need not declare it.
			return openedPaths();
		}
		catch (java.io.IOException exception) {
			throw new java.io.UncheckedIOException(exception);
		}
	}

	@Test
	void entriesUnderOnePointSixPercentMergeIntoOthersWhichNoHoverHits() throws Exception {
		// 969 + 16 + 15 = 1000 bytes: edge.bin at 1.6 % keeps its entry, while small.bin at 1.5 %
		// merges into Others.
		Path root = tree("big.bin:969", "edge.bin:16", "small.bin:15");
		PieComponent pie = show(root);
		PieChartImage model = pie.model;
		assertEquals(Set.of(root.resolve("big.bin").toString(), root.resolve("edge.bin").toString()),
			new HashSet<>(model.paths));
		// Entries are counted in the paths, types, tooltips and angles; labelBounds has one more,
		// for Others.
		assertEquals(2, model.types.size());
		assertEquals(2, model.tooltips.size());
		assertEquals(2, model.sliceAngles.size());
		assertEquals(3, model.labelBounds.size());
		// Others takes the rest of the circle, where neither slice nor label is hit.
		assertTrue(((double[]) model.sliceAngles.get(1))[1] < 2 * Math.PI);
		// With angles in proportion to size, the two slices end at 985 / 1000 of the circle,
		// 354.6°, so 357° lies in the Others part.
		hover(pie, at(pie, Math.toRadians(357), 150));
		assertEquals(-1, pie.sliceIndex);
		Rectangle others = pie.rects.get(2);
		hover(pie, new Point((int) others.getCenterX(), (int) others.getCenterY()));
		// The Others label is the third rectangle, after the two entries, and hovering it hits no
		// entry.
		assertEquals(-1, pie.hoverIndex);
	}

	@Test
	void slicesCoverTheCircleHalfOpenAndZeroSizesCountAsOne() throws Exception {
		// One fixed size for every image, so that pixels at the same coordinates can be compared.
		Dimension size = new Dimension(1290, 634);
		// Three empty files, each counted as one, split the circle into thirds: 0–120°, 120–240°
		// and 240–360°.
		PieChartImage zero = new PieChartImage(new RowData(new DirectoryNode(tree("a.txt:0", "b.txt:0", "c.txt:0"))), size);
		for (int i = 0; i < 3; i++)
			assertArrayEquals(new double[]{Math.toRadians(120 * i), Math.toRadians(120 * (i + 1))},
				(double[]) zero.sliceAngles.get(i), 1e-12);
		// The centre shows 0, not the count of rows: the same as for one empty file.
		PieChartImage one = new PieChartImage(new RowData(new DirectoryNode(tree("a.txt:0"))), size);
		// Compares every pixel strictly inside radius 45 of the centre, where the chart's central
		// figure is drawn.
		for (int x = -45; x <= 45; x++)
			for (int y = -45; y <= 45; y++)
				if (x * x + y * y < 45 * 45)
					assertEquals(one.getRGB(one.center.x + x, one.center.y + y), zero.getRGB(zero.center.x + x, zero.center.y + y));
		// So does Others, made of every row here: the same label for 63 and 64 empty files.
		PieChartImage[] others = new PieChartImage[2];
		// Each empty file counts as one, so each row is 1/63 ≈ 1.59 % or 1/64 ≈ 1.56 %. Both are
		// under 1.6 %, so every row merges and label 0 is the Others label.
		for (int n = 63; n <= 64; n++)
			others[n - 63] = new PieChartImage(new RowData(new DirectoryNode(tree(IntStream.range(0, n).mapToObj(i -> i + ".txt:0").toArray(String[]::new)))), size);
		// The 63-file chart's label area is used for both images, pixel by pixel.
		Rectangle label = (Rectangle) others[0].labelBounds.get(0);
		for (int x = label.x; x < label.x + label.width; x++)
			for (int y = label.y; y < label.y + label.height; y++)
				assertEquals(others[0].getRGB(x, y), others[1].getRGB(x, y));

		// No angle belongs to two slices, and the last closes the circle.
		PieChartImage thirds = new PieChartImage(new RowData(new DirectoryNode(tree("a.bin:1000", "b.bin:2000", "c.bin:4000"))), size);
		// Sizes 1000, 2000 and 4000 out of 7000 give slices from 0 to 2π/7, 2π/7 to 6π/7 and 6π/7
		// to 2π; the first starts at exactly 0.
		assertEquals(0, ((double[]) thirds.sliceAngles.get(0))[0]);
		for (int i = 0; i < 2; i++)
			assertTrue(((double[]) thirds.sliceAngles.get(i))[1] <= ((double[]) thirds.sliceAngles.get(i + 1))[0], "slice " + i);
		// Exact equality: the last end must be 2π itself, not a sum that rounding could leave
		// short.
		assertEquals(2 * Math.PI, ((double[]) thirds.sliceAngles.get(2))[1]);
	}

	@Test
	void theHoverHitTestsSlicesHalfOpen() throws Exception {
		// Two equal halves meet at π.
		PieComponent pie = show(tree("a.bin:500", "b.bin:500"));
		assertEquals(Math.PI, ((double[]) pie.model.sliceAngles.get(0))[1]);
		assertEquals(Math.PI, ((double[]) pie.model.sliceAngles.get(1))[0]);
		// Angle 0 is the start of slice 0, so the start belongs to its slice.
		hover(pie, new Point(pie.center.x + 150, pie.center.y));
		assertEquals(0, pie.sliceIndex);
		// Angle π belongs to slice 1, which starts there, not to slice 0, which ends there.
		hover(pie, new Point(pie.center.x - 150, pie.center.y));
		assertEquals(1, pie.sliceIndex);
		// One pixel below the right-hand axis is an angle just under 2π, which lies in slice 1.
		hover(pie, new Point(pie.center.x + 150, pie.center.y + 1));
		assertEquals(1, pie.sliceIndex);
	}
}
