package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventPickerCancelListener implements ActionListener {

    private EventPickerDialog dialog;

    /**
     * Instantiates a new EventPickerCancelListener.
     * @param dia The dialog the listener is attached to
     */
    EventPickerCancelListener(final EventPickerDialog dia) {
        this.dialog = dia;
    }

    /**
     * Handles the action event.
     * @param ae The action event
     */
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        // 0 tells showDialog's caller that nothing was picked. It is set before dispose so it is
        // in place when the modal call returns.
        this.dialog.result = 0;
        this.dialog.dispose();
    }
}
