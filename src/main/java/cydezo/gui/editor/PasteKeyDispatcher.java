package cydezo.gui.editor;

import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

final class PasteKeyDispatcher implements KeyEventDispatcher {

	private EventEditorPanel editor;
	
	PasteKeyDispatcher(EventEditorPanel editor) {
		this.editor = editor;
	}
	
	public final boolean dispatchKeyEvent(KeyEvent e) {
		
		// Check for the E key pressed without Ctrl in the editor's window
		if (e.getKeyCode() == KeyEvent.VK_E &&
			!e.isControlDown()  && 
			e.getID() == KeyEvent.KEY_PRESSED &&
			this.editor.isOwnKey(e)) {
			
			// The cell under the cursor becomes the selected cell; with no level loaded it is null
			// and the key is passed on.
			this.editor.selectedCell = this.editor.cellUnderCursor();
			if (this.editor.selectedCell != null) {
				
				this.editor.placeEvent();
				return true;
				
			}
			
		}
		// Otherwise, pass the event along
		return false;
		
	}

}
