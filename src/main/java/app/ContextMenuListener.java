/*
 * Restores the pie's hover feedback after its context menu closes or is cancelled: the slice under
 * the cursor may have its label highlighted again, or else the hovered label gets its tooltip
 * back, each after the pie's delay.
 */
package app;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class ContextMenuListener implements PopupMenuListener {

	final PieContextMenu menu;

	ContextMenuListener(final PieContextMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
	}

	@Override
	public final void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
		// The slice index takes priority; when both indexes are -1 nothing is restored.
		final int i = menu.owner.sliceIndex;
		final int j = menu.owner.hoverIndex;
		if (i >= 0) {
			// Possibly redraw the highlighted slice that we dimmed when starting the context menu.
			menu.owner.highlightSliceDelayed(i);
		}
		else if (j >= 0)
			menu.owner.showTooltipDelayed(j);
	}

	@Override
	public final void popupMenuCanceled(final PopupMenuEvent e) {
		final int i = menu.owner.sliceIndex;
		final int j = menu.owner.hoverIndex;
		if (i >= 0)
			menu.owner.highlightSliceDelayed(i);
		else if (j >= 0)
			menu.owner.showTooltipDelayed(j);
	}

}
