/*
 * Disposes the character animations dialog when its OK button fires; the combo listeners have
 * already stored the selections.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener {
    private CharacterAnimationsDialog dialog;

    DialogCloseListener(CharacterAnimationsDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
