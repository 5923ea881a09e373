package cydezo.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Listener for clear item.
 * 
 * @see MainFrame
 * @see ActionListener
 */
final class ClearListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            main frame
	 */
	ClearListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Nothing is asked while no level is loaded.
		if (frame.controller.getLevel() == null) {
			return;
		}
		int value = JOptionPane.showConfirmDialog(
			frame,
			"Are you sure you want to clear the level?",
			"Confirm",
			JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes clears. No, or closing the prompt, leaves the level unchanged.
		if (value == JOptionPane.YES_OPTION) {
			frame.controller.clearLevel();
		}
	}
}
