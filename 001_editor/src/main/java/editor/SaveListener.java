package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the owning frame's save; the event is ignored.
 */
final class SaveListener implements ActionListener {
	
	private MainFrame owner;
	
	SaveListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.save();
	}
	
}
