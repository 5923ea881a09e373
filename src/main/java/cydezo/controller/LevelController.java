package cydezo.controller;

import cydezo.io.LevelReader;
import cydezo.io.LevelWriter;
import cydezo.model.Cell;
import cydezo.model.Level;
import cydezo.model.Tileset;

import java.io.File;
import java.io.IOException;

/**
 * Controller that glues model and GUI.
 * 
 * @see LevelListener
 * @see LevelReader
 * @see LevelWriter
 * @see Level
 * @see Tileset
 * @see Cell
 */
public final class LevelController {

	/**
	 * The reader and writer are kept for the controller's lifetime and reused for every load and
	 * save.
	 */
	private LevelReader reader = new LevelReader();

	private LevelWriter writer = new LevelWriter();

	private LevelListener listener;

	private Level level;

	private Tileset tileset;

	private int selectedTile;

	private int selectedEvent;

	private File file;

	public final void setListener(LevelListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the level, then opens the tileset file of the game directory named after the level up
	 * to its first dot plus ".000", so "BONUSMAP.001" gives "BONUSMAP.000". A name with no dot
	 * makes indexOf return -1 and subSequence throw. The file, level and tileset change only when
	 * both were read.
	 */
	public final void load(File file) throws IOException {
		Level read = reader.read(file);
		String name = read.getName();
		name = name.subSequence(0,name.indexOf('.')).toString() + ".000";
		Tileset set = new Tileset(new File(game.model.Level.gameDirectory, name));
		this.file = file;
		level = read;
		tileset = set;
		level.setTileset(tileset);
		// The listener is optional here and is only told after the tileset is attached to the
		// level.
		if (listener != null) {
			listener.onLevelLoaded(level);
		}
	}

	public final void save(File file) throws IOException {
		writer.write(file, level);
	}

	public final Level getLevel() {
		return level;
	}

	public final Tileset getTileset() {
		return tileset;
	}

	/**
	 * The selected tile and event are only stored and announced; no range is checked.
	 */
	public final void setSelectedTile(int selectedTile) {
		this.selectedTile = selectedTile;
		if (listener != null) {
			listener.onTileSelected();
		}
	}

	public final void setSelectedEvent(int selectedEvent) {
		this.selectedEvent = selectedEvent;
		if (listener != null) {
			listener.onEventSelected();
		}
	}

	public final int getSelectedTile() {
		return selectedTile;
	}

	public final int getSelectedEvent() {
		return selectedEvent;
	}

	public final File getFile() {
		return file;
	}

	/**
	 * Does nothing until a level has been loaded.
	 */
	public final void setStartCell(Cell cell) {
		if (level != null) {
			level.setStartCell(cell);
		}
	}

	/**
	 * Unlike the setters above, these methods need a listener; without one they throw
	 * NullPointerException.
	 */
	public final void paintTile(Cell cell) {
		cell.setTileId(selectedTile);
		cell.setFlags(0);
		listener.onTileChanged(cell);
	}

	public final void placeEvent(Cell cell) {
		cell.setFlags(selectedEvent);
		listener.onTileChanged(cell);
	}

	/**
	 * Resets every cell of the 256 by 256 grid to tile 0 with no flags, then reports a reload so
	 * views redraw. Needs a loaded level and a listener.
	 */
	public final void clearLevel() {
		for (int i = 0; i < 256; i++) {
			for (int j = 0; j < 256; j++) {
				level.getCell(i, j).setFlags(0);
				level.getCell(i, j).setTileId(0);
			}
		}
		listener.onLevelLoaded(level);
	}
}
