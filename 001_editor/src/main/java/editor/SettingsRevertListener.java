package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the mask dialog's revertSettings; the event is ignored.
 */
final class SettingsRevertListener implements ActionListener {
	
	private MaskEditorDialog owner;

	SettingsRevertListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.revertSettings();
	}
	
}
