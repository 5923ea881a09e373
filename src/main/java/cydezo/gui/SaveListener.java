package cydezo.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Listener for save menu item.
 * 
 * @see MainFrame
 * @see ActionListener
 */
final class SaveListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            main frame
	 */
	SaveListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			// Saves over the file last passed to load. LevelWriter reads that same file first to
			// keep the sections it does not edit.
			frame.controller.save(frame.controller.getFile());
		} catch (Exception i) {
			i.printStackTrace();
			JOptionPane.showMessageDialog(frame, "File reading error.", "File error",
				JOptionPane.ERROR_MESSAGE);
		}
	}
}
