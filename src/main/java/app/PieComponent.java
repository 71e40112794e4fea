package app;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import o.font;
import o.shape;
import o.swing.Timer;
import o.util.CMap;

/**
 * Draws the pre-rendered pie image and keeps hit areas for its outside labels. The three listeners
 * added in the constructor share hoverIndex and sliceIndex with it.
 */
public class PieComponent extends JComponent {

	final PieChartImage model;
	private final Dimension size = new Dimension();
	private final ItemTooltip tooltip = new ItemTooltip(this);
	private final Point offset = new Point(0, 0);
	/**
	 * The center of the disk
	 */
	final Point center = new Point();
	/**
	 * Label hit areas in component coordinates, rebuilt on every paint, so the list is empty until
	 * the first paint. Index i matches model.labels, paths, types and tooltips.
	 */
	final List<Rectangle> rects = new ArrayList<>();
	private final Font highlightFont = font.factory(12, Color.blue, "sans", "bold");
	private final Font plainFont = font.factory(12, Color.black, "sans", "bold");
	/**
	 * Index of the currently hovered label on the outside of the pie. It's the
	 * index of a rectangle into the list of rectangles.
	 */
	int hoverIndex = -1;
	/**
	 * Index of the slice under the mouse cursor
	 */
	int sliceIndex = -1;
	PieContextMenu menu = new PieContextMenu();

	public final int getSliceIndex() {
		return sliceIndex;
	}

	public final int getHoverIndex() {
		return hoverIndex;
	}

	/**
	 * Returns the index of the slice or (external) label that's close to the mouse cursor.
	 */
	public final int getActiveIndex() {
		if (hoverIndex >= 0)
			return hoverIndex;
		if (sliceIndex >= 0)
			return sliceIndex;
		return -1;
	}

	public final boolean isActiveMarked() {
		return isMarked(getActiveIndex());
	}

	public final String getActivePath() {
		return getPath(getActiveIndex());
	}

	public final Rectangle getRect(final int i) {
		return rects.get(i);
	}

	private String getLabel(int i) {
		return model.labels.get(i);
	}

	public final String getTooltipText(final int i) {
		return model.tooltips.get(i);
	}

	public final Point getCenter() {
		return center;
	}

	public PieComponent(final RowData rows) {
		CMap.put("pieComponent", this);
		// no layout manager
		// Make room around the pie for the labels and tooltips
		size.height = App.options.pieDiameter;
		// Each side gets 15 + beamLength + 12 + 60 pixels. With diameter 400 and beamLength 30 the
		// height is 400 + 2*117 = 634.
		size.height += 2 * (15 + App.options.beamLength + 12 + 60);
		size.width = App.options.pieDiameter;
		// Each side reserves 400 extra pixels for label text. With diameter 400 and beamLength 30
		// the width is 400 + 2*445 = 1290.
		size.width += 2 * (15 + App.options.beamLength + 400);
		setPreferredSize(size);
		// The model is built with the final size, so the margins above must be set first.
		model = new PieChartImage(rows, size);
		// With no layout manager the tooltip keeps the bounds set in showTooltipDelayed.
		setLayout(null);
		add(tooltip);

		// Manage highlighting and tooltips
		addMouseMotionListener(new PieHoverListener(this));
		// Handle rollouts and rollovers when mouse is moving over one of the slices
		addMouseMotionListener(new PieAngleListener(this));
		// Scan a directory or show the context menu
		addMouseListener(new PieClickListener(this));
	}

