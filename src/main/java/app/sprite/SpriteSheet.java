/*
 * Builds a 256-slot sprite table from two files. The MAINCHAR.000 file beside the given sheet is
 * read first, starting at slot 0. The sheet itself is read next, starting at slot 1, so its
 * entries overwrite earlier ones at the same index. Each sprite's header chooses one of two
 * decoders, and both produce an ARGB image four times its stored width. Slot 255 always ends up
 * holding the drawn placeholder.
 */
package app.sprite;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class SpriteSheet {

	private Sprite[] sprites;

	private File file;

	private IndexColorModel palette;

	public SpriteSheet(File sheetFile, IndexColorModel palette) throws IOException {
		file = sheetFile;
		this.palette = palette;
		sprites = new Sprite[256];

		try (FileInputStream reader = new FileInputStream(file);
				FileInputStream pictureReader = new FileInputStream(
						new File(file.getParent() + File.separator + "MAINCHAR.000"))) {
			int bip = pictureReader.read();
			// Counts are 16-bit little-endian, low byte first, so the bytes 0x2C 0x01 give 300.
			int extBlips = (pictureReader.read() << 8) + bip;
			readSprites(pictureReader, extBlips, 0);
			pictureReader.close();
			int blips = reader.read();
			int bobBlips = (reader.read() << 8) + blips;
			// Skips two bytes per counted sprite plus two more; a count of 100 skips 202 bytes.
			reader.skip((bobBlips << 1) + 2);
			readSprites(reader, bobBlips, 1);
			reader.close();
		}
		// slot 255 holds a crossed-out box as a placeholder image
		BufferedImage placeholder = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics g = placeholder.getGraphics();
		g.setColor(Color.BLACK);
		g.drawRect(0, 0, 15, 15);
		g.drawLine(0, 0, 15, 15);
		g.drawLine(15, 0, 0, 15);
		g.dispose();
		sprites[255] = new Sprite(255, placeholder);
	}

	private void readSprites(FileInputStream stream, int totalCnt, int startCnt) throws IOException {
		int width;
		int height;
		int bitSize;
		int individualMaskSize;
		// Capping at 256 keeps counts larger than the table from indexing past it.
		int lastCnt = Math.min(totalCnt, sprites.length);
		for (int i = startCnt; i < lastCnt; i++) {
			width = (stream.read() + (stream.read() << 8));
			// A width of 0xffff, or a nonpositive one such as the -257 that two end-of-stream
			// reads produce, leaves the slot untouched.
			if (width == 0xffff || width <= 0) {
				continue;
			} else {
				height = (stream.read() + (stream.read() << 8));
				bitSize = (stream.read() + (stream.read() << 8));
				// The product is widened to long so that large 16-bit dimensions cannot wrap past
				// the check.
				if (height <= 0 || bitSize < (long) width * height) {
					throw new IOException("Sprite " + i + " has invalid dimensions.");
				}
				// skip two bytes
				stream.skip(2);
				individualMaskSize = (stream.read() + (stream.read() << 8));
				if (individualMaskSize < 0xffff) {
					// a mask size below 0xffff means the sprite carries masks;
					// the per-row data before them is skipped
					if (individualMaskSize < 0) {
						throw new IOException("Sprite " + i + " has an invalid mask size.");
					}
					stream.skip((height << 1) + 2);
					sprites[i] = new Sprite(i, decodePlanar(stream, width, height, bitSize, individualMaskSize), true);
				} else {
					// otherwise the sprite is read as plain indexed rows
					sprites[i] = new Sprite(i, decodeRows(stream, width, height, bitSize));
				}
			}
		}
	}

	/**
	 * Each data byte covers four adjacent columns: when bit x is set, column 4*j+x takes its color
	 * from mask plane x at a shared counter, which advances once per byte that has any bit set.
	 * For example, bytes 0b0101 then 0b0010 use masks[0][0] and masks[2][0], then masks[1][1].
	 * Clear bits stay transparent.
	 */
	private BufferedImage decodePlanar(FileInputStream stream, int width, int height, int bitSize, int individualMaskSize)
			throws IOException {
		BufferedImage result = new BufferedImage(width << 2, height, BufferedImage.TYPE_INT_ARGB);
		int count;
		int pixel;
		byte[] data = new byte[bitSize];
		byte[][] masks = new byte[4][individualMaskSize];
		boolean dirty;
		stream.read(data);
		for (int i = 0; i < 4; i++) {
			stream.read(masks[i]);
		}
		count = 0;
		dirty = false;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				for (int x = 0; x < 4; x++) {
					pixel = data[j + (i * width)] >> x;
					if ((pixel & 1) == 1) {
						// we've stumbled upon a pixel
						if (count >= individualMaskSize) {
							throw new IOException("Sprite mask data is too short.");
						}
						result.setRGB((j << 2) + x, i, palette.getRGB(masks[x][count]));
						dirty = true;
					}
				}
				if (dirty) {
					// increase counter stepper for in-masks
					count++;
					dirty = false;
				}
			}
		}
		return result;
	}

	/**
	 * Reads four planes of bitSize bytes each, and plane p fills columns 4*j+p. Index 254 is never
	 * written, so those pixels stay transparent.
	 */
	private BufferedImage decodeRows(FileInputStream stream, int width, int height, int bitSize) throws IOException {
		BufferedImage result = new BufferedImage(width << 2, height, BufferedImage.TYPE_INT_ARGB);
		int pixel;
		byte[] data;
		for (int numPlanes = 0; numPlanes < 4; numPlanes++) {
			data = new byte[bitSize];
			stream.read(data);
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					pixel = (data[j + (i * width)] & 0xff);
					if (pixel != 254) {
						result.setRGB((j << 2) + numPlanes, i, palette.getRGB(pixel));
					}
				}
			}
		}
		return result;
	}

	/**
	 * Indices of 256 or more return null, and a lower slot may itself be null.
	 */
	public final Sprite getSprite(int index) {
		if (index < sprites.length) {
			return sprites[index];
		} else {
			return null;
		}
	}

	/**
	 * Returns the table itself, so writes to it change this sheet.
	 */
	public final Sprite[] getSprites() {
		return sprites;
	}

}
