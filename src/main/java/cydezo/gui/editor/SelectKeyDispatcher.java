package cydezo.gui.editor;

import cydezo.gui.EventPickerDialog;
import cydezo.model.Level;

import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

final class SelectKeyDispatcher implements KeyEventDispatcher {

	private EventEditorPanel editor;
	
	SelectKeyDispatcher(EventEditorPanel editor) {
		this.editor = editor;
	}
	
	/**
	 * Acts on key release, whereas the plain E dispatcher acts on key press.
	 */
	public final boolean dispatchKeyEvent(KeyEvent e) {
		
		// Check for the Ctrl + E combination in the editor's window
		if (e.getKeyCode() == KeyEvent.VK_E && e.isControlDown() &&
			e.getID() == KeyEvent.KEY_RELEASED &&
			this.editor.isOwnKey(e)) {
			
			this.editor.selectedCell = this.editor.cellUnderCursor();
			if (this.editor.selectedCell != null) {
				
				EventPickerDialog d;
				
				// Create and show the event picker dialog
				d = new EventPickerDialog( 
						(JFrame)this.editor.getTopLevelAncestor(),
						Level.getEventNames(),
						this.editor.selectedCell.getFlags()
					);
				if (d.showDialog() == 1) {
					this.editor.controller.setSelectedEvent(d.getSelectedIndex());
					this.editor.placeEvent();
				}
				// Reported as handled even when the dialog is cancelled, so Ctrl+E over a cell is
				// always consumed.
				return true;
				
			}
			
		}
		// Otherwise, pass the event along
		return false;
		
	}

}
