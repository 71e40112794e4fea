// Stand-in for the o library (not served by any registry): an image icon loaded from a class path
// resource.
package o.swing;

import javax.swing.ImageIcon;

public class Icon extends ImageIcon {

	public Icon(String resource) {
		super(Icon.class.getResource(resource));
	}
}
