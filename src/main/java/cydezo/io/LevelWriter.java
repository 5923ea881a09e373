package cydezo.io;

import game.codec.RleInputStream;
import game.codec.RleOutputStream;
import cydezo.model.Level;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Writer for a {@link Level}
 * 
 * @see Level
 * @see Cell
 * @see RleOutputStream
 */
public final class LevelWriter {

	/**
	 * Output stream.
	 */
	private RleOutputStream output;

	/**
	 * Writes the given {@link Level} to the given {@link File}.
	 * 
	 * @param file
	 *            the destination file
	 * @param level
	 *            the level
	 * @throws IOException
	 *             if the file can not be read or written
	 */
	public final void write(File file, Level level) throws IOException {
		// Sections that are not edited are read back from the existing file first, so the file
		// must already exist and be laid out with these sizes.
		byte[] head = new byte[134];
		byte[] map = new byte[2048];
		byte[] keptSection = new byte[512];
		byte[] trailer = new byte[198];
		byte[] keptBlock;
		byte[] tileIds;

		RleInputStream stream = new RleInputStream(file);
		stream.read(head);
		stream.read(map);
		stream.read(keptSection);
		stream.skipBlock();
		keptBlock = stream.readBytes();
		stream.skipBlock();
		stream.read(trailer);
		stream.close();

		// Each text is a length byte followed by its ASCII bytes: the name at 108 and 109, the
		// description at 121 and 122. That leaves 12 bytes for each text; longer ones are cut.
		try {
			byte[] name = level.getName().getBytes("US-ASCII");
			byte[] desc = level.getDescription().getBytes("US-ASCII");
			head[108] = (byte)Math.min(name.length, 12);
			head[121] = (byte)Math.min(desc.length, 12);
			System.arraycopy(name, 0, head, 109, head[108]);
			System.arraycopy(desc, 0, head, 122, head[121]);
		} catch (UnsupportedEncodingException e) {
		}

		// Opened only after the input stream is closed, since both streams use the same file, and
		// after the header is built, so a level whose texts can't be written leaves the file as it
		// was.
		output = new RleOutputStream(file);
		try {
			output.write(head);
			output.write(map);
			output.write(keptSection);

			// tile ids, one byte per cell
			tileIds = new byte[65535];
			// Only 65535 of the 65536 grid cells fit, so the pos check drops the last cell.
			int pos = 0;
			for (int i = 0; i < 256; i++) {
				for (int j = 0; j < 256; j++) {
					if (pos < tileIds.length) {
						tileIds[pos++] = (byte)level.getCell(i, j).getTileId();
					}
				}
			}

			// The block order is tile ids, the kept block, then flags. LevelReader expects
			// this order.
			output.writeCompressed(tileIds);
			output.writeCompressed(keptBlock);

			// flags for every tile
			byte[] flags = new byte[65535];
			pos = 0;
			for (int i = 0; i < 256; i++) {
				for (int j = 0; j < 256; j++) {
					if (pos < flags.length) {
						flags[pos++] = (byte)level.getCell(i, j).getFlags();
					}
				}
			}

			output.writeCompressed(flags);

			// counters and start position in the trailing block
			byte[] gems = new byte[2];
			byte[] time = new byte[2];
			// Counters are stored low byte first: 300 is written as 0x2C, 0x01.
			gems[0] = (byte)level.getGems();
			gems[1] = (byte)(level.getGems() >> 8);
			time[0] = (byte)level.getTime();
			time[1] = (byte)(level.getTime() >> 8);
			System.arraycopy(gems, 0, trailer, 178, 2);
			System.arraycopy(time, 0, trailer, 180, 2);

			// Only the low byte of each coordinate is set. The bytes after them keep the values read
			// from the file.
			trailer[182] = (byte)level.getStartCell().getX();
			trailer[184] = (byte)level.getStartCell().getY();

			output.write(trailer);
		} finally {
			output.close();
		}
	}
}
