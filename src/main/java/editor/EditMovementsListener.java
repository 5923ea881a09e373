package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tools > Movements: forwards any action to MainFrame.editMovements; the event is ignored.
 */
final class EditMovementsListener implements ActionListener {
	
	private MainFrame owner;

	EditMovementsListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.editMovements(owner);
	}
	
}
