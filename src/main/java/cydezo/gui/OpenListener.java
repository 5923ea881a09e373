package cydezo.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the open menu item.
 * 
 * @see MainFrame
 * @see ActionListener
 */
final class OpenListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            main frame
	 */
	OpenListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Shows the file chooser again. Cancelling keeps the current level.
		frame.openFile();
	}
}
