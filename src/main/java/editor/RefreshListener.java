package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Properties: forwards any action to MainFrame.editProperties with the owning frame; the
 * event is ignored.
 */
final class RefreshListener implements ActionListener {
	
	private MainFrame owner;

	RefreshListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.editProperties(owner);
	}
	
}
