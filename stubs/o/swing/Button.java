// Stand-in for the o library (not served by any registry): a button running an action.
package o.swing;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.JButton;

public class Button extends JButton {

	public Button(Action action, Icon icon) {
		super(action);
		setIcon(icon);
	}

	public Button(Action action, String text, Font font, Dimension size, String tooltip) {
		this(action, text, font, tooltip);
		setPreferredSize(size);
	}

	public Button(Action action, String text, Font font, String tooltip) {
		super(action);
		setText(text);
		setFont(font);
		setToolTipText(tooltip);
	}
}
