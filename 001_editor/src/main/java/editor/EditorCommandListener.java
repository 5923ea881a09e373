package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the owning frame's executeCommand; the event is ignored.
 */
final class EditorCommandListener implements ActionListener {

	private MainFrame owner;

	EditorCommandListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.executeCommand();
	}

}
