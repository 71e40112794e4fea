package app;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import o.util.CMap;

/**
 * The PIE tab: the pie chart of a listing in a scroll pane.
 */
final class PiePanel extends JPanel {
	final PieComponent canvas;
	final Chart chart;
	/**
	 * Run once the panel is shown, so that a pointer already over the chart is picked up.
	 */
	final MouseMotionPoker mouseMotionPoker;

	PiePanel(RowData rowData) {
		super(new BorderLayout());
		CMap.put("piePanel", this);
		canvas = new PieComponent(rowData);
		chart = new Chart(canvas);
		mouseMotionPoker = new MouseMotionPoker(this, (byte) 0);
		add(chart);
	}//end constructor

	/**
	 * The scroll pane of the chart. The pie fills its view when there is room, and centres itself.
	 */
	static final class Chart extends JScrollPane {
		Chart(PieComponent canvas) {
			super(canvas);
		}

		final void refresh() {
			revalidate();
			repaint();
		}//end method
	}//end class

}//end class
