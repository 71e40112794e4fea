package app;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tracks at most one hovered label. While hoverIndex is set, only leaving that rectangle is
 * checked.
 */
final class PieHoverListener extends MouseAdapter {

	final PieComponent owner;

	PieHoverListener(final PieComponent pie) {
		super();
		owner = pie;
	}

	/**
	 * Handle rollovers and rollouts when mouse is moving over the labels of
	 * the slices.
	 */
	@Override
	public final void mouseMoved(final MouseEvent mevt) {
		// getMousePosition is null when the pointer is outside the component.
		Point pt = owner.getMousePosition();
		if (pt == null)
			return;
		if (owner.hoverIndex >= 0) {
			if (!owner.rects.get(owner.hoverIndex).contains(pt)) {
				// The mouse left the label: hide the context menu and the
				// currently shown tooltip
				owner.menu.setVisible(false);
				owner.hideTooltipDelayed(owner.hoverIndex);
				owner.hoverIndex = -1;
			}
		}
		else {
			// No tooltip visible, we can search the labels in order to find the
			// one under the mouse cursor, if any
			for (int i = 0; i < owner.model.paths.size(); i++) {
				// Relies on rects holding one entry per path, as rebuilt in paintComponent.
				if (owner.rects.get(i).contains(pt)) {
					owner.menu.setVisible(false);
					owner.hoverIndex = i;
					owner.showTooltipDelayed(owner.hoverIndex);
					break;
				}
			}
		}
	}

}
