package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Import > Tileset: forwards any action to MainFrame.importTileset with the owning frame;
 * the event is ignored.
 */
final class ClearListener implements ActionListener {
	
	private MainFrame owner;
	
	ClearListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.importTileset(owner);
	}
	
}
