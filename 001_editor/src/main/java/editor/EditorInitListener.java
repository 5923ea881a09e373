package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the owning frame's init; the event is ignored.
 */
final class EditorInitListener implements ActionListener {

	private MainFrame owner;
	
	EditorInitListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.init();
	}
	
}
