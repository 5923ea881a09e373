package cydezo.controller;

import cydezo.model.Cell;
import cydezo.model.Level;

/**
 * Interface for listening to level events.
 */
public interface LevelListener {

	/**
	 * Called when the level was loaded.
	 * 
	 * @param level
	 *            a level
	 */
	void onLevelLoaded(Level level);

	/**
	 * Called when a tile was changed.
	 * 
	 * @param cell
	 *            the changed tile
	 */
	void onTileChanged(Cell cell);

	/**
	 * Called when the selected tile was changed.
	 */
	void onTileSelected();

	/**
	 * Called when the selected event was changed.
	 */
	void onEventSelected();
}
