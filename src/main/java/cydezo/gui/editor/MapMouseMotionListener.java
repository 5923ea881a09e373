/*
 * Hands each map cell the mouse is dragged over to the controller's paintTile, by storing it in
 * the editor's selectedCell first, since paintTile reads that field.
 */
package cydezo.gui.editor;

import cydezo.model.Level;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class MapMouseMotionListener implements MouseMotionListener {

	private EventEditorPanel editor;

	MapMouseMotionListener(EventEditorPanel editor) {
		this.editor = editor;
	}

	/** Handle dragging, which places the event in each cell passed over */
	public final void mouseDragged(MouseEvent e) {

		Level map = this.editor.controller.getLevel();
		if (map != null) {
			
			// Comparing with the last cell handed over skips repeat calls while the drag stays
			// within one cell.
			if (this.editor.selectedCell != this.editor.cellUnderCursor()) {
				this.editor.selectedCell = map.getCell(
						this.editor.mapView.getCursorCell().x,
						this.editor.mapView.getCursorCell().y
					);
				this.editor.paintTile();

			}

		}

	}

	public final void mouseMoved(MouseEvent e) {
	}
}
