// Stand-in for the o library (not served by any registry): a tabbed pane.
package o.swing;

import javax.swing.JTabbedPane;

public class TabbedPane extends JTabbedPane {

	public TabbedPane(int placement) {
		super(placement);
	}
}
