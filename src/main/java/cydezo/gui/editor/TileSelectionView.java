/*
 * Shows the tileset view's selected index in the palette's label each time its cursor cell
 * changes.
 */
package cydezo.gui.editor;

final class TileSelectionView extends TilesetView {

	// Ref. to parent TilePalettePanel
	private TilePalettePanel palette;
	
	TileSelectionView(TilePalettePanel palette) {
		this.palette = palette;
	}

	@Override
	protected final void onCellChanged() {
		this.palette.tileLabel.setText("Tile #" + this.palette.tilesetView.getSelectedIndex());
	}
	
}
