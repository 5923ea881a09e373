package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the owning frame's primary; the event is ignored.
 */
final class EditorPrimaryListener implements ActionListener {

	private MainFrame owner;
	
	EditorPrimaryListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.primary();
	}
	
}
