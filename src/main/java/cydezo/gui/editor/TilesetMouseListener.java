package cydezo.gui.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Hands the tile selected in the palette to the controller */
final class TilesetMouseListener extends MouseAdapter {

	private TilePalettePanel palette;

	TilesetMouseListener(TilePalettePanel palette) {
		this.palette = palette;
	}

	/** The view's own listener, registered first, has selected the tile by now */
	@Override
	public final void mouseReleased(MouseEvent e) {
		TilePalettePanel.applySelection(this.palette);
	}
}
