package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tools > Events: forwards any action to MainFrame.editEvents; the event is ignored.
 */
final class EditEventsListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new edit events listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	EditEventsListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Delegates to a static MainFrame method with the stored frame. The listener keeps no
		// other state.
		MainFrame.editEvents(owner);
	}
}
