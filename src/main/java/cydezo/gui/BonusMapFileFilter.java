/*
 * Lets a file chooser list directories and files whose names start with "BONUSMAP.", shown under
 * one fixed description.
 */
package cydezo.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter for bonus files.
 * 
 * @see FileFilter
 */
final class BonusMapFileFilter extends FileFilter {

	BonusMapFileFilter(MainFrame frame) {
	}

	@Override
	public final boolean accept(File f) {
		// The prefix match is case-sensitive.
		if (f.isDirectory() || f.getName().startsWith("BONUSMAP.")) {
			return true;
		}
		return false;
	}

	@Override
	public final String getDescription() {
		return "Jazz Jackrabbit bonus levels (BONUSMAP.*)";
	}
}
