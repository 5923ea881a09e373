/*
 * When the event combo fires, loads the event now selected in the owning event edit dialog into
 * its fields.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventComboListener implements ActionListener {
	
	private EventEditDialog owner;

	EventComboListener(EventEditDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.loadEvent(owner.getSelectedEvent());
	}
	
}
