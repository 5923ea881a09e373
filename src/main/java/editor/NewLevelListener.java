package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > New: forwards any action to MainFrame.newLevel; the event is ignored.
 */
final class NewLevelListener implements ActionListener {

	private MainFrame owner;
	
	NewLevelListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.newLevel(owner);
	}
	
}
