/*
 * Pointer handler for the path popup list: it selects the row under the pointer as the pointer
 * moves, and opens the selected path on a click.
 */
package app;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

final class PopupMouseHandler extends MouseAdapter {
    final PathPopup popup;

    PopupMouseHandler(PathPopup popup) { this.popup = popup; }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // Opens the row last selected by mouseMoved, which is the row under the pointer.
        DirectoryNode.showPath(((Path) this.popup.pathList.getSelectedValue()).toString(), true);
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        Point p;
        // Returns null while the pointer is outside the popup.
        if ((p = this.popup.getMousePosition()) == null) {
           return;
        }
        // Shift by the viewport border and the scroll offset.
        p.x -= this.popup.rowHeight;
        p.y -= this.popup.rowHeight;
        p.y += this.popup.scrollPane.getVerticalScrollBar().getValue();
        int index = this.popup.pathList.locationToIndex(p);
        this.popup.pathList.setSelectedIndex(index);
    }
}
