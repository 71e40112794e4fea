// Stand-in for the o library (not served by any registry): byte counts as text and back.
package o;

import java.util.Arrays;
import java.util.Locale;

public final class size {

	private static final String[] BASE2 = {"B", "KiB", "MiB", "GiB", "TiB"};
	private static final String[] BASE10 = {"B", "KB", "MB", "GB", "TB"};

	/**
	 * Base 2 gives B, KiB, MiB, GiB, TiB; base 10 gives B, KB, MB, GB, TB.
	 */
	public static String format(int base, long bytes) {
		double factor = base == 10 ? 1000 : 1024;
		double value = bytes;
		int unit = 0;
		while (value >= factor && unit < BASE2.length - 1) {
			value /= factor;
			unit++;
		}
		if (unit == 0)
			return bytes + " B";
		return String.format(Locale.ROOT, "%.2f %s", value, (base == 10 ? BASE10 : BASE2)[unit]);
	}

	/**
	 * The number of bytes that a text made by format(base, bytes) stands for.
	 */
	public static double format(int base, String text) {
		String[] parts = text.trim().split(" ");
		int unit = Arrays.asList(base == 10 ? BASE10 : BASE2).indexOf(parts[1]);
		return Double.parseDouble(parts[0]) * Math.pow(base == 10 ? 1000 : 1024, unit);
	}
}
