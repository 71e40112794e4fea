// Stand-in for the o library (not served by any registry): a popup menu shown over its invoker.
package o.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import o.keyboard;

public class ContextMenu extends JPopupMenu {

	public ContextMenu() {
	}

	public ContextMenu(Component invoker) {
		setInvoker(invoker);
	}

	/**
	 * Shows the menu at x, y in the invoker's coordinates.
	 */
	public void show(int x, int y) {
		show(getInvoker(), x, y);
	}

	/**
	 * The menu hides once the pointer has left it.
	 */
	public void setMouseHandler() {
		MouseAdapter handler = new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent event) {
				if (!contains(SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), ContextMenu.this)))
					setVisible(false);
			}
		};
		addMouseListener(handler);
		for (Component item : getComponents())
			item.addMouseListener(handler);
	}

	/**
	 * Escape hides the menu.
	 */
	public void setKeyMap() {
		keyboard.setKeyCommand(this, JComponent.WHEN_IN_FOCUSED_WINDOW, "ESCAPE", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent event) {
				setVisible(false);
			}
		});
	}
}
