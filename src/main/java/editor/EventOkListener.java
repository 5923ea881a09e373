/*
 * Handles the event editor's OK button: it saves the selected event, passes the level to the
 * session's listener through levelLoaded, then closes the dialog.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventOkListener implements ActionListener {
	private EventEditDialog owner;

	EventOkListener(final EventEditDialog parent) {
		owner = parent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent action) {
		// Saving first means levelLoaded receives the level with this event already updated.
		owner.saveEvent(owner.getSelectedEvent());

		owner.controller.levelLoaded(owner.data);
		owner.dispose();
	}
}
