package app;

import o.swing.EmptyPanel;
import o.util.CMap;

/**
 * Panel to display the options of the list.
 */
public class OptionsList extends EmptyPanel {
	OptionsList() {
		// Registers under "optionsList" so other classes can fetch this panel by key.
		CMap.put("optionsList", this);
		setName("List Table");
	}

	public static void doNothing() {

	}
}
