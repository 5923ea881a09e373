package cydezo.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for OK button of PropertiesDialog.
 * 
 * @see PropertiesDialog
 * @see ActionListener
 */
final class PropertiesOkListener implements ActionListener {

	private PropertiesDialog dialog;

	/**
	 * Constructor.
	 * 
	 * @param dialog
	 *            dialog to listen to
	 */
	PropertiesOkListener(PropertiesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Values go straight into the level and reach disk only on Save. The casts rely on the
		// spinners using integer number models.
		dialog.level.setDescription(dialog.musicField.getText());
		dialog.level.setGems((Integer)dialog.gemsSpinner.getValue());
		dialog.level.setTime((Integer)dialog.timeLimitSpinner.getValue());
		dialog.dispose();
	}
}
