package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Empty: clears every cell of the mask; the event is ignored.
 */
final class EmptyMaskListener implements ActionListener {
	
	private MaskEditorDialog owner;

	EmptyMaskListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		MaskEditorDialog.clearMask(owner);
	}
	
}
