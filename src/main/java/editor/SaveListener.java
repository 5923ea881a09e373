package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Create save game: forwards any action to MainFrame.createSaveGame with the owning frame;
 * the event is ignored.
 */
final class SaveListener implements ActionListener {
	
	private MainFrame owner;
	
	SaveListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.createSaveGame(owner);
	}
	
}
