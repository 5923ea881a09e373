package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Save: forwards any action to MainFrame.save with the owning frame; the event is ignored.
 */
final class EditorCommandListener implements ActionListener {

	private MainFrame owner;

	EditorCommandListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.save(owner);
	}

}
