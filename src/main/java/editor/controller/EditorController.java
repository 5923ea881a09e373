package editor.controller;

import editor.MainFrame;
import game.model.Level;

import java.io.File;

/**
 * Level editor controller.
 */
public class EditorController {
	/** Main entrance. */
	public static void main(String[] args) {
		new EditorController();
	}
	/**
	 * Initialised before the constructor body runs, so MainFrame can already call getSession().
	 */
	private EditorSession session = new EditorSession();

	public EditorController() {
		/* Start up by creating the Main frame. */
		new MainFrame(this);
	}
	public final EditorSession getSession() {
		return session;
	}
	/**
	 * Returns null if Level.gameDirectory is not a readable directory.
	 */
	public final File[] listBlockFiles() {
		return new File(Level.gameDirectory).listFiles(new BlocksFileFilter(this));
	}
	public final File[] listLevelFiles() {
		return new File(Level.gameDirectory).listFiles(new LevelFileFilter(this));
	}
}
