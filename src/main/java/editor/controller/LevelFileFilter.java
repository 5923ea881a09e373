package editor.controller;

import java.io.File;
import java.io.FileFilter;

/** File Filter class for selecting only level files. */
final class LevelFileFilter implements FileFilter {
	LevelFileFilter(EditorController controller) {}
	
	@Override
	public final boolean accept(File f) {
		String name = f.getName();
		// Single-digit level number, e.g. LEVEL3.042; LEVEL12.000 is rejected.
		if (f.isFile() && (name.matches("LEVEL[0-9]\\.[0-9]{3}"))) {
			return true;
		} return false;
	}
}
