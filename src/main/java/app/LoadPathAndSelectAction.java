package app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import o.util.CMap;

public final class LoadPathAndSelectAction extends AbstractAction {

	protected LoadPathAndSelectAction() {
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Unlike LoadPathAction, this keeps App.tree and passes true.
		DirectoryNode.showPath(CMap.get("pathField", PathField.class).getText(), true);
	}

}
