package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tools > Movements: forwards any action to MainFrame.editMovements with the owning frame; the
 * event is ignored.
 */
final class ResetListener implements ActionListener {
	
	private MainFrame owner;

	ResetListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.editMovements(owner);
	}
	
}
