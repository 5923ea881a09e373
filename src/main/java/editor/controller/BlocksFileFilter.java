package editor.controller;

import java.io.File;
import java.io.FileFilter;

/** File Filter class for selecting only block files. */
final class BlocksFileFilter implements FileFilter {
	BlocksFileFilter(EditorController controller) {}
	
	@Override
	public final boolean accept(File f) {
		String name = f.getName();
		// Whole-name, case-sensitive match, BLOCKS.000 through BLOCKS.999; directories are
		// rejected.
		if (f.isFile() && (name.matches("BLOCKS\\.[0-9]{3}"))) {
			return true;
		} return false;
	}
}
