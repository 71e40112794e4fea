// Stand-in for the o library (not served by any registry): a palette handed out in turn.
package o.util;

import java.awt.Color;

public final class Colors {

	private static final Color[] PALETTE = {
		new Color(102, 153, 204), new Color(255, 178, 102), new Color(153, 204, 102),
		new Color(230, 115, 115), new Color(178, 140, 204), new Color(204, 170, 128),
		new Color(240, 160, 200), new Color(160, 160, 160), new Color(204, 204, 102),
		new Color(102, 204, 204)
	};
	private static int next;

	/**
	 * The next colour of the palette, cycling.
	 */
	public static synchronized Color get() {
		Color colour = PALETTE[next];
		next = (next + 1) % PALETTE.length;
		return colour;
	}
}
