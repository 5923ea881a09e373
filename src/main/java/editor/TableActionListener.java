package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action loads the selected event into the dialog; nothing is saved here.
 */
final class TableActionListener implements ActionListener {
	
	private EventEditDialog owner;

	TableActionListener(EventEditDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.loadEvent(owner.getSelectedEvent());
	}
	
}
