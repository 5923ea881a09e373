package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the owning frame's refresh; the event is ignored.
 */
final class RefreshListener implements ActionListener {
	
	private MainFrame owner;

	RefreshListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.refresh();
	}
	
}
