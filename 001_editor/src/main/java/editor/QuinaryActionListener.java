package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class forwards action events to the quinary action of the main frame.
 */
final class QuinaryActionListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new quinary action listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	QuinaryActionListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Delegates to a static MainFrame method with the stored frame. The listener keeps no
		// other state.
		MainFrame.runQuinaryAction(owner);
	}
}
