package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tools > Attacks: forwards any action to MainFrame.editAttacks; the event is ignored.
 */
final class EditAttacksListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new edit attacks listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	EditAttacksListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Delegates to a static MainFrame method with the stored frame. The listener keeps no
		// other state.
		MainFrame.editAttacks(owner);
	}
}
