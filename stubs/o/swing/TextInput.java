// Stand-in for the o library (not served by any registry): a text field that runs an action on
// Enter and shows its prompt as tooltip.
package o.swing;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.JTextField;

public class TextInput extends JTextField {

	public TextInput(Action action, Font font, String prompt) {
		setFont(font);
		setToolTipText(prompt);
		addActionListener(action);
	}
}
