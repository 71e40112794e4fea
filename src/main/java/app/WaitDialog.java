/*
 * Modal, undecorated dialog showing a scanning message and a Cancel button that runs the supplied
 * action. showPath opens it after starting a LoadTask and passes it a CancelAction for that task.
 */
package app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import o.font;
import o.screen;
import o.swing.Button;
import o.swing.Label;
import o.util.CMap;

final class WaitDialog extends JDialog
{

	WaitDialog(JFrame frame, AbstractAction action)
	{
		super(frame);
		// Registered as "waitMessage" so other code can fetch it through CMap.
		CMap.put("waitMessage", this);
		// Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
		// closed.
		this.setModal(true);
		this.setUndecorated(true);
		this.setBackground(Color.WHITE);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Rectangle area = screen.area();
		// Example: a 1920 by 1080 area puts the top-left corner at (760, 540).
		this.setLocation((area.width/2)-200, (area.height/2));
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		Border outer = BorderFactory.createRaisedBevelBorder();
		Border inner = BorderFactory.createLoweredBevelBorder();
		panel.setBorder(new CompoundBorder(outer, inner));
		Font textFont = font.factory(30, Color.black, "sans", "bold");
		Label label = new Label(textFont, "SCANNING PLEASE WAIT");
		Button button = new Button(action, "Cancel", textFont, "Click this button to stop the scanning process");
		panel.add(label, BorderLayout.CENTER);
		panel.add(button, BorderLayout.SOUTH);
		this.add(panel);
		this.pack();
	}
}
