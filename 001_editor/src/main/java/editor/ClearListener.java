package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the owning frame's clear; the event is ignored.
 */
final class ClearListener implements ActionListener {
	
	private MainFrame owner;
	
	ClearListener(MainFrame m) {
		owner = m;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.clear();
	}
	
}
