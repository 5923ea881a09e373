package cydezo.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for Cancel button of EventPickerDialog.
 * 
 * @see EventPickerDialog
 * @see ActionListener
 */
final class EventPickerCancelListener implements ActionListener {

	private EventPickerDialog dialog;

	/**
	 * Constructor.
	 * 
	 * @param dialog
	 *            dialog to listen to
	 */
	EventPickerCancelListener(EventPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// A result of 0 tells the caller nothing was picked, even if a list row is still selected.
		dialog.result = 0;
		dialog.dispose();
	}
}
