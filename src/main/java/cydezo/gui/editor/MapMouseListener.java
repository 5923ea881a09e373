package cydezo.gui.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Passes presses on the map to the editor */
final class MapMouseListener extends MouseAdapter {

	private EventEditorPanel editor;

	MapMouseListener(EventEditorPanel editor) {
		this.editor = editor;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		EventEditorPanel.handleMapClick(this.editor, e);
	}
}
