// Stand-in for the o library (not served by any registry): a separator of a given size.
package o.swing;

import java.awt.Dimension;

import javax.swing.JSeparator;

public class Separator extends JSeparator {

	public Separator(int orientation, Dimension size) {
		super(orientation);
		setPreferredSize(size);
	}
}
