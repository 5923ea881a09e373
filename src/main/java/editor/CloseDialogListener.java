/*
 * Closes the movements dialog on any action, without reading or saving any of its values.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
	
	private MovementsDialog owner;

	CloseDialogListener(MovementsDialog m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.dispose();
	}
	
}
