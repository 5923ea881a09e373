package cydezo.gui.editor;

import j1e.gui.view.GridView;

import cydezo.model.Tileset;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/** A graphical view for tilesets */
public class TilesetView extends GridView {

	private Tileset tileset;
		
	/** Creates a new uninitialized instance of TilesetView */
	public TilesetView() {
		// Set size for the tileset
		super(new Dimension(32, 32), new Dimension(5, 0));
		
	}
	
	/** Paints the tileset */
	public final void paintGrid(Graphics graphics) {
		
		// Draw tileset
		if (this.tileset != null) {
			// The whole tileset image is drawn at the origin in one call.
			graphics.drawImage(this.tileset.getImage(), 0, 0, null);
		}
	}
	
	/** Sets the tileset that should be drawn */
	public final void setTileset(Tileset tileset) {
		
		this.tileset = tileset;
		// The grid is fixed at 5 columns by 12 rows of 32-pixel tiles, whatever the tileset image
		// size. Tile 0 is selected, as a newly opened level paints with it.
		this.setGridSize(new Dimension(5, 12));
		this.select(new Point(0, 0));
		this.repaint();
		
	}
	
}
