package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Accessory animations: forwards any action to MainFrame.editAccessoryAnimations with the
 * owning frame; the event is ignored.
 */
final class EditAccessoryAnimationsListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new edit accessory animations listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	EditAccessoryAnimationsListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Delegates to a static MainFrame method with the stored frame. The listener keeps no
		// other state.
		MainFrame.editAccessoryAnimations(owner);
	}
}
