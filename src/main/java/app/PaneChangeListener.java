/*
 * Reruns the ViewPane's selected tool each time the pane fires a change event.
 */
package app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PaneChangeListener implements ChangeListener
{
	final ViewPane pane;
	
	private PaneChangeListener(ViewPane pane)
	{
		this.pane = pane;
	}
	
	@Override
	public final void stateChanged(ChangeEvent event)
	{
		this.pane.runSelectedTool();
	}
	
	PaneChangeListener(ViewPane pane, byte b)
	{
		this(pane);
	}
}
