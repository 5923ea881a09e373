package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the mask dialog's saveSettings; the event is ignored.
 */
final class SettingsSaveListener implements ActionListener {
	
	private MaskEditorDialog owner;

	SettingsSaveListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.saveSettings();
	}
	
}
