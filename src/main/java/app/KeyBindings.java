/*
 * Maps keystroke description strings to the actions they fire, for example F1 and F2 to view pane
 * tabs 0 and 1, and Backspace or Alt+Left to going back.
 */
package app;

import java.util.HashMap;

import javax.swing.Action;

import o.util.CMap;

final class KeyBindings extends HashMap<String, Action> {

KeyBindings() {
	// The view pane must already be registered in CMap, because each FocusTab action is an inner
	// instance of it.
	var viewPane = CMap.get("viewPane", ViewPane.class);
	put("F1", viewPane.new FocusTab(0));
	put("F2", viewPane.new FocusTab(1));
	put("F12", new OpenOptionsTabAction(0));
	put("alt pressed P", new OpenOptionsTabAction(0));
	put("control pressed L", new FocusPathAction());
	put("BACK_SPACE", new BackAction());
	put("alt pressed LEFT", new BackAction());
	put("alt pressed UP", new GoUpAction());
	put("alt pressed DOWN", new OpenLargestAction());
	put("alt pressed RIGHT", new ForwardAction());
	put("alt pressed S", new ChooseFileAction());
	put("alt pressed R", new LoadPathAction());
}

}
