package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Change sounds: forwards any action to MainFrame.changeSounds; the event is ignored.
 */
final class ChangeSoundsListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new change sounds listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	ChangeSoundsListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Delegates to a static MainFrame method with the stored frame. The listener keeps no
		// other state.
		MainFrame.changeSounds(owner);
	}
}
