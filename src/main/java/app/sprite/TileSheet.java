/*
 * Reads a run-length coded tile file into a palette and up to 240 tiles of 32x32 pixels. The tiles
 * sit ten per 320-pixel row of one shared sheet image, and each Tile is a subimage of it.
 * exportTiles writes the same layout from three indexed images: three 6-bit palettes, then tile
 * pixels in groups of 60, with a two-byte marker before each group.
 */
package app.sprite;

import app.CodedException;

import game.codec.RleInputStream;
import game.codec.RleOutputStream;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class TileSheet {

	private BufferedImage image;

	private Tile[] tiles;

	private File file;

	private IndexColorModel palette;

	private RleInputStream reader;

	public TileSheet(File file) throws IOException {
		this.file = file;
		reader = new RleInputStream(this.file);
		try {
			loadTiles();
		} finally {
			reader.close();
		}
	}

	public final File getFile() {
		return file;
	}

	private void loadTiles() throws IOException {
		byte[] reds = new byte[256];
		byte[] greens = new byte[256];
		byte[] blues = new byte[256];
		int[] palette = reader.readInts();
		for (int i = 0; i < 256; i++) {
			// Stored components are 6-bit, so a shift left by 2 rescales them and 63 becomes 252.
			reds[i] = (byte) (palette[i * 3] << 2);
			greens[i] = (byte) (palette[(i * 3) + 1] << 2);
			blues[i] = (byte) (palette[(i * 3) + 2] << 2);
		}
		// exportTiles writes three palette blocks in a row; only the first is used here, and the
		// next two are skipped.
		reader.skipBlock();
		reader.skipBlock();
		// Index 127 is the transparent entry, and getBackground reports its color.
		this.palette = new IndexColorModel(8, 256, reds, greens, blues, 127);
		image = new BufferedImage(320, 768, BufferedImage.TYPE_BYTE_INDEXED, this.palette);
		WritableRaster imageRaster = image.getRaster();
		int[] currentPixels;
		// Skips the marker before the first group; the markers before later groups are skipped
		// once tiles 60, 120 and 180 have been read.
		reader.skip(2);
		int tileCnt = 1;
		while ((currentPixels = reader.readInts()) != null && tileCnt <= 240) {
			if (tileCnt % 60 == 0) {
				reader.skip(2);
			}
			// Zero-based tile n goes to column n % 10 and row n / 10, so tile 12 lands at (64,
			// 32).
			imageRaster.setPixels(((tileCnt - 1) % 10) << 5, ((tileCnt - 1) / 10) << 5, 32, 32, currentPixels);
			tileCnt++;
		}
		// Crops the sheet to the rows read: 60 tiles leave tileCnt at 61, which gives 6 rows, or
		// 192 pixels.
		image = image.getSubimage(0, 0, 320, (tileCnt / 10) << 5);
		tiles = new Tile[tileCnt - 1];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new Tile(i, image.getSubimage((i % 10) << 5, (i / 10) << 5, 32, 32));
		}
	}

	public final Tile getTile(int index) {
		return tiles[index];
	}

	public final Color getBackground() {
		// new Color(int) ignores the alpha byte, so the transparent entry comes back opaque.
		return new Color(palette.getRGB(127));
	}

	public final BufferedImage getImage() {
		return image;
	}

	public final IndexColorModel getPalette() {
		return palette;
	}

	public final int getTileCount() {
		return tiles.length;
	}

	/**
	 * The three images and the size are checked before the destination is opened.
	 */
	public static void exportTiles(File[] files, File saveFile) throws CodedException, IOException {
		BufferedImage[] maps = new BufferedImage[3];
		ColorModel palette;
		int[] palData;
		for (int i = 0; i < maps.length; i++) {
			maps[i] = ImageIO.read(files[i]);
			if (maps[i].getType() != BufferedImage.TYPE_BYTE_INDEXED) {
				throw new CodedException(0, "All images need to be 256 color bitmaps.");
			}
		}
		BufferedImage mapImage = maps[0];
		// The height must be a whole number of 60-tile groups (192 pixels each), up to 768.
		if (mapImage.getWidth() != 320 || mapImage.getHeight() > 768 || mapImage.getHeight() % 192 != 0) {
			throw new CodedException(0, "The tiles image has wrong dimensions.");
		}
		RleOutputStream out = new RleOutputStream(saveFile);
		try {
			for (int i = 0; i < maps.length; i++) {
				palette = maps[i].getColorModel();
				palData = new int[768];
				for (int j = 0; j < 256; j++) {
					// Dividing by 4 reverses the loader's shift, so 252 becomes 63.
					palData[j * 3] = palette.getRed(j) / 4;
					palData[j * 3 + 1] = palette.getGreen(j) / 4;
					palData[j * 3 + 2] = palette.getBlue(j) / 4;
				}
				out.writeCompressedInts(palData);
			}
			// write the map data
			int[][] pixelData = new int[(mapImage.getHeight() / 32) * 10][];
			for (int i = 0; i < pixelData.length; i++) {
				pixelData[i] = mapImage.getData().getPixels((i % 10) << 5, (i / 10 << 5), 32, 32, new int[1024]);
			}
			int index = 0;
			for (int[] tile : pixelData) {
				if (index % 60 == 0) {
					out.write(new byte[] { (byte) 'o', (byte) 'k' });
				}
				out.writeCompressedInts(tile);
				index++;
			}
			// Writes 5 minus the count of started 60-tile groups as bytes of value 32, so 120
			// tiles add 3.
			int extraPutCount = 5 - index / 60;
			for (int i = 0; i < extraPutCount; i++) {
				out.write((byte) 32);
			}
		} finally {
			out.close();
		}
	}

}
