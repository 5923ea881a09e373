/*
 * Lets the editor session report level loads, applied edits and changes of active tile or selected
 * event to its single registered listener.
 */
package editor.controller;

import game.model.Edit;
import game.model.Level;

/**
 * Editor session event listener.
 */
public interface EditorListener {
	/**
	 * Called after a level is created, loaded or copied, once the first tile and creature are
	 * selected.
	 */
	void levelLoaded(Level level);
	void editApplied(Edit edit);
	void activeTileChanged();
	void selectedEventChanged();
}
