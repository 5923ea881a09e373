/*
 * When the watched component gains focus, saves the edits for the event currently selected in the
 * owning dialog; losing focus does nothing.
 */
package editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class EventFocusListener implements FocusListener {
	
	private EventEditDialog owner;

	EventFocusListener(EventEditDialog d) {
		owner = d;
	}
	
	public final void focusGained(FocusEvent e) {
		owner.saveEvent(owner.getSelectedEvent());
	}
	
	public final void focusLost(FocusEvent e) {
		// unused
	}
	
}
