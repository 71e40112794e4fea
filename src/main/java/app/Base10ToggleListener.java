/*
 * Keeps a UnitOptionsPanel's two unit check boxes opposite each other whenever the base 10 box is
 * clicked.
 */
package app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Base10ToggleListener implements ActionListener
{
	final UnitOptionsPanel panel;
	
	private Base10ToggleListener(UnitOptionsPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		// Unchecking base 10 checks base 2 and checking it clears base 2, so one box stays
		// selected.
		this.panel.base2Box.setSelected(!this.panel.base10Box.isSelected());
	}
	
	Base10ToggleListener(UnitOptionsPanel panel, byte b)
	{
		this(panel);
	}
}
