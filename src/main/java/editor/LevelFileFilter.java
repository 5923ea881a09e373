package editor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class LevelFileFilter extends FileFilter {

    /**
     * Returns true if <code>file</code> should be accepted by
     * the filter.
     * @param file The file to check
     * @return true if the file is accepted
     */
    @Override
    public final boolean accept(final File file) {
        // Directories pass so the chooser can still navigate. The whole name must match,
        // case-sensitively: "LEVEL3.012" passes, but "level3.012" and "LEVEL10.001" do not.
        if (file.isDirectory()
            || file.getName().matches("LEVEL[0-9]\\.[0-9]{3}")) {
            return true;
        }

        return false;
    }

    /**
     * Returns a human-readable description of the filtered file types.
     * @return A (short) description
     */
    @Override
    public final String getDescription() {
        return "Jazz Jackrabbit level (LEVEL?.*)";
    }

}
