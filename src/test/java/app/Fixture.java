package app;

import java.awt.Component;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import o.util.CMap;

/**
 * Starts the program once a test run, as App.main does, with user.home in a temporary directory,
 * and drives it from the tests on the event thread.
 */
final class Fixture {
	static Path home;
	/**
	 * The opener of o.file writes each path it gets here, one a line.
	 */
	static Path opened;
	private static boolean started;

	static synchronized void start() throws Exception {
		if (started)
			return;
		started = true;
		home = Files.createTempDirectory("home");
		System.setProperty("user.home", home.toString());
		opened = home.resolve("opened.txt");
		Path opener = home.resolve("opener.sh");
		Files.writeString(opener, "#!/bin/sh\necho \"$1\" >> '" + opened + "'\n");
		opener.toFile().setExecutable(true);
		System.setProperty("o.opener", opener.toString());
		Path start = tree(home.resolve("start"), "a/x.bin:3000", "b.txt:10");
		Files.writeString(Options.file(), "startDirectory=" + start + "\n");
		App.main(new String[0]);
		waitFor(() -> App.currentPath != null);
	}

	/**
	 * Gives the main window the focus by a click on its status bar, as a user does: with no window
	 * manager, nothing hands it back when a dialog closes.
	 */
	static void focusFrame() throws Exception {
		click(get("statusBar", StatusBar.class), 2, 2, java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		waitFor(() -> frame().isFocused());
	}

	/**
	 * A real click of the button (InputEvent.BUTTON1_DOWN_MASK ...) at the point of the component.
	 */
	static void click(Component component, int x, int y, int button) throws Exception {
		pointAt(component, x, y);
		Robot robot = new Robot();
		robot.mousePress(button);
		robot.mouseRelease(button);
		settle();
	}

	/**
	 * Makes the files "dir/name:bytes" (or directories "dir/") under root.
	 */
	static Path tree(Path root, String... entries) {
		try {
			Files.createDirectories(root);
			for (String entry : entries) {
				if (entry.endsWith("/")) {
					Files.createDirectories(root.resolve(entry));
					continue;
				}
				String[] parts = entry.split(":");
				Path file = root.resolve(parts[0]);
				Files.createDirectories(file.getParent());
				Files.write(file, new byte[Integer.parseInt(parts[1])]);
			}
			return root;
		}
		catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	static Path tree(String... entries) throws IOException {
		return tree(Files.createTempDirectory(home, "tree"), entries);
	}

	static <T> T get(String key, Class<T> type) {
		return CMap.get(key, type);
	}

	static <T> T edt(Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(callable.call());
				}
				catch (Exception exception) {
					throw new RuntimeException(exception);
				}
			});
		}
		catch (InvocationTargetException exception) {
			throw (Exception) exception.getCause();
		}
		return result.get();
	}

	static void edt(Runnable runnable) throws Exception {
		edt(() -> {
			runnable.run();
			return null;
		});
	}

	/**
	 * Types the path into the path field and presses Enter, as a user scans a path.
	 */
	static void scan(Object path) throws Exception {
		later(() -> {
			PathField field = get("pathField", PathField.class);
			field.setText(path.toString());
			field.postActionEvent();
		});
	}

	/**
	 * Dispatches the key stroke ("alt pressed UP") to the component, as the keyboard does.
	 */
	static void press(Component component, String key) throws Exception {
		KeyStroke stroke = KeyStroke.getKeyStroke(key);
		later(() -> component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
			stroke.getModifiers(), stroke.getKeyCode(), KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * Runs on the event thread without waiting, for what opens a modal dialog; then settles.
	 */
	static void later(Runnable runnable) throws Exception {
		SwingUtilities.invokeLater(runnable);
		settle();
	}

	/**
	 * Lets the event thread, a running scan and the program's focus timers (250 ms) finish. A
	 * modal dialog other than the wait dialog may stay open.
	 */
	static void settle() throws Exception {
		Thread.sleep(400);
		waitFor(() -> {
			WaitDialog dialog = get("waitMessage", WaitDialog.class);
			return dialog == null || !dialog.isShowing();
		});
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!edt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	/**
	 * The texts of a column of the shown list, in the rows' order (7: NAME).
	 */
	static List<String> listColumn(int column) throws Exception {
		return edt(() -> {
			ResultTable table = get("listPanel", ListPanel.class).table;
			List<String> texts = new ArrayList<>();
			for (int row = 0; row < table.getRowCount(); row++)
				texts.add((String) table.getValueAt(row, column));
			return texts;
		});
	}

	static JFrame frame() {
		return get("mainFrame", JFrame.class);
	}

	static JComponent root() {
		return frame().getRootPane();
	}

	/**
	 * The paths that the opener got so far.
	 */
	static List<String> openedPaths() throws IOException {
		return Files.exists(opened) ? Files.readAllLines(opened) : List.of();
	}

	/**
	 * Moves the real pointer to the point of the component, for the listeners that read it.
	 */
	static void pointAt(Component component, int x, int y) throws Exception {
		java.awt.Point point = edt(() -> {
			java.awt.Point p = new java.awt.Point(x, y);
			SwingUtilities.convertPointToScreen(p, component);
			return p;
		});
		new Robot().mouseMove(point.x, point.y);
		settle();
	}
}
