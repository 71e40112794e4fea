// Stand-in for the o library (not served by any registry): a registry of the program's parts by
// key.
package o.util;

import java.util.HashMap;
import java.util.Map;

public final class CMap {

	private static final Map<String, Object> MAP = new HashMap<>();

	public static void put(String key, Object value) {
		MAP.put(key, value);
	}

	/**
	 * The value under key, or null when there is none of that class.
	 */
	public static <T> T get(String key, Class<T> type) {
		Object value = MAP.get(key);
		return type.isInstance(value) ? type.cast(value) : null;
	}
}
