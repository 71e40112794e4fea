// Stand-in for the o library (not served by any registry): a panel showing an HTML message in its
// centre.
package o.swing;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import o.font;

public class MessagePanel extends JPanel {

	public MessagePanel(int size, Color colour, String html) {
		super(new BorderLayout());
		JLabel label = new JLabel("<html>" + html + "</html>", JLabel.CENTER);
		label.setFont(font.factory(size, colour));
		label.setForeground(colour);
		add(label);
	}
}
