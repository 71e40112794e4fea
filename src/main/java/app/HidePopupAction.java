/*
 * Escape-key action for a PathField that hides its suggestion popup when the popup is showing and
 * otherwise does nothing.
 */
package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HidePopupAction extends AbstractAction
{
	final PathField field;
	
	HidePopupAction(PathField field)
	{
		super();
		this.field = field;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if(this.field.suggestions.isVisible()) this.field.suggestions.hidePopup();
	}
}
