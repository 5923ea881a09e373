/*
 * Checks LevelReader and LevelWriter against a sample BONUSMAP.001 written into a new temporary
 * folder for each test. One test reads the stored fields, one rewrites a level and walks the raw
 * RLE-decoded file byte by byte, and two cover music text that is too long, null or empty.
 */
package cydezo.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cydezo.model.Level;
import game.codec.RleInputStream;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sample.SampleGame;

public class LevelIOTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File sample() throws IOException {
		File dir = tmp.newFolder();
		SampleGame.write(dir);
		return new File(dir, "BONUSMAP.001");
	}

	@Test
	public void readerGivesTheStoredLevel() throws IOException {
		Level level = new LevelReader().read(sample());
		assertEquals("BONUSMAP.001", level.getName());
		assertEquals("Sample bonus", level.getDescription());
		assertEquals(16, level.getGems());
		assertEquals(90, level.getTime());
		assertEquals(4, level.getStartCell().getX());
		assertEquals(6, level.getStartCell().getY());
		assertEquals(2, level.getCell(0, 5).getTileId());
		assertEquals(1, level.getCell(5, 1).getTileId());
		assertEquals(2, level.getCell(9, 3).getFlags());
		assertEquals(4, level.getCell(20, 20).getFlags());
		assertEquals(0, level.getCell(9, 4).getFlags());
	}

	@Test
	public void writerLayout() throws IOException {
		File file = sample();
		Level level = new LevelReader().read(file);
		level.setDescription("Tune");
		level.setGems(300);
		level.setTime(7);
		level.setStartCell(level.getCell(9, 200));
		level.getCell(0, 1).setTileId(5);
		level.getCell(1, 0).setFlags(3);
		new LevelWriter().write(file, level);

		RleInputStream in = new RleInputStream(file);
		// The header holds length-prefixed strings: byte 108 gives 12 and the file name follows,
		// byte 121 gives 4 and the music text follows.
		byte[] head = new byte[134];
		in.read(head);
		assertEquals(12, head[108]);
		assertEquals("BONUSMAP.001", new String(head, 109, 12, "US-ASCII"));
		assertEquals(4, head[121]);
		assertEquals("Tune", new String(head, 122, 4, "US-ASCII"));
		in.skip(2048 + 512);
		// Each block is read as one length-framed unit by readBytes.
		byte[] tiles = in.readBytes();
		byte[] middle = in.readBytes();
		byte[] flags = in.readBytes();
		byte[] trail = new byte[198];
		assertEquals(198, in.read(trail));
		assertEquals(-1, in.read());
		in.close();
		// cells go column by column: index x * 256 + y
		assertEquals(65535, tiles.length);
		assertEquals(5, tiles[1]);
		assertEquals(2, tiles[256]);
		assertEquals(3, flags[256]);
		assertArrayEquals(new byte[65535], middle);
		// Little-endian 16-bit values: gems 300 = 44 + 1 * 256, then time 7, then start x 9 and y
		// 200.
		assertArrayEquals(new byte[] { 44, 1, 7, 0, 9, 0, (byte) 200, 0 },
				java.util.Arrays.copyOfRange(trail, 178, 186));

		Level back = new LevelReader().read(file);
		assertEquals("Tune", back.getDescription());
		assertEquals(300, back.getGems());
		assertEquals(7, back.getTime());
		assertEquals(back.getCell(9, 200), back.getStartCell());
		assertEquals(5, back.getCell(0, 1).getTileId());
	}

	@Test
	public void aLongMusicTextIsCutAndOneThatCanNotBeWrittenLeavesTheFile() throws IOException {
		File file = sample();
		Level level = new LevelReader().read(file);
		// The 21-character text reads back as its first 12 characters, and the name and gems
		// survive.
		level.setDescription("Sample bonus tune one");
		new LevelWriter().write(file, level);
		Level back = new LevelReader().read(file);
		assertEquals("BONUSMAP.001", back.getName());
		assertEquals("Sample bonus", back.getDescription());
		assertEquals(16, back.getGems());

		// A null text makes write throw, and the file still holds the text from before.
		back.setDescription(null);
		try {
			new LevelWriter().write(file, back);
			fail();
		} catch (NullPointerException e) {
		}
		assertEquals("Sample bonus", new LevelReader().read(file).getDescription());
	}

	@Test
	public void anEmptyMusicTextIsReadAsEmptyAndSavesAgain() throws IOException {
		File file = sample();
		Level level = new LevelReader().read(file);
		// An empty text reads back as empty and can be written again without losing the other
		// fields.
		level.setDescription("");
		new LevelWriter().write(file, level);
		Level back = new LevelReader().read(file);
		assertEquals("", back.getDescription());
		new LevelWriter().write(file, back);
		assertEquals(16, new LevelReader().read(file).getGems());
	}
}
