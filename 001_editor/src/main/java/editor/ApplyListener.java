package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the owning frame's apply; the event is ignored.
 */
final class ApplyListener implements ActionListener {
	
	private MainFrame owner;
	
	ApplyListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.apply();
	}
}
