/*
 * Pie chart options panel with two numeric spinners, one for pie diameter and one for beam length,
 * both seeded from App.options. It registers itself in CMap as "optionsPie". refresh pushes the
 * stored option values back into the spinners. The getters return whatever the spinners currently
 * hold, leaving the saving to the caller.
 */
package app;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import o.swing.Flow;
import o.swing.NumericSpinner;
import o.util.CMap;

/**
 * Panel to display the pie options.
 */
public class OptionsPie extends JPanel {
	final NumericSpinner pieDiameterSpinner;
	final NumericSpinner beamLengthSpinner;

	OptionsPie() {
		super(new BorderLayout());
		CMap.put("optionsPie", this);
		setName("Pie Chart");
		setBackground(Color.white);
		// A 30-pixel empty margin on every side keeps the spinners away from the panel edges.
		setBorder(
			BorderFactory.createEmptyBorder(
				30,
				30,
				30,
				30
			)
		);

		pieDiameterSpinner
			= new NumericSpinner(
				"Pie Diameter: ",
				App.options.pieDiameter,
				150,
				2500,
				10
			);

		beamLengthSpinner
			= new NumericSpinner(
				"Beam Length: ",
				App.options.beamLength,
				0,
				150,
				5
			);

		Flow flow
			= new Flow(
				new JComponent[]{
					pieDiameterSpinner,
					beamLengthSpinner
				}
			);
		// The flow gets the same white background as the panel so the spinner row does not show a
		// different colour.
		flow.setBackground(Color.white);

		Box box = Box.createVerticalBox();
		box.add(Box.createVerticalGlue());
		box.add(flow);
		box.add(Box.createVerticalGlue());

		add(box);
	}

	/**
	* Refreshes the settings.
	*/
	public final void refresh() {
		// Overwrites any value the user has entered with the stored option values.
		pieDiameterSpinner.set(
			App.options.pieDiameter
		);

		beamLengthSpinner.set(
			App.options.beamLength
		);
	}

	/**
	* Gets the pie circle diameter.
	*/
	public final int getPieDiameter() {
		// Returns the spinner's current value, which may not have been saved to App.options yet.
		return pieDiameterSpinner.getValue();
	}//end method

	/**
	* Gets the beam length.
	*/
	public final int getBeamLength() {
		return beamLengthSpinner.getValue();
	}
}
