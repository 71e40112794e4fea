// Stand-in for the o library (not served by any registry): a blank panel.
package o.swing;

import javax.swing.JPanel;

public class EmptyPanel extends JPanel {
}
