package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Undo: forwards any action to MainFrame.undo with the owning frame; the event is ignored.
 */
final class UpdateListener implements ActionListener {
	
	private MainFrame owner;

	UpdateListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.undo(owner);
	}
	
}
