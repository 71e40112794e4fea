/*
 * Label that pops up beside a pie-chart item with that item's tooltip text, sized 650 by 150 and
 * placed away from the chart's center.
 */
package app;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import o.font;

public final class ItemTooltip extends JLabel
{
	final PieComponent owner;
	final Point location = new Point();
	
	ItemTooltip(PieComponent owner)
	{
		super();
		this.owner = owner;
		this.setFont(font.factory(12, Color.black, "sans", "bold"));
		this.setBackground(new Color(248, 248, 255));
		this.setHorizontalAlignment(SwingConstants.CENTER);
		this.setOpaque(true);
		Border outer = BorderFactory.createRaisedBevelBorder();
		Border inner = BorderFactory.createLoweredBevelBorder();
		this.setBorder(new CompoundBorder(new CompoundBorder(outer, inner), new EmptyBorder(20, 20, 20, 20)));
	}
	
	public final void showItem(int index)
	{
		Rectangle rectangle = this.owner.rects.get(index);
		int dx = rectangle.x - this.owner.getCenter().x;
		int dy = this.owner.getCenter().y - rectangle.y;
		// A rectangle left of center gets the tooltip starting at its left edge; otherwise the
		// tooltip's right edge lines up with the rectangle's right edge.
		this.location.x = dx < 0? rectangle.x : rectangle.x + rectangle.width - 650;
		// Screen y grows downward, so dy < 0 means the item is below center and the tooltip goes
		// above it. Example: rectangle at (100, 400) with center (300, 300) gives x 100 and y 230.
		this.location.y = dy < 0? rectangle.y - 20 - 150 : rectangle.y + 30;
		this.setBounds(this.location.x, this.location.y, 650, 150);
		this.setText(this.owner.model.tooltips.get(index));
		this.setVisible(true);
	}
}
