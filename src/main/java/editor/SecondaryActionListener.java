package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tools > Events: forwards any action to MainFrame.editEvents with the owning frame; the event is
 * ignored.
 */
final class SecondaryActionListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new secondary action listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	SecondaryActionListener(final MainFrame holder) {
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
