// Stand-in for the o library (not served by any registry): date text.
package o;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class time {

	/**
	 * The date of a time in milliseconds, as yyyy-MM-dd.
	 */
	public static String format(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}
}
