/*
 * Runs the Select Event menu item by showing an event picker opened on the flags of the editor's
 * selectedCell, which handleMapClick set before showing the menu.
 */
package cydezo.gui.editor;

import cydezo.gui.EventPickerDialog;
import cydezo.model.Level;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class SelectListener implements ActionListener {

	private EventEditorPanel editor;
	
	SelectListener(EventEditorPanel editor) {
		this.editor = editor;
	}
	
	public final void actionPerformed(ActionEvent e) {
		
		EventPickerDialog d;
		
		// Create and show the event picker dialog
		d = new EventPickerDialog( 
				(JFrame)this.editor.getTopLevelAncestor(),
				Level.getEventNames(),
				this.editor.selectedCell.getFlags()
			);
		
		// Only a result of 1 makes the picked index the selected event and places it; any other
		// result does nothing here.
		if (d.showDialog() == 1) {
			this.editor.controller.setSelectedEvent(d.getSelectedIndex());
			this.editor.placeEvent();
		}
		
	}
}
