package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Character animations: forwards any action to MainFrame.editCharacterAnimations; the
 * event is ignored.
 */
final class EditCharacterAnimationsListener implements ActionListener {
	
	private MainFrame owner;
	
	EditCharacterAnimationsListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.editCharacterAnimations(owner);
	}
}
