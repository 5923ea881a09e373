package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Import > Tileset: forwards any action to MainFrame.importTileset; the event is ignored.
 */
final class ImportTilesetListener implements ActionListener {
	
	private MainFrame owner;
	
	ImportTilesetListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.importTileset(owner);
	}
	
}
