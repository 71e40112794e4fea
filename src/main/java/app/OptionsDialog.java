package app;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import o.swing.TabbedPane;
import o.util.CMap;

/**
 * The modal options dialog: a tab a panel, and the buttons below.
 */
final class OptionsDialog extends JDialog {
	final TabbedPane tabs;
	final OptionsGeneral generalOptions;
	final OptionsPie pieOptions;
	/**
	 * The size that ShowDialogAction centres on the screen.
	 */
	final int width = 800;
	final int height = 500;

	OptionsDialog(JFrame frame) {
		super(frame, "Options", true);
		CMap.put("optionsDialog", this);
		generalOptions = new OptionsGeneral();
		pieOptions = new OptionsPie();
		tabs = new TabbedPane(JTabbedPane.TOP);
		for (JComponent panel : new JComponent[]{generalOptions, pieOptions, new OptionsList(), new OptionsUpdate()})
			tabs.addTab(panel.getName(), panel);
		add(tabs, BorderLayout.CENTER);
		add(new ButtonPanel(this), BorderLayout.SOUTH);
	}//end constructor

	final void setGeometry(Rectangle geometry) {
		setBounds(geometry);
	}//end method

	/**
	 * Shows App.options in the panels, dropping unsaved edits.
	 */
	final void loadPanels() {
		generalOptions.refresh();
		pieOptions.refresh();
	}//end method

	/**
	 * Reads the panels into App.options and saves them. The directory shown is shown again, so
	 * that the unit and the pie sizes take effect at once.
	 */
	final void saveOptions() {
		App.options.startDirectory = generalOptions.startDirectoryPanel.getStartDirectory();
		App.options.sizeUnitBase = generalOptions.unitOptionsPanel.selectedBase();
		App.options.inodeMode = generalOptions.inodePanel.isAddInodeSelected();
		App.options.pieDiameter = pieOptions.getPieDiameter();
		App.options.beamLength = pieOptions.getBeamLength();
		App.options.save();
		if (App.currentPath != null)
			DirectoryNode.showPath(App.currentPath.toString(), false);
	}//end method

}//end class
