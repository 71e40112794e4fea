// Stand-in for the o library (not served by any registry): string helpers.
package o;

public final class string {

	/**
	 * How often part occurs in text, without overlaps.
	 */
	public static int strocc(String part, String text) {
		int count = 0;
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + part.length()))
			count++;
		return count;
	}
}
