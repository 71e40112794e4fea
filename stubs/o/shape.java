// Stand-in for the o library (not served by any registry): drawing helpers.
package o;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public final class shape {

	/**
	 * The bounds of the text in the graphics' current font.
	 */
	public static Rectangle stringBounds(Graphics graphics, String text) {
		return graphics.getFontMetrics().getStringBounds(text, graphics).getBounds();
	}

	public static void fillCircle(Graphics graphics, int x, int y, int diameter, Color colour) {
		graphics.setColor(colour);
		graphics.fillOval(x - diameter / 2, y - diameter / 2, diameter, diameter);
	}

	public static void drawCircle(Graphics graphics, int x, int y, int diameter, Color colour) {
		graphics.setColor(colour);
		graphics.drawOval(x - diameter / 2, y - diameter / 2, diameter, diameter);
	}
}
