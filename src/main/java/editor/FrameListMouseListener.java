package editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the frame list removes the selected frame.
 */
final class FrameListMouseListener extends MouseAdapter {

	private AnimationEditor editor;

	FrameListMouseListener(AnimationEditor editor) {
		this.editor = editor;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			editor.removeSelectedFrame();
		}
	}

}
