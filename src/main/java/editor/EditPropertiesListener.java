package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Properties: forwards any action to MainFrame.editProperties; the event is ignored.
 */
final class EditPropertiesListener implements ActionListener {
	
	private MainFrame owner;

	EditPropertiesListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.editProperties(owner);
	}
	
}
