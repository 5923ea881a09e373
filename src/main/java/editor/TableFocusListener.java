package editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Every focus gain saves the currently selected event; losing focus does nothing.
 */
final class TableFocusListener implements FocusListener {
	
	private EventEditDialog owner;

	TableFocusListener(EventEditDialog d) {
		owner = d;
	}
	
	public final void focusGained(FocusEvent e) {
		owner.saveEvent(owner.getSelectedEvent());
	}
	
	public final void focusLost(FocusEvent e) {
		// unused
	}
	
}
