package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutCloseListener implements ActionListener {

    private AboutDialog dialog;

    /**
     * Instantiate a new AboutCloseListener object.
     *
     * @param dia The dialog the listener is attached to
     */
    AboutCloseListener(final AboutDialog dia) {
        this.dialog = dia;
    }

    /**
     * Handles the action event.
     * @param ae The action event
     */
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        // Disposing ends the modal wait, so showDialog returns and the dialog's window resources
        // are released.
        this.dialog.dispose();
    }
}
