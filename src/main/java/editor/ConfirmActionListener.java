package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmActionListener implements ActionListener {

    private NewLevelDialog dialog;

    /**
     * Instantiate a new ConfirmActionListener object.
     *
     * @param dia The dialog the listener is attached to
     */
    ConfirmActionListener(final NewLevelDialog dia) {
        this.dialog = dia;
    }

    /**
     * Handles the action event
     * @param ae The action event
     */
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        // Result 2 means copy mode was chosen and 1 a plain confirm; cancel uses 0. It is stored
        // before dispose so the caller sees it once the modal dialog returns.
        if (this.dialog.copyModeButton.isSelected()) {
            this.dialog.result = 2;
        } else {
            this.dialog.result = 1;
        }
        this.dialog.dispose();
    }
}
