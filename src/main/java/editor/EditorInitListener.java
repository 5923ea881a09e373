package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > New: forwards any action to MainFrame.newLevel with the owning frame; the event is
 * ignored.
 */
final class EditorInitListener implements ActionListener {

	private MainFrame owner;
	
	EditorInitListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.newLevel(owner);
	}
	
}
