package cydezo.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for properties menu item.
 * 
 * @see PropertiesDialog
 * @see MainFrame
 */
final class PropertiesListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            main frame
	 */
	PropertiesListener(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// A new modal dialog is built each time, so it shows the level's current values. Nothing
		// opens while no level is loaded.
		if (frame.controller.getLevel() == null) {
			return;
		}
		PropertiesDialog dlg = new PropertiesDialog(frame, frame.controller);
		dlg.showDialog();
	}
}