	@Override
	public void paintComponent(final Graphics g) {
		final Graphics2D g2 = (Graphics2D)g;
		// It's possible we must center our piechart in the pane
		final Dimension d = getParent().getSize();
		// The chart is centered only when the parent is larger in both dimensions. Otherwise it is
		// drawn at the top-left corner.
		final boolean center = d.width > size.width && d.height > size.height;
		offset.x = center ? getParent().getWidth() / 2 - size.width / 2 : 0;
		offset.y = center ? getParent().getHeight() / 2 - size.height / 2 : 0;
		// compute center point
		this.center.x = model.center.x + offset.x;
		this.center.y = model.center.y + offset.y;
		// now draw the chart using the computed offsets
		g2.drawImage(model, offset.x, offset.y, null);
		// Compute the positions of the rectangles in order to be able to 
		// handle mouse motion and events
		rects.clear();
		for (final Rectangle rect : model.labelBounds)
			rects.add(new Rectangle(rect.x + offset.x, rect.y + offset.y, rect.width, rect.height+5));
	}

	Boolean isMarked(final int i) {
		// Only entries of type ">" are marked. A negative index is never marked.
		return i >= 0 ? model.types.get(i).equals(">") : false;
	}

	final String getPath(final int i) {
		// Returns the path, not the display label. Returns null for a negative index.
		return i >= 0 ? model.paths.get(i) : null;
	}

	public final void showTooltipDelayed(final int i) {
		Timer.start(100, false, true, (t) -> {
				final ItemTooltip tooltip = this.tooltip;
				final Rectangle r = tooltip.owner.getRect(i);
				final int deltaX = r.x - tooltip.owner.getCenter().x;
				final int deltaY = tooltip.owner.getCenter().y - r.y;
				// Place the tooltip towards the center of the pie
				tooltip.location.x = deltaX < 0 ? r.x : r.x + r.width - 650;
				// A label below center gets the 150-high box above it, with a 20-pixel gap. Other
				// labels get it 30 pixels below their top.
				tooltip.location.y = deltaY < 0 ? r.y - 20 - 150 : r.y + 30;
				tooltip.setBounds(tooltip.location.x, tooltip.location.y, 650, 150);
				tooltip.setText(tooltip.owner.getTooltipText(i));
				tooltip.setVisible(true);
				if (isMarked(i)) {
					setHighlight(i, true);
				}
		});
	}

	public final void hideTooltipDelayed(final int i) {
		Timer.start(100, false, true, (t) -> {
				tooltip.setVisible(false);
				if (isMarked(i)) {
					setHighlight(i, false);
				}
		});
	}

	public final void highlightSliceDelayed(final int i) {
		Timer.start(100, false, true, (t) -> {
				// Only directories are highlighted
				if (isMarked(i)) {
					setHighlight(i, true);
				}
		});
	}

	public final void unhighlightSliceDelayed(final int i) {
		Timer.start(100, false, true, (t) -> {
				if (isMarked(i)) {
					setHighlight(i, false);
				}
		});
	}

	/**
	 * Helper method to redraw a highlighted (blue) or plain (black) slice
	 * label.
	 * @param i Index of slice
	 * @param highlight If true, the label is highlighted, else it's painted black
	 */
	final void setHighlight(final int i, final boolean highlight) {
		// It could be -1 if we don't have any data, and a scan may have replaced the chart since
		if (i < 0 || !isShowing())
			return;
		// This draws straight onto the component outside paintComponent. The next repaint draws
		// the image label again without this highlight.
		final Graphics2D g2d = (Graphics2D)getGraphics();
		// Erase the previous label and redraw it in the highlight or plain font
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setBackground(Color.white );
		g2d.setFont(highlight ? highlightFont : plainFont);
		final String label = getLabel(i);
		final Rectangle bounds = shape.stringBounds(g2d, label);
		final Rectangle rect = rects.get(i);
		// Clears the whole hit area, including the extra 5 pixels, so blue and black text never
		// overlap.
		g2d.clearRect(rect.x, rect.y, rect.width, rect.height);
		// drawString takes a baseline, so adding the string height keeps the text inside rect.
		g2d.drawString(label, rect.x, rect.y + bounds.height);
		// Whenever we highlight the label, we turn on a hand cursor, which disappears if the slice is not highlighted
		setCursor(Cursor.getPredefinedCursor(highlight ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
		// The context from getGraphics is released here.
		g2d.dispose();
	}

}
