package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class forwards action events to the primary action of the main frame.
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
		MainFrame.runPrimaryAction(owner);
	}
}
