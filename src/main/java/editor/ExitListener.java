package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class disposes the main frame when an action event occurs.
 */
final class ExitListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new exit listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	ExitListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Disposes the whole main frame. This listener itself stores nothing before doing so.
		owner.dispose();
	}
}
