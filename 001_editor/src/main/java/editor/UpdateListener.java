package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the owning frame's update; the event is ignored.
 */
final class UpdateListener implements ActionListener {
	
	private MainFrame owner;

	UpdateListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.update();
	}
	
}
