package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Show events: forwards any action to MainFrame.updateShowEvents; the event is ignored.
 */
final class ShowEventsListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new show events listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	ShowEventsListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Delegates to a static MainFrame method with the stored frame. The listener keeps no
		// other state.
		MainFrame.updateShowEvents(owner);
	}
}
