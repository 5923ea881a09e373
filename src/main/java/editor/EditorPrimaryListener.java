package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Open: forwards any action to MainFrame.openLevel with the owning frame; the event is
 * ignored.
 */
final class EditorPrimaryListener implements ActionListener {

	private MainFrame owner;
	
	EditorPrimaryListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.openLevel(owner);
	}
	
}
