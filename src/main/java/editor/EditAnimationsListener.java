package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tools > Animations: forwards any action to MainFrame.editAnimations; the event is ignored.
 */
final class EditAnimationsListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new edit animations listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	EditAnimationsListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Delegates to a static MainFrame method with the stored frame. The listener keeps no
		// other state.
		MainFrame.editAnimations(owner);
	}
}
