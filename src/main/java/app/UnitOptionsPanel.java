/*
 * Options section with two check boxes that choose between binary (1024) and decimal (1000) size
 * units, stacked vertically and centered with glue. The boxes start from App.options.sizeUnitBase,
 * and the two toggle listeners keep them opposite on each click. selectedBase reads the choice
 * back, and syncSelection reloads it from the options.
 */
package app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

final class UnitOptionsPanel extends JPanel
{
	final OptionsGeneral general;
	final JCheckBox base2Box;
	final JCheckBox base10Box;
	
	UnitOptionsPanel(OptionsGeneral general)
	{
		super(new BorderLayout());
		this.general = general;
		this.setBackground(Color.white);
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), "  Unit  "));
		this.base2Box = new JCheckBox("Base 2 (1KiB = 2^10 Bytes = 1024 Bytes)");
		this.base2Box.setHorizontalTextPosition(SwingConstants.RIGHT);
		this.base2Box.addActionListener(new Base2ToggleListener(this, (byte) 0));
		this.base10Box = new JCheckBox("Base 10 (1KB = 10^3 Bytes = 1000 Bytes)");
		this.base10Box.setHorizontalTextPosition(SwingConstants.RIGHT);
		this.base10Box.addActionListener(new Base10ToggleListener(this, (byte) 0));
		switch(App.options.sizeUnitBase)
		{
			case 2: this.base2Box.setSelected(true); this.base10Box.setSelected(false); break;
			case 10: this.base2Box.setSelected(false); this.base10Box.setSelected(true); break;
			// For any base other than 2 or 10 the constructor returns here, before the boxes are
			// laid out and added.
			default: return;
		}
		Box vbox = Box.createVerticalBox();
		vbox.add(Box.createVerticalGlue());
		vbox.add(this.base2Box);
		vbox.add(Box.createRigidArea(new Dimension(20, 20)));
		vbox.add(this.base10Box);
		vbox.add(Box.createVerticalGlue());
		Box hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalGlue());
		hbox.add(vbox);
		hbox.add(Box.createHorizontalGlue());
		this.add(hbox);
	}
	
	void syncSelection()
	{
		// A base other than 2 or 10 leaves both boxes unchecked.
		this.base2Box.setSelected(App.options.sizeUnitBase == 2);
		this.base10Box.setSelected(App.options.sizeUnitBase == 10);
	}
	
	int selectedBase()
	{
		// Anything other than a checked base 2 box reads as 10.
		return this.base2Box.isSelected()? 2 : 10;
	}
}
