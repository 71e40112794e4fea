// Stand-in for the o library (not served by any registry): screen geometry.
package o;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;

public final class screen {

	/**
	 * The usable screen bounds, without task bars.
	 */
	public static Rectangle area() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
	}

	public static Dimension size() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
}
