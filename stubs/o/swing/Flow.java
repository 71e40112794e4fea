// Stand-in for the o library (not served by any registry): components in a row.
package o.swing;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Flow extends JPanel {

	public Flow(JComponent[] components) {
		super(new FlowLayout());
		for (JComponent component : components)
			add(component);
	}
}
