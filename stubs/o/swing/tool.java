// Stand-in for the o library (not served by any registry): Swing helpers.
package o.swing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public final class tool {

	/**
	 * The frame that holds the component; for a component not yet in one, the frame made last.
	 */
	public static JFrame getRootFrame(Component component) {
		if (SwingUtilities.getWindowAncestor(component) instanceof JFrame frame)
			return frame;
		Frame[] frames = Frame.getFrames();
		for (int i = frames.length - 1; i >= 0; i--)
			if (frames[i] instanceof JFrame frame)
				return frame;
		return null;
	}

	/**
	 * Runs the action now, with an event from the source.
	 */
	public static void run(Object source, Action action) {
		action.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, null));
	}

	/**
	 * Runs later, on the event thread.
	 */
	public static void invoke(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}
}
