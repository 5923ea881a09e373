package editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press on the mask canvas toggles the cell under the mouse.
 */
final class MaskMouseListener extends MouseAdapter {

	private MaskEditorDialog owner;

	MaskMouseListener(MaskEditorDialog d) {
		owner = d;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		owner.toggleCell();
	}

}
