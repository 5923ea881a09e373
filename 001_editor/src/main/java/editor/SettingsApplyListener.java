package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the mask dialog's applySettings; the event is ignored.
 */
final class SettingsApplyListener implements ActionListener {
	
	private MaskEditorDialog owner;

	SettingsApplyListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.applySettings();
	}
	
}
