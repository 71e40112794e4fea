/*
 * Tests the options dialog against the running program started by Fixture. Each test opens the
 * dialog with a key or the tool bar button and edits the panels on the event thread. It presses
 * the dialog's buttons, then compares App.options, the saved file and the panels. After each test
 * the defaults are put back everywhere, so the tests do not depend on their order.
 */
package app;

import static app.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import o.screen;

/**
 * The options dialog: opening, Ok, Apply, Reset, Cancel and the exclusive check boxes.
 */
class OptionsTest {

	@BeforeAll
	static void startApp() throws Exception {
		start();
	}

	/**
	 * Puts the defaults back in App.options, the file and the panels, and closes the dialog.
	 */
	@AfterEach
	void restore() throws Exception {
		// All four steps run in one event-thread call. App.options, the file and the panels are
		// all back to the defaults before the dialog closes.
		edt(() -> {
			App.options.reset();
			App.options.save();
			dialog().loadPanels();
			dialog().dispose();
		});
		// Lets the closing and any focus timers finish before the next test opens the dialog.
		settle();
	}

	static OptionsDialog dialog() {
		return get("optionsDialog", OptionsDialog.class);
	}

	static OptionsGeneral general() {
		return dialog().generalOptions;
	}

	/**
	 * Opens the options with F12 on the main frame and waits for the dialog.
	 */
	static void open() throws Exception {
		press(root(), "F12");
		waitFor(() -> dialog().isShowing());
	}

	static void click(String button) throws Exception {
		// doClick runs on the event thread and returns once the button's action has finished.
		edt(() -> ScanTest.findButton(dialog(), button).doClick());
	}

	/**
	 * The panels as the user sees them: start directory, base 2, base 10, add, skip, diameter, beam.
	 */
	static List<Object> panels() throws Exception {
		// The order matches expected, so the two lists can be compared whole.
		return edt(() -> List.<Object>of(general().startDirectoryPanel.startDirField.getText(),
			general().unitOptionsPanel.base2Box.isSelected(), general().unitOptionsPanel.base10Box.isSelected(),
			general().inodePanel.addInodeBox.isSelected(), general().inodePanel.skipInodeBox.isSelected(),
			dialog().pieOptions.getPieDiameter(), dialog().pieOptions.getBeamLength()));
	}

	static List<Object> expected(Options options) {
		// The unit base maps to two boxes and the inode mode to an add and skip pair, each pair
		// holding one true value.
		return List.of(options.startDirectory, options.sizeUnitBase == 2, options.sizeUnitBase == 10,
			options.inodeMode, !options.inodeMode, options.pieDiameter, options.beamLength);
	}

	@Test
	void theOptionsButtonF12AndAltPOpenTheDialogOnGeneralCentredWithTheCurrentOptions() throws Exception {
		ToolBar toolBar = (ToolBar) SwingUtilities.getAncestorOfClass(ToolBar.class, get("pathField", PathField.class));
		// The options button is the first child of the tool bar's second component.
		AbstractButton button = (AbstractButton) ((Container) toolBar.getComponent(1)).getComponent(0);
		// Another tab is selected first, to show that opening the dialog returns it to General at
		// index 0.
		edt(() -> dialog().tabs.setSelectedIndex(2));
		// Run through later because the modal dialog blocks the event-thread call that shows it.
		later(button::doClick);
		waitFor(() -> dialog().isShowing());
		assertTrue(dialog().isModal());
		assertSame(frame(), dialog().getOwner());
		assertEquals(0, dialog().tabs.getSelectedIndex());
		assertEquals(List.of("General", "Pie Chart", "List Table", "Update"), edt(() -> {
			List<String> titles = new ArrayList<>();
			for (int i = 0; i < dialog().tabs.getTabCount(); i++)
				titles.add(dialog().tabs.getTitleAt(i));
			return titles;
		}));
		Rectangle area = screen.area();
		// The 800 × 500 dialog is centred: half of each size, 400 and 250, is taken from the
		// screen area's midpoint.
		assertEquals(new Rectangle(area.x + area.width / 2 - 400, area.y + area.height / 2 - 250, 800, 500),
			edt(() -> dialog().getBounds()));
		assertEquals(expected(App.options), panels());
		click("Cancel");
		assertFalse(dialog().isShowing());

		edt(() -> dialog().tabs.setSelectedIndex(1));
		open();
		assertEquals(0, dialog().tabs.getSelectedIndex());
		click("Cancel");
		// The dialog is left open here; restore disposes it.
		press(root(), "alt pressed P");
		waitFor(() -> dialog().isShowing());
	}

