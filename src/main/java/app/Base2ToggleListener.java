/*
 * Keeps a UnitOptionsPanel's two unit check boxes opposite each other whenever the base 2 box is
 * clicked.
 */
package app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Base2ToggleListener implements ActionListener
{
	final UnitOptionsPanel panel;
	
	private Base2ToggleListener(UnitOptionsPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		// Unchecking base 2 checks base 10 and checking it clears base 10, so one box stays
		// selected.
		this.panel.base10Box.setSelected(!this.panel.base2Box.isSelected());
	}
	
	Base2ToggleListener(UnitOptionsPanel panel, byte b)
	{
		this(panel);
	}
}
