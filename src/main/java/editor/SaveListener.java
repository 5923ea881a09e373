package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * File > Save: forwards any action to MainFrame.save; the event is ignored.
 */
final class SaveListener implements ActionListener {

	private MainFrame owner;

	SaveListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.save(owner);
	}

}
