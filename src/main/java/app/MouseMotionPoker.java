/*
 * Runnable that sends mouseMoved(null) to every mouse-motion listener on a PiePanel's canvas, so
 * those listeners must accept a null event.
 */
package app;

import java.awt.event.MouseMotionListener;

final class MouseMotionPoker implements Runnable
{
	final PiePanel panel;
	
	private MouseMotionPoker(PiePanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void run()
	{
		if(panel.canvas == null) return;
		for(MouseMotionListener listener : panel.canvas.getMouseMotionListeners())
		{
			listener.mouseMoved(null);
		}
	}
	
	MouseMotionPoker(PiePanel panel, byte b)
	{
		this(panel);
	}
}
