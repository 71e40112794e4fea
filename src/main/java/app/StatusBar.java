/*
 * Status bar that shows scan totals on the left and memory figures in MB plus scan time on the
 * right. The constructor registers it in CMap as "statusBar" and fills the labels with zero
 * placeholders and current memory readings. update copies the counts and size from a scanned root
 * DirectoryNode and the elapsed time from a Chrono. reset restores the zero texts. The memory
 * labels are re-read on every update and reset, so they show readings from the moment of that
 * call.
 */
package app;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import o.font;
import o.memory;
import o.size;
import o.swing.Flow;
import o.swing.Label;
import o.swing.Separator;
import o.util.CMap;
import o.util.Chrono;

/**
 * The status bar of the application.
 */
public class StatusBar extends JPanel {
	/**
	 * The labels are kept as fields so update and reset can rewrite their text in place instead of
	 * rebuilding the bar.
	 */
	final Label levelLabel;
	final Label directoriesLabel;
	final Label filesLabel;
	final Label sizeLabel;
	final Label timeLabel;
	final Label usedLabel;
	final Label freeLabel;
	final Label totalLabel;
	final Label maxLabel;

	public StatusBar() {
		super(new BorderLayout());
		CMap.put("statusBar", this);

		Font labelsFont = font.factory(14);

		levelLabel
			= new Label(labelsFont, "LEVEL: 0");

		directoriesLabel
			= new Label(labelsFont, "DIRECTORIES: 0 / 0");

		filesLabel
			= new Label(labelsFont, "FILES: 0 / 0");

		sizeLabel
			= new Label(labelsFont, "SIZE: 0");

		timeLabel
			= new Label(labelsFont, "SCANNING TIME: 0");

		usedLabel
			= new Label(labelsFont, "used: "+memory.used("MB"));

		freeLabel
			= new Label(labelsFont, "free: "+memory.free("MB"));

		totalLabel
			= new Label(labelsFont, "total: "+memory.total("MB"));

		maxLabel
			= new Label(labelsFont, "max: "+memory.max("MB"));

		// Left group: level, directories, files and size, divided by 5x20 vertical separators.
		Flow flow1
			= new Flow(
				new JComponent[]{
					levelLabel,
					new Separator(
						SwingConstants.VERTICAL,
						new Dimension(5, 20)
					),
					directoriesLabel,
					new Separator(
						SwingConstants.VERTICAL,
						new Dimension(5, 20)
					),
					filesLabel,
					new Separator(
						SwingConstants.VERTICAL,
						new Dimension(5, 20)
					),
					sizeLabel
				}
			);

		// Right group: a fixed MEMORY caption, the four memory labels, then the scan time after a
		// separator.
		Flow flow2
			= new Flow(
				new JComponent[]{
					new Label(labelsFont, "MEMORY"),
					usedLabel,
					freeLabel,
					totalLabel,
					maxLabel,
					new Separator(
						SwingConstants.VERTICAL,
						new Dimension(5, 20)
					),
					timeLabel
				}
			);

		add(flow1, BorderLayout.WEST);
		add(flow2, BorderLayout.EAST);

	}

	/**
	 * Updates the status bar after each scanning.
	 */
	public final void update(
		DirectoryNode root,
		Chrono chrono
	) {
		// root and chrono are used without null checks, so both must be non-null when update is
		// called.
		levelLabel.setText("LEVEL: "+root.level);

		// Each count pair is shown as 'a / b'. For example, subdirectoryCount 3 and
		// totalDirectories 42 give 'DIRECTORIES: 3 / 42'.
		directoriesLabel.setText(
			"DIRECTORIES: "
			+root.subdirectoryCount
			+" / "
			+root.totalDirectories
		);

		filesLabel.setText(
			"FILES: "
			+root.fileCount
			+" / "
			+root.totalFiles
		);

		// The size is formatted with the unit base chosen in the options, so a change to
		// sizeUnitBase shows up on the next update.
		sizeLabel.setText(
			"SIZE: "
			+size.format(
				App.options.sizeUnitBase,
				root.size
			)
		);

		// The duration gets an ' ms' suffix; for example, a duration of 125 reads 'SCANNING TIME:
		// 125 ms'.
		timeLabel.setText(
			"SCANNING TIME: "
			+chrono.duration()
			+" ms"
		);

		usedLabel.setText(
			"used: "+memory.used("MB")
		);

		freeLabel.setText(
			"free: "+memory.free("MB")
		);

		totalLabel.setText(
			"total: "+memory.total("MB")
		);

		maxLabel.setText(
			"max: "+memory.max("MB")
		);

	}

	/**
	 * Resets the status bar.
	 */
	public final void reset() {
		// These texts match the constructor's initial ones, so a reset bar looks the same as a new
		// one.
		levelLabel.setText("LEVEL: 0");
		directoriesLabel.setText("DIRECTORIES: 0 / 0");
		filesLabel.setText("FILES: 0 / 0");
		sizeLabel.setText("SIZE: 0");
		timeLabel.setText("SCANNING TIME: 0");

		// The memory labels are re-read here instead of zeroed, so they still show current
		// readings after a reset.
		usedLabel.setText("used: "+memory.used("MB"));
		freeLabel.setText("free: "+memory.free("MB"));
		totalLabel.setText("total: "+memory.total("MB"));
		maxLabel.setText("max: "+memory.max("MB"));

	}//end method
}//end class
