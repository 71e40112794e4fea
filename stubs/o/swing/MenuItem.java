// Stand-in for the o library (not served by any registry): a menu item running an action.
package o.swing;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class MenuItem extends JMenuItem {

	public MenuItem(Action action, String text, Icon icon, int mnemonic, Color background, Color foreground) {
		super(action);
		setText(text);
		setIcon(icon);
		setMnemonic(mnemonic);
		setBackground(background);
		setForeground(foreground);
	}
}
