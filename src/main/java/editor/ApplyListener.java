package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Character animations: forwards any action to MainFrame.editCharacterAnimations with the
 * owning frame; the event is ignored.
 */
final class ApplyListener implements ActionListener {
	
	private MainFrame owner;
	
	ApplyListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MainFrame.editCharacterAnimations(owner);
	}
}
