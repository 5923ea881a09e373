package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Show events: forwards any action to MainFrame.updateShowEvents with the owning frame; the
 * event is ignored.
 */
final class PrimaryActionListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new primary action listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	PrimaryActionListener(final MainFrame holder) {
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
