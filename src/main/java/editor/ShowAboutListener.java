package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help > About: forwards any action to MainFrame.showAbout; the event is ignored.
 */
final class ShowAboutListener implements ActionListener {
	/** Parent frame. */
	private MainFrame owner;

	/**
	 * Instantiates a new show about listener.
	 * 
	 * @param holder
	 *            parent frame
	 */
	ShowAboutListener(final MainFrame holder) {
		owner = holder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Delegates to a static MainFrame method with the stored frame. The listener keeps no
		// other state.
		MainFrame.showAbout(owner);
	}
}
