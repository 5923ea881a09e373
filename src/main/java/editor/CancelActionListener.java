package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {

    private NewLevelDialog dialog;

    /**
     * Instantiates a new CancelActionListener.
     *
     * @param dia The dialog the listener is attached to
     */
    CancelActionListener(final NewLevelDialog dia) {
        this.dialog = dia;
    }

    /**
     * Handles the action event.
     * @param ae The action event
     */
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        // 0 marks cancellation. It is set before dispose so the waiting caller reads it after the
        // modal dialog closes.
        this.dialog.result = 0;
        this.dialog.dispose();
    }

}
