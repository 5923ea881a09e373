/*
 * Marks the mask editor dialog as cancelled by setting its result to 0, then closes it.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	
	private MaskEditorDialog owner;

	CancelListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.result = 0;
		owner.dispose();
	}
	
}
