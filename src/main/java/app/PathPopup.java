/*
 * Undecorated dialog that lists path suggestions below the path field. setPaths fills the list,
 * and showBelowField sizes and places the dialog under the field found in CMap. hidePopup and
 * activate switch the window's focusability off and on, so the popup only takes keyboard focus
 * once it is activated. Enter, Escape, Up and Down on the list go to the four popup actions, and
 * PopupMouseHandler tracks the pointer and handles clicks. The row height is used for the list
 * rows, the viewport border and the dialog height, and PopupMouseHandler relies on the border
 * being one row wide.
 */
package app;

import java.awt.Color;
import java.awt.Point;
import java.nio.file.Path;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

import o.keyboard;
import o.screen;
import o.swing.List;
import o.util.CMap;

@SuppressWarnings("serial")
public class PathPopup extends JDialog {

    /**
     * Pixel height of one list row; it is also the width of the empty viewport border on each
     * side.
     */
    final int rowHeight;

    final List pathList;
    final JScrollPane scrollPane;

    PathPopup(JFrame frame, int rowHeight) {
        super(frame);
        // Registers this popup under the key pathList, in the same registry from which
        // showBelowField fetches the field under pathField.
        CMap.put("pathList", this);

        this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

        this.setUndecorated(true);
        this.setResizable(false);
        // While the window is unfocusable it can be shown without pulling keyboard focus away from
        // the path field.
        this.setFocusableWindowState(false);

        //++ This is an arbitrary value.
        this.rowHeight = rowHeight = 20;
        // The list is built with the fixed row height of 20, and the constructor parameter is
        // overwritten before it is used.
        this.pathList = new List("single-selection", "vertical", rowHeight);
        PopupMouseHandler mouseHandler = new PopupMouseHandler(this);
        this.pathList.addMouseListener(mouseHandler);
        this.pathList.addMouseMotionListener(mouseHandler);

        this.scrollPane = new JScrollPane(this.pathList);
        this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // The border is one row high on every side, so showBelowField adds two rows to the height
        // and PopupMouseHandler subtracts one row from the pointer position.
        this.scrollPane.setViewportBorder(
            BorderFactory.createEmptyBorder(rowHeight, rowHeight, rowHeight, rowHeight)
        );
        this.scrollPane.setBackground(Color.white);
        this.add(this.scrollPane);

        this.bindKeys();
    }

    public final void setPaths(Path[] paths) {
        this.pathList.setListData(paths);
    }

    /**
     * Sizes and places the popup, and requires the path field to be on screen for
     * getLocationOnScreen to work.
     */
    public final void showBelowField() {
        // The list rows plus two, at most 4/5 of the screen height rounded down to whole rows.
        double height = screen.size().height * 0.8;
        // For example, a 1080 px screen gives 864, and 864 % 20 = 4, so the maximum height is 860.
        double maxHeight = height - (height % this.rowHeight);
        int rowCount = this.pathList.getModel().getSize() + 2;
        int prefHeight = rowCount * this.rowHeight;
        // For example, 10 paths give 12 rows × 20 = 240 px, below 860, so the popup is 240 px
        // high.
        int popupHeight = (int) Math.min(prefHeight, maxHeight);
        PathField pathField = CMap.get("pathField", PathField.class);
        Point pos = pathField.getLocationOnScreen();
        // The popup sits directly under the field and has the same width.
        this.setBounds(pos.x, pos.y + pathField.getHeight(), pathField.getWidth(), popupHeight);
        this.setVisible(true);
    }

    public final void hidePopup() {
        // Makes the window unfocusable again, so the next showBelowField does not take focus.
        this.setFocusableWindowState(false);
        this.setVisible(false);
    }

    /**
     * Focusability must be switched on before focus is requested, or the dialog cannot receive it.
     */
    public final void activate() {
        this.setFocusableWindowState(true);
        this.requestFocus();
        this.pathList.requestFocusInWindow();
        // Row 0 is selected when nothing is selected yet.
        int index = this.pathList.getSelectedIndex() < 0 ? 0 : this.pathList.getSelectedIndex();
        this.pathList.setSelectedIndex(index);
        this.pathList.ensureIndexIsVisible(index);
    }

    private void bindKeys() {
        keyboard.setKeyCommand(
            this.pathList, 0, "ENTER", new SelectPathAction(this));
        keyboard.setKeyCommand(
            this.pathList, 0, "ESCAPE", new CancelPopupAction(this));
        keyboard.setKeyCommand(
            this.pathList, 0, "UP", new PreviousItemAction(this));
        keyboard.setKeyCommand(
            this.pathList, 0, "DOWN", new NextItemAction(this));
    }
}
