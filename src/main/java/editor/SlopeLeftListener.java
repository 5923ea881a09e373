package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Slope left: fills the mask with the triangle that is solid on its left side; the event is
 * ignored.
 */
final class SlopeLeftListener implements ActionListener {
	
	private MaskEditorDialog owner;

	SlopeLeftListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MaskEditorDialog.fillLowerLeftTriangle(owner);
	}
	
}
