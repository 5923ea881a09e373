/*
 * Tests EditorSession directly, with no window. Before each test the sample game is written to a
 * temporary folder and Level.gameDirectory points at it; the old value is restored afterwards. A
 * listener records every notification in the told list, in order. The tests cover opening, saving
 * and copying levels, failed loads that leave the session as it was, the import rules of
 * TileSheet.exportTiles, save-game bytes, undo, and the edit methods with their listener calls.
 * Several tests save a level, reopen it and compare, so saving and loading are checked against
 * each other.
 */
package editor.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.CodedException;
import app.sprite.TileSheet;
import game.model.Creature;
import game.model.Edit;
import game.model.Level;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sample.SampleGame;

public class EditorSessionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File dir;
	private String oldDirectory;
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own session.
	 */
	private EditorSession session = new EditorSession();
	/**
	 * Holds Levels, Edits and the strings "tile" and "event" in the order the listener received
	 * them.
	 */
	private List<Object> told = new ArrayList<Object>();

	@Before
	public void writeGame() throws Exception {
		dir = tmp.newFolder("game");
		SampleGame.write(dir);
		// Level.gameDirectory is static and shared, so its old value is kept here for restore.
		oldDirectory = Level.gameDirectory;
		Level.gameDirectory = dir.getPath();
		session.setListener(new EditorListener() {
			public void levelLoaded(Level level) { told.add(level); }
			public void editApplied(Edit edit) { told.add(edit); }
			public void activeTileChanged() { told.add("tile"); }
			public void selectedEventChanged() { told.add("event"); }
		});
	}

	@After
	public void restore() {
		Level.gameDirectory = oldDirectory;
	}

	@Test
	public void openLoadsALevelAndAFileThatIsNotALevelChangesNothing() throws Exception {
		File file = new File(dir, "LEVEL0.000");
		session.loadLevel(file);
		Level level = session.getLevel();
		assertEquals(file, session.getFile());
		// The listener's first call is levelLoaded with the opened level.
		assertEquals(level, told.get(0));
		assertSame(level.getTileSheet(), session.getTileSheet());
		File truncated = new File(dir, "LEVEL3.000");
		// A copy of the level cut to its first 2000 bytes, saved under a level file name.
		Files.write(truncated.toPath(), java.util.Arrays.copyOf(Files.readAllBytes(file.toPath()), 2000));
		// Each bad file must throw and leave the level and file of the last good load in place.
		for (File bad : new File[] { new File(dir, "JAZZ.EXE"), truncated }) {
			try {
				session.loadLevel(bad);
				fail(bad + " is no level");
			} catch (Exception expected) {
			}
			assertSame(level, session.getLevel());
			assertEquals(file, session.getFile());
		}
		// a New on a tileset that can not be read leaves the session on the opened level
		File badBlocks = new File(dir, "BLOCKS.003");
		// A ten-byte file under a tileset name.
		Files.write(badBlocks.toPath(), new byte[10]);
		try {
			session.copyLevel(new File(dir, "LEVEL1.000"), badBlocks);
			fail(badBlocks + " is no tileset");
		} catch (Exception expected) {
		}
		assertSame(level, session.getLevel());
		assertEquals(file, session.getFile());
	}

	@Test
	public void saveWritesTheLevelThatOpenThenGivesBack() throws Exception {
		session.loadLevel(new File(dir, "LEVEL0.000"));
		session.setSelectedEvent(session.getLevel().getCreature(2));
		// Event 2 goes into cell (100, 50), so the reload can check it.
		session.applyEventEdit(session.getLevel().getEdit(100, 50));
		File file = new File(dir, "LEVEL5.000");
		// Saving under a new name makes that file the session's file.
		session.saveLevel(file);
		assertEquals(file, session.getFile());
		session.loadLevel(file);
		assertEquals(2, session.getLevel().getEdit(100, 50).getCreature().getId());
		// The file name comes from the file the level was loaded from.
		assertEquals("LEVEL5.000", session.getLevel().getFileName());
	}

	@Test
	public void newFromAnExistingLevelKeepsItsRecordsOnABlankMapOfTheChosenTileset() throws Exception {
		File blocks = new File(dir, "BLOCKS.001");
		// Tileset number 1 is made by copying the 000 block and sprite files under the number 001.
		Files.copy(new File(dir, "BLOCKS.000").toPath(), blocks.toPath());
		Files.copy(new File(dir, "SPRITES.000").toPath(), new File(dir, "SPRITES.001").toPath());
		// Loaded separately, so the copy's records can be compared with it.
		Level loaded = new game.codec.GameLoader().load(new File(dir, "LEVEL1.000"));
		session.copyLevel(new File(dir, "LEVEL1.000"), blocks);
		Level level = session.getLevel();
		// A copy has no file until it is saved.
		assertNull(session.getFile());
		assertEquals(blocks, session.getTileSheet().getFile());
		assertEquals(loaded.getCreature(1).getName(), level.getCreature(1).getName());
		assertEquals(loaded.getAnimations()[1].getFrameCount(), level.getAnimations()[1].getFrameCount());
		assertEquals(loaded.getMovements()[1].getCount(), level.getMovements()[1].getCount());
		assertEquals(loaded.getSounds()[0].getName(), level.getSounds()[0].getName());
		// Every one of the 256 by 64 cells holds tile 0 and event 0.
		for (int x = 0; x < 256; x++) {
			for (int y = 0; y < 64; y++) {
				assertSame(session.getTileSheet().getTile(0), level.getEdit(x, y).getTile());
				assertEquals(0, level.getEdit(x, y).getCreature().getId());
			}
		}
		// the saved copy opens on the chosen tileset
		File saved = new File(dir, "LEVEL7.000");
		session.saveLevel(saved);
		session.loadLevel(saved);
		assertEquals(blocks, session.getTileSheet().getFile());
	}

	@Test
	public void newFromScratchIsABlankLevelOfTheChosenWorldAndTileset() throws Exception {
		// The arguments (0, 1, 0) give the file name LEVEL0.001, and the tileset read is
		// BLOCKS.000.
		session.newLevel(0, 1, 0);
		Level level = session.getLevel();
		assertNull(session.getFile());
		assertEquals("LEVEL0.001", level.getFileName());
		assertEquals("BLOCKS.000", session.getTileSheet().getFile().getName());
		assertSame(level, told.get(0));
		assertSame(session.getTileSheet().getTile(0), session.getActiveTile());
		assertSame(level.getCreature(0), session.getSelectedEvent());
		// In a new level, character animation 87 is animation 0 itself and level sound 10 is
		// empty.
		assertSame(level.getAnimations()[0], level.getCharacterAnimations()[87]);
		assertNull(level.getLevelSounds()[10]);
		assertSame(level.getEdit(0, 0), level.getDestination());
		assertEquals("", level.getMusic());
	}

	private File image(String name, int type, int height) throws Exception {
		File file = new File(tmp.getRoot(), name);
		// An image 320 pixels wide, with the given height and pixel type and default contents.
		ImageIO.write(new BufferedImage(320, height, type), "png", file);
		return file;
	}

	@Test
	public void importedTilesetsAreUsedByNewAndOnlyIndexedImagesOfTheRightSizeAreTaken() throws Exception {
		File indexed = image("a.png", BufferedImage.TYPE_BYTE_INDEXED, 192);
		File blocks = new File(dir, "BLOCKS.002");
		// Three indexed 320 by 192 images give a sheet of 60 tiles, 20 per image.
		TileSheet.exportTiles(new File[] { indexed, indexed, indexed }, blocks);
		session.copyLevel(new File(dir, "LEVEL0.000"), blocks);
		assertEquals(60, session.getTileSheet().getTileCount());
		assertEquals(blocks, session.getTileSheet().getFile());
		File rgb = image("b.png", BufferedImage.TYPE_INT_RGB, 192);
		File small = image("c.png", BufferedImage.TYPE_BYTE_INDEXED, 100);
		// an import that fails leaves its destination as it was
		byte[] good = Files.readAllBytes(blocks.toPath());
		File fresh = new File(dir, "BLOCKS.004");
		try {
			// The middle image is RGB, not indexed, so the whole import is refused with the colour
			// message.
			TileSheet.exportTiles(new File[] { indexed, rgb, indexed }, blocks);
			fail();
		} catch (CodedException e) {
			assertEquals("All images need to be 256 color bitmaps.", e.getMessage());
		}
		try {
			// An indexed image only 100 pixels high fails the size check, and the new destination
			// is never created.
			TileSheet.exportTiles(new File[] { small, indexed, indexed }, fresh);
			fail();
		} catch (CodedException e) {
			assertEquals("The tiles image has wrong dimensions.", e.getMessage());
		}
		assertArrayEquals(good, Files.readAllBytes(blocks.toPath()));
		assertFalse(fresh.exists());
	}

	@Test
	public void aSaveGameCarriesTheLevel() throws Exception {
		session.loadLevel(new File(dir, "LEVEL1.000"));
		File save = new File(dir, "SAVE.0");
		session.writeSaveGame(save);
		byte[] bytes = Files.readAllBytes(save.toPath());
		// 1184 bytes in all, starting with a 12-character tag.
		assertEquals(1184, bytes.length);
		assertEquals("J1E SAVEGAME", new String(bytes, 0, 12));
		// world 0 is even: 0 + 13; the level number 1 gives 63 - 1
		assertEquals(13, bytes[0x458]);
		assertEquals(62, bytes[0x45A]);
	}

	@Test
	public void undoTakesBackOneEditACall() throws Exception {
		session.newLevel(0, 0, 0);
		Level level = session.getLevel();
		session.setActiveTile(session.getTileSheet().getTile(4));
		session.applyTileEdit(level.getEdit(1, 1));
		session.applyTileEdit(level.getEdit(2, 2));
		// Each undo reverts the latest remaining edit. A third undo with nothing left changes
		// nothing and throws nothing.
		session.undo();
		assertEquals(0, level.getEdit(2, 2).getTile().getIndex());
		assertEquals(4, level.getEdit(1, 1).getTile().getIndex());
		session.undo();
		assertEquals(0, level.getEdit(1, 1).getTile().getIndex());
		session.undo();
		assertEquals(0, level.getEdit(1, 1).getTile().getIndex());
	}

	@Test
	public void editsChangeTheLevelAndTellTheListener() throws Exception {
		session.newLevel(0, 0, 0);
		Level level = session.getLevel();
		Creature event = level.getCreature(7);
		session.setSelectedEvent(event);
		session.setActiveTile(session.getTileSheet().getTile(3));
		Edit cell = level.getEdit(9, 9);
		session.applyEventEdit(cell);
		assertSame(event, cell.getCreature());
		session.applyTileEdit(cell);
		assertEquals(3, cell.getTile().getIndex());
		// painting a tile clears the event
		assertEquals(0, cell.getCreature().getId());
		session.toggleFlag(cell);
		Edit placed = new Edit(8, 8, session.getTileSheet().getTile(5), event);
		// applyEdit puts the given Edit object itself into the grid.
		session.applyEdit(placed);
		assertSame(placed, level.getEdit(8, 8));
		// Expected order: the new level, the event and tile selection changes, one call each for
		// the event edit, the tile edit and the flag toggle on cell, then the placed Edit.
		assertEquals(java.util.Arrays.asList(level, "event", "tile", cell, cell, cell, placed), told);

		File file = new File(dir, "LEVEL0.000");
		session.saveLevel(file);
		session.loadLevel(file);
		// After the reload, cell (9, 9) encodes as tile 3 and byte 128, the toggled flag in the
		// high bit with event 0; cell (8, 8) encodes as tile 5 and event 7.
		assertArrayEquals(new byte[] { 3, (byte) 128 }, session.getLevel().getEdit(9, 9).toBytes());
		assertArrayEquals(new byte[] { 5, 7 }, session.getLevel().getEdit(8, 8).toBytes());
	}
}
