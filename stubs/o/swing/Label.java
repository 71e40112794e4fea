// Stand-in for the o library (not served by any registry): a label in a font.
package o.swing;

import java.awt.Font;

import javax.swing.JLabel;

public class Label extends JLabel {

	public Label(Font font, String text) {
		super(text);
		setFont(font);
	}
}
