package app;

import static app.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.font.TextAttribute;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The path field's suggestions (PathField, HideOnKeyListener, PathPopup and its actions), driven
 * by keys and the pointer.
 */
class PathFieldTest {

	@BeforeAll
	static void startApp() throws Exception {
		start();
	}

	@AfterEach
	void hidePopup() throws Exception {
		edt(() -> popup().hidePopup());
	}

	static PathField field() {
		return get("pathField", PathField.class);
	}

	static PathPopup popup() {
		return get("pathList", PathPopup.class);
	}

	/**
	 * Dispatches a key as the keyboard does: pressed, typed with its char (if any), released.
	 */
	static void key(Component target, int modifiers, int code, char c) {
		long when = System.currentTimeMillis();
		target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, when, modifiers, code, c));
		if (c != KeyEvent.CHAR_UNDEFINED)
			target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_TYPED, when, modifiers, KeyEvent.VK_UNDEFINED, c));
		target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_RELEASED, when, modifiers, code, c));
	}

	/**
	 * Types the characters into the path field ('\b' is Backspace).
	 */
	static void type(String text) throws Exception {
		edt(() -> {
			for (char c : text.toCharArray())
				key(field(), Character.isUpperCase(c) ? InputEvent.SHIFT_DOWN_MASK : 0,
					c == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.getExtendedKeyCodeForChar(c), c);
		});
	}

	/**
	 * Sets the text as a paste would, with no key, then types the rest.
	 */
	static void enter(Object text, String typed) throws Exception {
		edt(() -> field().setText(text.toString()));
		type(typed);
	}

	static Object colour(Font font) {
		return font.getAttributes().get(TextAttribute.FOREGROUND);
	}

	/**
	 * The rows of the popup, or null when it is hidden.
	 */
	static List<Object> rows() throws Exception {
		return edt(() -> {
			if (!popup().isVisible())
				return null;
			List<Object> rows = new ArrayList<>();
			for (int i = 0; i < popup().pathList.getModel().getSize(); i++)
				rows.add(popup().pathList.getModel().getElementAt(i));
			return rows;
		});
	}

	/**
	 * Types the key, then checks the field's colour and the popup's rows (the subdirectories of
	 * dir with those names; none: hidden).
	 */
	static void typeAndCheck(String typed, Font font, Path dir, String... names) throws Exception {
		type(typed);
		assertEquals(colour(font), edt(() -> colour(field().getFont())), typed);
		List<Object> expected = new ArrayList<>();
		for (String name : names)
			expected.add(dir.resolve(name));
		assertEquals(names.length == 0 ? null : expected, rows(), typed);
	}

	static int selected() throws Exception {
		return edt(() -> popup().pathList.getSelectedIndex());
	}

	@Test
	void typingColoursTheFieldAndListsTheMatchingSubdirectories() throws Exception {
		Path root = tree("T/x/alpha/", "T/x/apple/", "T/x/beta/", "T/x/Cherry/", "T/x/f.txt:1");
		Path t = root.resolve("T");
		Path x = t.resolve("x");
		PathField field = field();
		edt(() -> field.setText(root.toString()));
		typeAndCheck("/", field.directoryFont, root, "T");
		typeAndCheck("T", field.directoryFont, t, "x");
		typeAndCheck("/", field.directoryFont, t, "x");
		typeAndCheck("x", field.directoryFont, x, "alpha", "apple", "beta", "Cherry");
		typeAndCheck("/", field.directoryFont, x, "alpha", "apple", "beta", "Cherry");
		typeAndCheck("a", field.normalFont, x, "alpha", "apple");
		typeAndCheck("l", field.normalFont, x, "alpha");
		typeAndCheck("z", field.invalidFont, x);
		typeAndCheck("\b", field.normalFont, x, "alpha");
		typeAndCheck("\b\b", field.directoryFont, x, "alpha", "apple", "beta", "Cherry");
		// A doubled trailing separator.
		typeAndCheck("/", field.invalidFont, x);
		typeAndCheck("\b", field.directoryFont, x, "alpha", "apple", "beta", "Cherry");
		// A name under a directory with no subdirectory matches nothing.
		enter(x.resolve("alpha"), "");
		typeAndCheck("/", field.directoryFont, x);
		typeAndCheck("q", field.invalidFont, x);
		// A file matches no subdirectory, nor does a path under a file.
		typeAndCheck("f", field.invalidFont, x);
		enter(x.resolve("f.txt"), "");
		typeAndCheck("/", field.invalidFont, x);
		typeAndCheck("q", field.invalidFont, x);

		// Text that the field has not yet coloured: grey with no popup, though x is a directory.
		edt(() -> field.setText(x.toString()));
		edt(() -> {
			// HideOnKeyListener acts on the release.
			for (int code : field.ignoredKeys)
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
			for (int modifier : new int[]{InputEvent.CTRL_DOWN_MASK, InputEvent.ALT_DOWN_MASK, InputEvent.META_DOWN_MASK})
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, modifier, KeyEvent.VK_A, 'a'));
		});
		typeAndCheck("", field.invalidFont, x);
		edt(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a')));
		typeAndCheck("", field.directoryFont, x, "alpha", "apple", "beta", "Cherry");
	}

	@Test
	void theKeysAndThePointerChooseAndScanASuggestion() throws Exception {
		Path root = tree("alpha/a.bin:10", "apple/b.bin:10", "beta/c.bin:10");
		PathField field = field();
		PathPopup popup = popup();
		// Escape from the field hides the popup; Down opens it again and moves into it.
		enter(root, "/");
		assertEquals(3, rows().size());
		press(field, "ESCAPE");
		assertNull(rows());
		press(field, "DOWN");
		assertEquals(3, rows().size());
		waitFor(() -> popup.pathList.isFocusOwner());
		assertEquals(0, selected());
		int[] moves = {2, 1, 2, 0, 1};
		String[] keys = {"UP", "UP", "DOWN", "DOWN", "DOWN"};
		for (int i = 0; i < moves.length; i++) {
			press(popup.pathList, keys[i]);
			assertEquals(moves[i], selected(), keys[i] + " " + i);
		}
		press(popup.pathList, "ENTER");
		assertEquals(root.resolve("apple"), App.currentPath);
		assertEquals(root.resolve("apple").toString(), edt(() -> field.getText()));
		assertNull(rows());

		// Escape from the list. Showing the popup again while typing leaves it without the focus.
		enter(root, "/");
		settle();
		assertFalse(edt(() -> popup.isFocused()));
		press(field, "DOWN");
		assertEquals(0, selected());
		press(popup.pathList, "ESCAPE");
		assertNull(rows());

		// The pointer over a row selects it; a click scans it.
		enter(root, "/");
		pointAt(popup.pathList, 5, 10);
		waitFor(() -> popup.pathList.getSelectedIndex() == 0);
		pointAt(popup.pathList, 5, 2 * popup.rowHeight + 10);
		waitFor(() -> popup.pathList.getSelectedIndex() == 2);
		click(popup.pathList, 5, 2 * popup.rowHeight + 10, InputEvent.BUTTON1_DOWN_MASK);
		waitFor(() -> root.resolve("beta").equals(App.currentPath));
		assertNull(rows());
	}
}
