package cydezo.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Listener for OK button of EventPickerDialog.
 * 
 * @see EventPickerDialog
 * @see ActionListener
 */
final class EventPickerOkListener implements ActionListener {

	private EventPickerDialog dialog;

	/**
	 * Constructor.
	 * 
	 * @param dialog
	 *            dialog to listen to
	 */
	EventPickerOkListener(EventPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The dialog closes only with a selection. result is set before dispose so showDialog
		// returns 1.
		if (dialog.list.getSelectedIndex() >= 0) {
			dialog.result = 1;
			dialog.dispose();
		} else {
			JOptionPane.showMessageDialog(
				dialog,
				"Please select an event.",
				"Error",
				JOptionPane.ERROR_MESSAGE);
		}
	}
}
