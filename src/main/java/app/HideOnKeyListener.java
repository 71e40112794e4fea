package app;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import o.keyboard;

/**
 * Calls updateSuggestions on every key release except those listed in pathField.ignoredKeys or
 * reported as modified.
 */
final class HideOnKeyListener extends KeyAdapter {
    final PathField pathField;

    HideOnKeyListener(PathField field) {
        pathField = field;
    }

    @Override
    public final void keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyboard.isModifiedKeyEvent(e)) {
            return;
        }
        for (int key : pathField.ignoredKeys) {
            if (keyCode == key) {
                return;
            }
        }
        pathField.updateSuggestions();
    }
}
