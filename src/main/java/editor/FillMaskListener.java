package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fill: sets every cell of the mask; the event is ignored.
 */
final class FillMaskListener implements ActionListener {
	
	private MaskEditorDialog owner;

	FillMaskListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MaskEditorDialog.fillMask(owner);
	}
	
}
