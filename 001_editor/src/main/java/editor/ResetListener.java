package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the owning frame's reset; the event itself is not read.
 */
final class ResetListener implements ActionListener {
	
	private MainFrame owner;

	ResetListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.reset();
	}
	
}
