package cydezo.gui.editor;

import cydezo.model.Cell;

import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

final class TilesetKeyDispatcher implements KeyEventDispatcher {

	// Ref./pointer to parent editor
	private EventEditorPanel editor;
	
	TilesetKeyDispatcher(EventEditorPanel editor) {
		this.editor = editor;
	}
	
	/**
	 * Acts on every R key event, press and release alike, and ignores modifiers; with no level
	 * loaded the key is passed on.
	 */
	public final boolean dispatchKeyEvent(KeyEvent e) {
		// Check for the 'R' key in the editor's window
		if (e.getKeyCode() == KeyEvent.VK_R &&
			this.editor.isOwnKey(e)) {
			
			Cell cell = this.editor.cellUnderCursor();
			if (cell != null) {
				
				// Select the tile of the cell under the cursor
				this.editor.controller.setSelectedTile(
						cell.getTileId()
					);
				
				// Handled event, do not pass along
				return true;
				
			}
		
		}
		
		// Pass event along
		return false;
	}
}
