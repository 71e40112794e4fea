package app;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.screen;

/**
 * Action to show the options dialog centered on the screen.
 */
public final class ShowDialogAction extends AbstractAction {
	final OptionsDialog dialog;

	public ShowDialogAction(OptionsDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent event) {


		//centering the dialog on the screen.
		Rectangle bounds = screen.area();

		Dimension size
			= new Dimension(dialog.width, dialog.height);

		// Halves both sizes with integer division. For example, a 1920-wide screen and a 600-wide
		// dialog give x = 960 - 300 = 660.
		int
		x = (bounds.width / 2) - (size.width / 2),
		y = (bounds.height / 2) - (size.height / 2);

		Point point = new Point(x, y);

		Rectangle geometry = new Rectangle(point, size);

		// Geometry is set before showing, so the dialog opens already placed.
		dialog.setGeometry(geometry);
		dialog.setVisible(true);
	}//end method

}//end class
