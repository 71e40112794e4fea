package app;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import o.swing.Timer;
import o.util.CMap;

/**
 * A left click scans a marked entry. A right click opens the context menu for the active index.
 */
final class PieClickListener extends MouseAdapter {

	final PieComponent owner;

	PieClickListener(final PieComponent pie) {
		super();
		owner = pie;
	}

	@Override
	public final void mouseClicked(final MouseEvent e) {
		// Single click scans a directory
		if (SwingUtilities.isLeftMouseButton(e)) {
			final int i = owner.getActiveIndex();
			if (i < 0)
				return;
			// Only directories can be scanned
			if (!owner.isMarked(i))
				return;
			DirectoryNode.showPath(owner.getPath(i), true);
		}
		// Context menu
		else if (SwingUtilities.isRightMouseButton(e)) {
			final int i = owner.getActiveIndex();
			// If we don't hover a slice or a label then don't popup the menu
			if (i < 0)
				return;
			// Delay showing up the menu: If we're over a slice, de-highlight the slice
			if (owner.sliceIndex >= 0)
				owner.unhighlightSliceDelayed(owner.sliceIndex);
			// Otherwise hide the visible tooltip
			else if (owner.hoverIndex >= 0)
				owner.hideTooltipDelayed(owner.hoverIndex);
			// The menu waits 150, longer than the 100 used by the hide and unhighlight calls
			// above. PieContextMenu reads the active index again when it is created.
			Timer.start(150, false, true, (t) -> {
					// If we're over a label, the menu is placed below the label
					Point pt = new Point();
					if (owner.hoverIndex >= 0) {
						// If the item we're over is highlighted, dehighlight it
						// before showing up the context menu
						if (owner.isMarked(i))
							owner.setHighlight(i, false);
						// With a label hovered the active index is that label, so rects.get(i) is
						// its hit area.
						final Rectangle bounds = owner.rects.get(i);
						pt.x = e.getPoint().x;
						pt.y = bounds.y + bounds.height;
					}
					// otherwise it's where the mouse click was
					else
						pt = e.getPoint();
					// A new menu is built for every right click, so its items match whether the
					// active entry is marked.
					owner.menu = new PieContextMenu(CMap.get("pieComponent", PieComponent.class));
					owner.menu.show(pt.x, pt.y);
				});
		}
	}

}
