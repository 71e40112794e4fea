// Stand-in for the o library (not served by any registry): key bindings.
package o;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public final class keyboard {

	/**
	 * Binds the key stroke text (as KeyStroke.getKeyStroke reads it) to the action, under the
	 * input map condition.
	 */
	public static void setKeyCommand(JComponent component, int condition, String key, Action action) {
		component.getInputMap(condition).put(KeyStroke.getKeyStroke(key), key);
		component.getActionMap().put(key, action);
	}

	/**
	 * Ctrl, alt or meta held; shift alone is typing.
	 */
	public static boolean isModifiedKeyEvent(KeyEvent event) {
		return event.isControlDown() || event.isAltDown() || event.isMetaDown();
	}
}
