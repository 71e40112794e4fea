// Stand-in for the o library (not served by any registry): timers started in one call.
package o.swing;

import java.awt.event.ActionListener;

public final class Timer {

	/**
	 * Runs the listener once after the delay.
	 */
	public static javax.swing.Timer start(int delay, ActionListener listener) {
		return start(delay, false, true, listener);
	}

	public static javax.swing.Timer start(int delay, boolean repeats, boolean coalesce, ActionListener listener) {
		javax.swing.Timer timer = new javax.swing.Timer(delay, listener);
		timer.setRepeats(repeats);
		timer.setCoalesce(coalesce);
		timer.start();
		return timer;
	}
}
