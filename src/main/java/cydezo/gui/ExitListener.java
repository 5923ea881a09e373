package cydezo.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for exit item.
 * 
 * @see MainFrame
 * @see ActionListener
 */
final class ExitListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            main frame
	 */
	ExitListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Disposes the frame without saving. Unlike the window's close button, this does not call
		// System.exit.
		frame.dispose();
	}
}
