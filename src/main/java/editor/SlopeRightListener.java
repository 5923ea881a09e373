package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Slope right: fills the mask with the triangle that is solid on its right side; the event is
 * ignored.
 */
final class SlopeRightListener implements ActionListener {
	
	private MaskEditorDialog owner;

	SlopeRightListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MaskEditorDialog.fillLowerRightTriangle(owner);
	}
	
}
