/*
 * Builds the pie chart's right-click menu from the active slice or label at construction time:
 * directories get Scan directory and Open location, other entries get Open file and Open location,
 * and closing the menu restores the highlight or tooltip through ContextMenuListener.
 */
package app;

import java.awt.Color;
import java.awt.event.KeyEvent;

import o.swing.ContextMenu;
import o.swing.MenuItem;

public final class PieContextMenu extends ContextMenu {

	final PieComponent owner;
	/**
	 * Placeholder without an owner; this constructor adds no items and leaves owner null.
	 */
	PieContextMenu() {
		owner = null;
	}

	PieContextMenu(final PieComponent owner) {
		super(owner);
		this.owner = owner;
		if (this.owner.isMarked(owner.getActiveIndex())) {
			final MenuItem scanPathItem = new MenuItem(new ScanDirectoryAction(this), "Scan directory", null, KeyEvent.VK_S, new Color(248, 248, 255), Color.black);
			add(scanPathItem);
			final MenuItem openLocationItem = new MenuItem(new OpenLocationAction(this), "Open location", null, KeyEvent.VK_L, new Color(248, 248, 255), Color.black);
			add(openLocationItem);
		}
		else {
			final MenuItem openFileItem = new MenuItem(new OpenFileAction(this), "Open file", null, KeyEvent.VK_O, new Color(248, 248, 255), Color.black);
			add(openFileItem);
			final MenuItem openLocationItem = new MenuItem(new OpenLocationAction(this), "Open location", null, KeyEvent.VK_L, new Color(248, 248, 255), Color.black);
			add(openLocationItem);
		}
		addPopupMenuListener(new ContextMenuListener(this));
		setMouseHandler();
		setKeyMap();
	}

}
