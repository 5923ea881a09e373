/*
 * Marks the mask editor dialog as accepted by setting its result to 1, then closes it.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcceptListener implements ActionListener {
	
	private MaskEditorDialog owner;

	AcceptListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.result = 1;
		owner.dispose();
	}
	
}
