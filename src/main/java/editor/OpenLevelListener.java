package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Open: forwards any action to MainFrame.openLevel; the event is ignored.
 */
final class OpenLevelListener implements ActionListener {

	private MainFrame owner;
	
	OpenLevelListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.openLevel(owner);
	}
	
}
