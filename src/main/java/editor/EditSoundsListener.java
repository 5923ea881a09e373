package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tools > Sounds: forwards any action to MainFrame.editSounds; the event is ignored.
 */
final class EditSoundsListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new edit sounds listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	EditSoundsListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Delegates to a static MainFrame method with the stored frame. The listener keeps no
		// other state.
		MainFrame.editSounds(owner);
	}
}
