// Stand-in for the o library (not served by any registry): a stopwatch in milliseconds.
package o.util;

public final class Chrono {

	private long start;
	private long end;

	public void start() {
		start = System.nanoTime();
	}

	public void end() {
		end = System.nanoTime();
	}

	public long duration() {
		return (end - start) / 1_000_000;
	}
}