	@Test
	void okSavesClosesAppliesToTheShownDirectoryAndFocusesThePathField() throws Exception {
		Path root = tree("a.bin:3000", "b.bin:2000");
		scan(root);
		press(root(), "F1");
		open();
		edt(() -> {
			general().unitOptionsPanel.base10Box.doClick();
			general().inodePanel.addInodeBox.doClick();
			dialog().pieOptions.pieDiameterSpinner.set(500);
			dialog().pieOptions.beamLengthSpinner.set(40);
		});
		click("Ok");
		assertFalse(dialog().isShowing());
		// The values are checked in App.options and again after reloading from the file, so both
		// the memory copy and the saved copy hold them.
		for (Options options : new Options[]{App.options, Options.load()})
			assertEquals(List.of(10, true, 500, 40),
				List.of(options.sizeUnitBase, options.inodeMode, options.pieDiameter, options.beamLength));
		assertEquals(root, App.currentPath);
		// With base 10, 3000 + 2000 = 5000 B shows as 5.00 KB. This shows that Ok shows the
		// current directory again with the new unit.
		assertEquals("SIZE: 5.00 KB", get("statusBar", StatusBar.class).sizeLabel.getText());
		assertEquals(List.of("3.00 KB", "2.00 KB"), listColumn(4));
		PieComponent pie = get("piePanel", PiePanel.class).canvas;
		List<String> labels = new ArrayList<>(pie.model.labels);
		labels.sort(null);
		assertTrue(labels.get(0).startsWith("a.bin : 3.00 KB "), labels.toString());
		assertTrue(labels.get(1).startsWith("b.bin : 2.00 KB "), labels.toString());
		// The preferred size grows on both axes with the new diameter, 500, and beam length, 40.
		assertEquals(new Dimension(500 + 2 * (15 + 40 + 400), 500 + 2 * (15 + 40 + 12 + 60)), pie.getPreferredSize());

		// A click on the status bar gives the frame focus, since nothing else returns it after the
		// dialog closes.
		focusFrame();
		waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()
			== get("pathField", PathField.class));
	}

	@Test
	void applySavesAndStaysOpenAndTheSavedStartDirectoryIsTheNextStartOne() throws Exception {
		Path start = tree("s.bin:10");
		scan("");
		open();
		edt(() -> general().startDirectoryPanel.startDirField.setText(start.toString()));
		// No directory is shown, so none is shown again.
		click("Apply");
		// Apply saves without closing the dialog.
		assertTrue(dialog().isShowing());
		assertEquals(start.toString(), App.options.startDirectory);
		assertEquals(start.toString(), Options.load().startDirectory);
		assertNull(App.currentPath);
		assertEquals("", edt(() -> get("pathField", PathField.class).getText()));
	}

	@Test
	void resetPutsTheDefaultsBackUnsavedAndCancelDropsEdits() throws Exception {
		open();
		edt(() -> {
			general().unitOptionsPanel.base10Box.doClick();
			dialog().pieOptions.pieDiameterSpinner.set(600);
		});
		click("Apply");
		// This is the file as Apply left it, with base 10 and diameter 600.
		String saved = Files.readString(Options.file());
		Options defaults = new Options();

		// Reset puts the defaults in App.options and in the panels, but does not write the file.
		click("Reset");
		assertTrue(dialog().isShowing());
		assertEquals(expected(defaults), expected(App.options));
		assertEquals(expected(defaults), panels());
		assertEquals(saved, Files.readString(Options.file()));

		edt(() -> {
			general().startDirectoryPanel.startDirField.setText("elsewhere");
			general().unitOptionsPanel.base10Box.doClick();
			general().inodePanel.addInodeBox.doClick();
			dialog().pieOptions.pieDiameterSpinner.set(700);
			dialog().pieOptions.beamLengthSpinner.set(50);
		});
		// Cancel drops all five edits, so the panels show the defaults again and neither
		// App.options nor the file changes.
		click("Cancel");
		assertFalse(dialog().isShowing());
		assertEquals(expected(defaults), panels());
		assertEquals(expected(defaults), expected(App.options));
		assertEquals(saved, Files.readString(Options.file()));
	}

	@Test
	void theUnitAndInodeBoxesStayExclusive() throws Exception {
		open();
		UnitOptionsPanel unit = general().unitOptionsPanel;
		InodePanel inode = general().inodePanel;
		// Checks and unchecks the second box of each pair, then unchecks and checks the first.
		for (AbstractButton[] pair : new AbstractButton[][]{{unit.base2Box, unit.base10Box},
				{inode.skipInodeBox, inode.addInodeBox}})
			for (int i = 0; i < 4; i++) {
				// The first two clicks go to the second box of the pair and the last two go to the
				// first. From base 2, clicking base 10 gives false and true; clicking it again
				// gives true and false.
				AbstractButton box = pair[i < 2 ? 1 : 0], other = pair[i < 2 ? 0 : 1];
				boolean was = box.isSelected();
				edt(() -> box.doClick());
				assertEquals(!was, box.isSelected());
				// The other box always takes the clicked box's former state, so exactly one box of
				// each pair stays checked.
				assertEquals(was, other.isSelected());
			}
	}
}
