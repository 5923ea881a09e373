package cydezo.gui.editor;

/** Updates the coordinate label when the cursor cell changes */
final class MapViewRefresher extends MapView {

	// Ref. to parent editor
	private EventEditorPanel editor;
	
	MapViewRefresher(EventEditorPanel editor) {
		this.editor = editor;
	}
	
	@Override
	protected final void onCellChanged() {
		// Runs the base handling first, then shows the cursor cell as "(x,y)".
		super.onCellChanged();
		this.editor.coordLabel.setText("(" + this.editor.mapView.getCursorCell().x + "," +
				this.editor.mapView.getCursorCell().y + ")");
	}

}
