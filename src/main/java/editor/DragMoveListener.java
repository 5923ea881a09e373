/*
 * Passes every mouse drag to the mask editor dialog's dragCell, so cells change while the pointer
 * moves; plain moves are ignored.
 */
package editor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class DragMoveListener implements MouseMotionListener {
	
	private MaskEditorDialog owner;

	DragMoveListener(MaskEditorDialog d) {
		owner = d;
	}
	
	public final void mouseMoved(MouseEvent e) {
		// unused
	}
	
	public final void mouseDragged(MouseEvent e) {
		owner.dragCell();
	}
	
}
