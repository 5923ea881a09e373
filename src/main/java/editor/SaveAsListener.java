/*
 * Forwards every action it receives to the owning MainFrame's saveAs, ignoring the event's
 * contents.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAsListener implements ActionListener {
	
	private MainFrame owner;

	SaveAsListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.saveAs();
	}
	
}
