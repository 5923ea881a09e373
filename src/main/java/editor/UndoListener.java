package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Undo: forwards any action to MainFrame.undo; the event is ignored.
 */
final class UndoListener implements ActionListener {
	
	private MainFrame owner;

	UndoListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.undo(owner);
	}
	
}
