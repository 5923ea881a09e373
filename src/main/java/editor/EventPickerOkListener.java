package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class EventPickerOkListener implements ActionListener {

    private EventPickerDialog dialog;

    /**
     * Instantiate a new EventPickerOkListener object.
     * @param dia The dialog the listener is attached to
     */
    EventPickerOkListener(final EventPickerDialog dia) {
        this.dialog = dia;
    }

    /**
     * Handles the action event.
     * @param ae The action event
     */
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        // With no selection the dialog stays open and shows an error. So a result of 1 always
        // comes with a selected event for getSelectedEvent.
        if (this.dialog.eventList.getSelectedIndex() >= 0) {
            this.dialog.result = 1;
            this.dialog.dispose();
        } else {
            JOptionPane.showMessageDialog(this.dialog,
                                          "Please select an event.",
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);
        }        
    }
}
