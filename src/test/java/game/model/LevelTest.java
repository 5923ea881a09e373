/*
 * Tests Level on the sample game written to a temporary folder. The static Level.gameDirectory is
 * set before each test and put back afterwards. One test fixes the file name rule. The other moves
 * a level onto another tile sheet and checks that prepareCopy keeps its records and settings while
 * resetting every cell.
 */
package game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.sprite.TileSheet;
import game.codec.GameLoader;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sample.SampleGame;

public class LevelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File dir;
	private String oldDirectory;

	@Before
	public void writeGame() throws Exception {
		dir = tmp.newFolder("game");
		SampleGame.write(dir);
		oldDirectory = Level.gameDirectory;
		Level.gameDirectory = dir.getPath();
	}

	@After
	public void restore() {
		Level.gameDirectory = oldDirectory;
	}

	@Test
	public void theFileNameIsTheLevelDigitAndThreeWorldDigits() throws Exception {
		assertEquals("005", Level.formatVersion(5));
		assertEquals("123", Level.formatVersion(123));
		// Level 3 of world 12 gives LEVEL3.012, with the world padded to three digits as
		// formatVersion does.
		Level level = new Level(3, 12, 0);
		assertEquals("LEVEL3.012", level.getFileName());
		level.setLevelNumber(4);
		assertEquals("LEVEL4.012", level.getFileName());
		assertEquals(12, level.getWorld());
		assertEquals(4, level.getLevelNumber());
	}

	@Test
	public void prepareCopyKeepsTheRecordsAndBlanksTheMapOnTheCurrentSheet() throws Exception {
		Level level = new GameLoader().load(new File(dir, "LEVEL1.000"));
		Creature event = level.getCreature(1);
		// Cell (3, 4) gets an event, tile 2 and the flag, so its reset can be seen.
		level.getEdit(3, 4).apply(event);
		level.getEdit(3, 4).apply(level.getTileSheet().getTile(2));
		level.getEdit(3, 4).toggleFlag();
		// The destination and sun point at cell (3, 4) and tile 2 of the old sheet. After
		// prepareCopy they are the new blank cell (3, 4) and tile 2 of the new sheet.
		level.setDestination(level.getEdit(3, 4));
		level.setSun(true, level.getTileSheet().getTile(2));
		level.setMusic("Kept");
		TileSheet other = new TileSheet(new File(dir, "BLOCKS.000"));
		level.setTileSheet(other);

		level.prepareCopy();

		assertSame(event, level.getCreature(1));
		assertEquals("Kept", level.getMusic());
		for (int x = 0; x < 256; x++) {
			for (int y = 0; y < 64; y++) {
				Edit cell = level.getEdit(x, y);
				assertEquals(x, cell.getX());
				assertEquals(y, cell.getY());
				assertSame(other.getTile(0), cell.getTile());
				assertSame(level.getCreature(0), cell.getCreature());
				// Byte 1 of every cell is 0, so the flag is cleared along with the event.
				assertEquals(0, cell.toBytes()[1]);
			}
		}
		assertSame(level.getEdit(3, 4), level.getDestination());
		assertSame(other.getTile(2), level.getSunTile());
	}
}
