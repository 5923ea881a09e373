package editor.controller;

import app.CodedException;
import game.codec.GameLoader;
import game.codec.GameWriter;
import game.model.Creature;
import game.model.Difficulty;
import game.model.Edit;
import game.model.Level;
import app.sprite.Tile;
import app.sprite.TileSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Stack;

/**
 * The Editor session.
 */
public final class EditorSession {
	/** The action listener, with notifications. */
	private EditorListener listener;

	private GameLoader reader = new GameLoader();
	private GameWriter writer = new GameWriter();
	private Stack undoStack = new Stack();
	private File file;
	private Level level;
	private Tile activeTile;
	private Creature selectedEvent;

	public final void setListener(EditorListener listener) {
		this.listener = listener;
	}
	public final EditorListener getListener() {
		return listener;
	}
	public final void newLevel(int levelNumber, int world, int version) throws IOException {
		level = new Level(levelNumber, world, version);
		// Undo entries belong to the previous level, so they are dropped.
		undoStack.clear();
		file = null;
		refreshActive();
	}
	/**
	 * The level, file and undo stack change only once the level and the tile sheet file were read.
	 */
	public final void copyLevel(File file, File tileSheetFile) throws CodedException, IOException {
		Level copy = reader.load(file);
		
		/* If the tile sheet file is different, create it from the disk. */
		TileSheet tileSheet = copy.getTileSheet();
		// Only file names are compared, so a same-named sheet from another directory is kept.
		if (!(tileSheet.getFile().getName().equals(tileSheetFile.getName()))) {
			tileSheet = new TileSheet(tileSheetFile);
			copy.setTileSheet(tileSheet);
		}
		copy.prepareCopy();
		level = copy;
		undoStack.clear();
		// getFile() stays null until the copy is saved.
		this.file = null;
		refreshActive();
	}
	public final void loadLevel(File file) throws CodedException, IOException {
		level = reader.load(file);
		undoStack.clear();
		this.file = file;
		refreshActive();
	}
	public final void saveLevel(File file) throws CodedException, IOException {
		if (level == null) {
			throw new CodedException(1, "Set a level to be saved.");
		}
		writer.save(file, level);
		this.file = file;
	}
	/**
	 * Writes a fixed 0x4A0-byte (1184) file, zero except the header at 0, seven bytes at 0x10 and
	 * nine at 0x454; difficulty is always EASY.
	 */
	public final void writeSaveGame(File file) throws IOException {
		Level level = this.level;
		Difficulty difficulty = Difficulty.EASY;
		
		/* Level-dependent value, adjusted by its parity. */
		byte unknown1 = (byte) (level.getWorld());
		// The cast keeps the low 8 bits; even keys gain 13 and odd keys 11, e.g. 4 becomes 17,
		// wrapping past 127.
		if (unknown1 % 2 == 0) {
			unknown1 += 13;
		} else {
			unknown1 += 11;
		}
		
		int unknown2 = difficulty.getId() + 0x56;
		// 0x56 is 86, so ids 0 and 1 give 90 and 91, while id 2 stays 88.
		if (unknown2 < 88) {
			unknown2 += 4;
		}
		
		/* The last value is 63 minus the level's save index. */
		byte unknown3 = (byte) (0x3F - level.getLevelNumber());
		
		/* Save game 16-byte header. */
		final String variableId = "J1E SAVEGAME    ";
		byte[] header = variableId.getBytes(Charset.forName("US-ASCII"));
		byte[] fixedBytes = {(byte) 0x1A, (byte) 0x15, (byte) 0x02, (byte) 0x1A, (byte) 0x15, (byte) 0x5E, (byte) 0xAB};
		byte[] identity = {(byte) 0xD5, (byte) 0xC0, (byte) 0x16, (byte) 0x87, unknown1, (byte) 0x00, unknown3, (byte) 0x00, (byte) unknown2};
		byte[] sav = new byte[0x4A0];
		System.arraycopy(header, 0, sav, 0, header.length);
		System.arraycopy(fixedBytes, 0, sav, 0x10, fixedBytes.length);
		System.arraycopy(identity, 0, sav, 0x454, identity.length);
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(sav);
		} finally {
			out.close();
		}
	}
	/**
	 * Requires a loaded level; the listener is told only after the defaults are set.
	 */
	private void refreshActive() {
		/* Select the first tile and creature by default. */
		activeTile = level.getTileSheet().getTile(0);
		selectedEvent = level.getCreature(0);
		if (listener != null) {
			listener.levelLoaded(level);
		}
	}
	public final TileSheet getTileSheet() {
		return (level != null ? level.getTileSheet() : null);
	}
	public final Level getLevel() {
		return level;
	}
	public final File getFile() {
		return file;
	}
	public final Tile getActiveTile() {
		return activeTile;
	}
	public final Creature getSelectedEvent() {
		return selectedEvent;
	}
	public final void setActiveTile(Tile activeTile) {
		this.activeTile = activeTile;
		if (listener != null) {
			listener.activeTileChanged();
		}
	}
	public final void setSelectedEvent(Creature selectedEvent) {
		this.selectedEvent = selectedEvent;
		if (listener != null) {
			listener.selectedEventChanged();
		}
	}
	public final void applyTileEdit(Edit edit) {
		if (level != null && activeTile != null) {
			pushUndo(edit);
			edit.apply(activeTile);
			// Creature 0 also receives the edit, whatever event is selected.
			edit.apply(level.getCreature(0));
		}
		// Listeners are notified even when no level or active tile is set and nothing changed.
		notifyEdited(edit);
	}
	public final void applyEventEdit(Edit edit) {
		if (level != null && selectedEvent != null) {
			pushUndo(edit);
			edit.apply(selectedEvent);
		}
		notifyEdited(edit);
	}
	public final void toggleFlag(Edit edit) {
		pushUndo(edit);
		edit.toggleFlag();
		notifyEdited(edit);
	}
	public final void undo() {
		if (!undoStack.empty()) {
			Edit edit = (Edit) undoStack.pop();
			int x = edit.getX();
			int y = edit.getY();
			// Reverts through the level using the cell stored in the edit; an empty stack does
			// nothing.
			level.revert(x, y, edit);
			notifyEdited(edit);
		}
	}
	/**
	 * Repeated identical edits leave a single undo entry.
	 */
	private void pushUndo(Edit edit) {
		if (undoStack.isEmpty() || !((Edit) undoStack.peek()).equals(edit)) {
			undoStack.add(edit.clone());
		}
	}
	public final void applyEdit(Edit edit) {
		if (level != null) {
			level.apply(edit);
		}
		notifyEdited(edit);
	}
	private void notifyEdited(Edit edit) {
		if (listener != null) {
			listener.editApplied(edit);
		}
	}
}
