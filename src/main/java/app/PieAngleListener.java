package app;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PieAngleListener extends MouseAdapter {

	final PieComponent owner;

	PieAngleListener(final PieComponent pie) {
		super();
		owner = pie;
	}

	/**
	 * Determine the x/y position of a point in opposition to the center of the disk.
	 * The center of the disk is the origin and not the upper left point of the canvas,
	 * with y pointing up. We need this for deciding when to highlight/dehighlight one
	 * of the slices: from the angle of the mouse cursor we check all slices to
	 * determine over which slice we are (or none when the mouse is outside of the
	 * slices range).
	**/
	@Override
	public final void mouseMoved(final MouseEvent mevt) {
		final Point pt = owner.getMousePosition();
		if (pt == null)
			return;
		// We have to subtract the center of the disk in order to map to the origin
		final int x = pt.x - owner.center.x;
		// y is flipped so it grows upward, as in math coordinates.
		final int y = owner.center.y - pt.y;
		// map the x/y pos the angle with respect to the positive x-axis
		final double radius = Math.sqrt(x * x + y * y);
		final double cos = x / radius;
		final double sin = y / radius;
		// acos gives 0..PI, so angles below the x-axis are mirrored into PI..2PI. For x=0 and
		// y=-10: cos 0, sin -1, angle 2PI - PI/2 = 3PI/2.
		final double angle = sin >= 0 ? Math.acos(cos) : 2 * Math.PI - Math.acos(cos);
		// While a slice is active only that slice is tested. The others are scanned only after it
		// is left.
		if (owner.sliceIndex >= 0) {
			// the angle must fall within the slice and the radius must be on the disk (larger than 50)
			if (isWithinRadius(radius) && isInSlice(angle, owner.sliceIndex))
				return;
			// We left the slice and dehighlight it
			owner.menu.setVisible(false);
			owner.unhighlightSliceDelayed(owner.sliceIndex);
			owner.sliceIndex = -1;
		}
		else if (isWithinRadius(radius)) {
			for (int i = 0; i < owner.model.sliceAngles.size(); i++) {
				if (isInSlice(angle, i)) {
					owner.menu.setVisible(false);
					owner.sliceIndex = i;
					owner.highlightSliceDelayed(owner.sliceIndex);
					break;
				}
			}
		}
	}

	/**
	 * This method only decides whether a point might be inside the range of
	 * the slices. The slice under the cursor is then found by checking the
	 * angles of all slices.
	 */
	private static boolean isWithinRadius(final double r) {
		// the radius must be in the interval (50, pieDiameter / 2]
		return r <= App.options.pieDiameter / 2 && r > 50.0;
	}

	/**
	 * Slice bounds are half-open [start, end), so an angle on a shared boundary belongs to one
	 * slice only.
	 */
	private boolean isInSlice(final double angle, final int i) {
		return angle >= owner.model.sliceAngles.get(i)[0]
			&& angle < owner.model.sliceAngles.get(i)[1];
	}

}
