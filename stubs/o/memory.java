// Stand-in for the o library (not served by any registry): the JVM's memory figures in a unit
// (B, KB, MB, GB or TB, powers of 1024).
package o;

public final class memory {

	public static long used(String unit) {
		return (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / divisor(unit);
	}

	public static long free(String unit) {
		return Runtime.getRuntime().freeMemory() / divisor(unit);
	}

	public static long total(String unit) {
		return Runtime.getRuntime().totalMemory() / divisor(unit);
	}

	public static long max(String unit) {
		return Runtime.getRuntime().maxMemory() / divisor(unit);
	}

	private static long divisor(String unit) {
		return 1L << (10 * "BKMGT".indexOf(unit.charAt(0)));
	}
}
