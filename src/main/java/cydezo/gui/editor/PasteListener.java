package cydezo.gui.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteListener implements ActionListener {

	private EventEditorPanel editor;
	
	PasteListener(EventEditorPanel editor) {
		this.editor = editor;
	}
	
	/**
	 * Passes the selected cell to the editor's placeEvent, with no dialog in between.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		this.editor.placeEvent();
	}
}
