package app;

import o.swing.EmptyPanel;
import o.util.CMap;

/**
 * Panel to display the options of a version update.
 */
public class OptionsUpdate extends EmptyPanel {
	OptionsUpdate() {
		// Registered under "optionsUpdate" so CMap can look it up by key.
		CMap.put("optionsUpdate", this);
		setName("Update");
	}

	public static void doNothing() {

	}
}
