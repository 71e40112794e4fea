// Stand-in for the o library (not served by any registry): font factory. The colour rides in the
// font as its foreground attribute, so text drawn with the font takes that colour.
package o;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public final class font {

	public static Font factory(int size) {
		return factory(size, null);
	}

	public static Font factory(int size, Color colour) {
		return factory(size, colour, "sans", "regular");
	}

	/**
	 * Family "sans" is SansSerif; style "bold" or "regular".
	 */
	public static Font factory(int size, Color colour, String family, String style) {
		Map<TextAttribute, Object> attributes = new HashMap<>();
		attributes.put(TextAttribute.FAMILY, "sans".equals(family) ? Font.SANS_SERIF : family);
		attributes.put(TextAttribute.SIZE, (float) size);
		attributes.put(TextAttribute.WEIGHT, "bold".equals(style) ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
		if (colour != null)
			attributes.put(TextAttribute.FOREGROUND, colour);
		return new Font(attributes);
	}
}
