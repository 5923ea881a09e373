package cydezo.io;

import game.codec.GameLoader;
import game.codec.RleInputStream;
import cydezo.model.Level;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Reader for {@link Level}
 * 
 * @see Level
 * @see Cell
 * @see RleInputStream
 */
public final class LevelReader {

	/**
	 * Level.
	 */
	private Level level;

	/**
	 * Reads and returns a {@link Level} from the given {@link File}.
	 * 
	 * @param file
	 *            the file to read
	 * @return the level in file
	 * @throws IOException
	 *             if the file can not be read
	 */
	public final Level read(File file) throws IOException {
		RleInputStream stream = new RleInputStream(file);

		// Moves to the name length byte at offset 108, where LevelWriter puts it.
		stream.skip(108);

		byte[] nameAndDescBlock = new byte[26];
		stream.read(nameAndDescBlock);
		// GameLoader gives null for an empty text, which is read as ""
		String name = Objects.toString(GameLoader.readString(nameAndDescBlock, 0, 13), "");
		String desc = Objects.toString(GameLoader.readString(
			nameAndDescBlock, 1, 13), "");

		level = new Level(name);
		level.setDescription(desc);

		// 134 + 2560 = 134 + 2048 + 512: this skips the fixed sections that LevelWriter copies
		// unchanged.
		stream.skip(2560);

		// Bytes are passed on as signed values, so 200 arrives as -56. A short block leaves the
		// remaining cells untouched.
		byte[] tileData = stream.readBytes();
		int pos = 0;
		for (int i = 0; i < 256; i++) {
			for (int j = 0; j < 256; j++) {
				if (pos < tileData.length) {
					level.getCell(i, j).setTileId(tileData[pos++]);
				}
			}
		}

		stream.skipBlock();
		byte[] flagData = stream.readBytes();
		pos = 0;
		for (int i = 0; i < 256; i++) {
			for (int j = 0; j < 256; j++) {
				if (pos < flagData.length) {
					level.getCell(i, j).setFlags(flagData[pos++]);
				}
			}
		}

		// skip to the counters in the trailing block
		stream.skip(178);

		int numberOfGems, timeLimit, pointX, pointY;
		// Each value is two bytes, low byte first.
		numberOfGems = stream.read() | (stream.read() << 8);
		timeLimit = stream.read() | (stream.read() << 8);
		pointX = stream.read() | (stream.read() << 8);
		pointY = stream.read() | (stream.read() << 8);

		level.setGems(numberOfGems);
		level.setTime(timeLimit);

		level.setStartCell(level.getCell(pointX, pointY));

		stream.close();

		return level;
	}
}
