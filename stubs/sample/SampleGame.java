/*
 * Stand-in for the game: Jazz Jackrabbit itself is not here. This small program writes a sample game
 * directory that both editors start in, through the project's own writers where it has them and
 * otherwise in the layout that its readers expect. The tests build their fixtures with it.
 */
package sample;

import app.sprite.Animation;
import app.sprite.TileSheet;
import cydezo.io.LevelWriter;
import game.codec.GameWriter;
import game.codec.RleOutputStream;
import game.model.Edit;
import game.model.Level;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public final class SampleGame {

	/** Writes JAZZ.EXE, BLOCKS.000, MAINCHAR.000, SPRITES.000, LEVEL0.000, LEVEL1.000, BONUSMAP.001, BONUSMAP.000 and BONUS2.000. */
	public static void write(File dir) throws IOException {
		dir.mkdirs();
		new FileOutputStream(new File(dir, "JAZZ.EXE")).close();
		writeBlocks(dir);
		writeSprites(new File(dir, "MAINCHAR.000"), 4, 0);
		writeSprites(new File(dir, "SPRITES.000"), 9, 1);
		String old = Level.gameDirectory;
		Level.gameDirectory = dir.getPath();
		try {
			writeLevel(dir, 0);
			writeLevel(dir, 1);
		} finally {
			Level.gameDirectory = old;
		}
		writeBonusTileset(new File(dir, "BONUSMAP.000"), 0);
		writeBonusTileset(new File(dir, "BONUS2.000"), 3);
		writeBonusMap(new File(dir, "BONUSMAP.001"));
	}

	/** A 3-3-2 palette of 6-bit values, index i lit by factor shade / 4. */
	private static int[] palette(int shade) {
		int[] pal = new int[768];
		for (int i = 0; i < 256; i++) {
			pal[i * 3] = (i >> 5) * 9 * shade / 4;
			pal[i * 3 + 1] = (i >> 2 & 7) * 9 * shade / 4;
			pal[i * 3 + 2] = (i & 3) * 21 * shade / 4;
		}
		return pal;
	}

	/** Colour index of pixel (x, y) of tile t: tile 0 dark blue, the others coloured squares with a frame and a diagonal. */
	private static int pixel(int t, int x, int y) {
		return t == 0 ? 2 : (x == 0 || y == 0 || x == 31 || y == 31) ? 255 : (x == y && t % 2 == 1) ? 0 : (t * 37 + 20) & 0xfe;
	}

	private static void writeBlocks(File dir) throws IOException {
		File[] images = new File[3];
		for (int n = 0; n < 3; n++) {
			int[] pal = palette(4 - n);
			byte[][] rgb = new byte[3][256];
			for (int i = 0; i < 768; i++) {
				rgb[i % 3][i / 3] = (byte) (pal[i] << 2);
			}
			BufferedImage image = new BufferedImage(320, 192, BufferedImage.TYPE_BYTE_INDEXED,
					new IndexColorModel(8, 256, rgb[0], rgb[1], rgb[2]));
			for (int x = 0; x < 320; x++) {
				for (int y = 0; y < 192; y++) {
					image.getRaster().setSample(x, y, 0, pixel(y / 32 * 10 + x / 32, x % 32, y % 32));
				}
			}
			images[n] = File.createTempFile("blocks", ".png");
			ImageIO.write(image, "png", images[n]);
		}
		try {
			TileSheet.exportTiles(images, new File(dir, "BLOCKS.000"));
		} catch (app.CodedException e) {
			throw new IOException(e.getMessage());
		} finally {
			for (File f : images) {
				f.delete();
			}
		}
	}

	/** Sprites of 16 x 16 pixels in plain rows (mask size 0xffff); SPRITES.* has a table before them and starts at slot 1. */
	private static void writeSprites(File file, int count, int first) throws IOException {
		OutputStream out = new FileOutputStream(file);
		out.write(new byte[] { (byte) count, (byte) (count >> 8) });
		if (first == 1) {
			out.write(new byte[count * 2 + 2]);
		}
		for (int s = first; s < count; s++) {
			// width in bytes (4 pixels each), height, plane size, 2 unused bytes, mask size
			out.write(new byte[] { 4, 0, 16, 0, 64, 0, 0, 0, -1, -1 });
			for (int plane = 0; plane < 4; plane++) {
				byte[] data = new byte[64];
				for (int i = 0; i < 64; i++) {
					int x = (i % 4) * 4 + plane - 8, y = i / 4 - 8;
					data[i] = (byte) (x * x + y * y < 60 ? s * 29 + 3 : 254);
				}
				out.write(data);
			}
		}
		out.close();
	}

	/** LEVEL<levelNumber>.000 on BLOCKS.000: a floor of tiles, a wall and a few events. */
	private static void writeLevel(File dir, int levelNumber) throws IOException {
		Level level = new Level(levelNumber, 0, 0);
		TileSheet sheet = level.getTileSheet();
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 12; y++) {
				int tile = y == 11 || x == 0 ? 1 : y > 7 ? 2 + (x + levelNumber) % 3 : 0;
				level.apply(new Edit(x, y, sheet.getTile(tile), level.getCreature(0)));
			}
		}
		level.setMusic("Sample");
		level.setScene("Sample level " + levelNumber);
		Animation walk = level.getAnimations()[2];
		walk.setName("Walk");
		for (int i = 0; i < 3; i++) {
			walk.addFrame(level.getSpriteSet().getSprite(i + 1), 4, 0, i);
			level.getMovements()[1].setPoint(i, new Point(8 * i, -4 * i));
		}
		level.getSounds()[0].setName("Jump");
		level.getSounds()[1].setName("Bump");
		for (int i = 1; i <= 3; i++) {
			level.getCreature(i).setName("Walker " + i);
			level.getCreature(i).setAnimation(0, walk);
			level.getCreature(i).setAnimation(1, walk);
			level.apply(new Edit(5 * i, 7, sheet.getTile(0), level.getCreature(i)));
		}
		new GameWriter().save(new File(dir, level.getFileName()), level);
	}

	/** 39-byte header, then the palette and 60 tiles of 32 x 32 bytes, stored column by column. */
	private static void writeBonusTileset(File file, int offset) throws IOException {
		RleOutputStream out = new RleOutputStream(file);
		out.write(new byte[39]);
		out.writeCompressedInts(palette(4));
		byte[] data = new byte[60 * 1024];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) pixel(i / 1024 + offset, i / 32 % 32, i % 32);
		}
		out.writeCompressed(data);
		out.close();
	}

	/** The bonus level: a skeleton in the reader's layout, then filled by LevelWriter. */
	private static void writeBonusMap(File file) throws IOException {
		RleOutputStream out = new RleOutputStream(file);
		out.write(new byte[134 + 2048 + 512]);
		for (int i = 0; i < 3; i++) {
			out.writeCompressed(new byte[65535]);
		}
		out.write(new byte[198]);
		out.close();
		cydezo.model.Level level = new cydezo.model.Level("BONUSMAP.001");
		level.setDescription("Sample bonus");
		for (int x = 0; x < 24; x++) {
			for (int y = 0; y < 24; y++) {
				level.getCell(x, y).setTileId(x == 0 || y == 0 || x == 23 || y == 23 ? 2 : 1);
				level.getCell(x, y).setFlags(x % 6 == 3 && y % 6 == 3 ? 2 : 0);
			}
		}
		level.getCell(20, 20).setFlags(4);
		level.setGems(16);
		level.setTime(90);
		level.setStartCell(level.getCell(4, 6));
		new LevelWriter().write(file, level);
	}

	public static void main(String[] args) throws IOException {
		write(new File(args.length > 0 ? args[0] : "."));
	}
}
