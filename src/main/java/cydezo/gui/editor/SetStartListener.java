package cydezo.gui.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetStartListener implements ActionListener {

	private EventEditorPanel editor;
	
	SetStartListener(EventEditorPanel editor) {
		this.editor = editor;
	}
	
	/**
	 * Hands the cell last chosen on the map to the controller's setStartCell.
	 */
	public final void actionPerformed(ActionEvent e) {
		this.editor.controller.setStartCell(this.editor.selectedCell);
	}

}
