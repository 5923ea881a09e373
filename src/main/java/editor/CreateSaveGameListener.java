package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Create save game: forwards any action to MainFrame.createSaveGame; the event is ignored.
 */
final class CreateSaveGameListener implements ActionListener {
	
	private MainFrame owner;
	
	CreateSaveGameListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.createSaveGame(owner);
	}
	
}
