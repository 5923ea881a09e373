package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the mask dialog's performSettingsAction; the event is ignored.
 */
final class SettingsActionListener implements ActionListener {
	
	private MaskEditorDialog owner;

	SettingsActionListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.performSettingsAction();
	}
	
}
