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
	 * Called when the internal width state was changed.
	 */
	void onWidthChanged();

	/**
	 * Called when the internal height state was changed.
	 */
	void onHeightChanged();
}
