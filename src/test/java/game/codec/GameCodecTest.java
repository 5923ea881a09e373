/*
 * Checks that GameWriter and GameLoader undo each other on level files. Before each test the
 * sample game is written to a temporary folder and the static Level.gameDirectory points at it;
 * the old value is restored afterwards. One test loads a sample level and saves it again,
 * expecting the same bytes. The other sets nearly every field a Level carries, saves the level
 * under its own file name, loads it back and compares the fields one by one.
 */
package game.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.sprite.Animation;
import app.sprite.Pattern;
import game.model.Attack;
import game.model.AttackType;
import game.model.Creature;
import game.model.Difficulty;
import game.model.Edit;
import game.model.EventType;
import game.model.Level;
import game.model.MovementType;
import java.awt.Point;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sample.SampleGame;

public class GameCodecTest {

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
	public void aLevelFileIsWrittenBackByteForByte() throws Exception {
		File file = new File(dir, "LEVEL1.000");
		Level level = new GameLoader().load(file);
		// A different name, so the original is still there to compare against.
		File copy = tmp.newFile("LEVEL1.001");
		new GameWriter().save(copy, level);
		assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void everyPartOfASavedLevelComesBack() throws Exception {
		// Level 2 of world 7, so the file name below is LEVEL2.007.
		Level level = new Level(2, 7, 0);
		Creature event = level.getCreature(9);
		Animation walk = level.getAnimations()[5];
		walk.setName("Walk");
		// One frame of sprite 1; the 3 comes back as the frame's duration.
		walk.addFrame(level.getSpriteSet().getSprite(1), 3, 2, 0);
		event.setName("Turtle");
		event.setBehavior(MovementType.WALK);
		event.setType(EventType.BOSS);
		event.setDifficulty(Difficulty.HARD);
		// The same animation, id 5, is linked from many places. After loading, each link is again
		// an animation with id 5, so links are kept by index.
		event.setAnimation(1, walk);
		event.setShotAnimation(1, walk);
		event.setSound(level.getSounds()[4]);
		event.setExplosive(1, true);
		event.setValue(27, 200);
		// The last argument sets the cell flag; the cell's byte encoding is compared after
		// loading.
		Edit cell = new Edit(30, 40, level.getTileSheet().getTile(3), event, true);
		level.apply(cell);
		level.getSounds()[4].setName("Boing");
		// A negative pitch, to check that the sign survives.
		level.getSounds()[4].setPitch(-300);
		level.getLevelSounds()[2] = level.getSounds()[4];
		level.getCharacterAnimations()[87] = walk;
		level.getPrimaryItems()[10] = walk;
		level.getSecondaryItems()[3] = walk;
		Attack attack = level.getAttacks()[31];
		attack.setName("Blaster");
		attack.setType(AttackType.TNT);
		attack.setBullet(walk);
		// A negative coordinate, to check signed storage.
		level.getMovements()[15].setPoint(0, new Point(-5, 9));
		Pattern mask = new Pattern();
		mask.getBits()[2][5] = true;
		level.getTileSheet().getTile(3).setPattern(mask);
		level.setMusic("Tune");
		level.setScene("Scene");
		level.setNextLevel(3);
		level.setNextWorld(4);
		level.setBackgroundEffect(2);
		level.setJumpHeight(-6);
		level.setWaterHeight(700);
		level.setAnimationSpeed(9);
		// 513 does not fit in one byte, so this target needs more than a byte to come back.
		level.setEnemyTarget(Difficulty.TURBO, 513);
		level.setItemTarget(99);
		level.setSun(true, level.getTileSheet().getTile(5));
		level.setDestination(level.getEdit(12, 34));

		// Saved under the level's own name, LEVEL2.007.
		File file = new File(dir, level.getFileName());
		new GameWriter().save(file, level);
		Level back = new GameLoader().load(file);

		assertEquals("LEVEL2.007", back.getFileName());
		Edit backCell = back.getEdit(30, 40);
		assertEquals(3, backCell.getTile().getIndex());
		assertArrayEquals(cell.toBytes(), backCell.toBytes());
		Creature backEvent = backCell.getCreature();
		assertEquals("Turtle", backEvent.getName());
		assertEquals(MovementType.WALK, backEvent.getBehavior());
		assertEquals(EventType.BOSS, backEvent.getType());
		assertEquals(Difficulty.HARD, backEvent.getDifficulty());
		assertEquals("Walk", backEvent.getAnimation(1).getName());
		// Only the id is compared, since the shot animation is the same animation 5.
		assertEquals(5, backEvent.getShotAnimation(1).getId());
		assertEquals("Boing", backEvent.getSound().getName());
		assertTrue(backEvent.isExplosive(1));
		// Only explosive slot 1 was set, so slot 0 must come back false.
		assertFalse(backEvent.isExplosive(0));
		assertEquals(200, backEvent.getValue(27));
		assertEquals(-300, back.getSounds()[4].getPitch());
		assertEquals(back.getSounds()[4], back.getLevelSounds()[2]);
		// A level sound slot that was never set stays null.
		assertNull(back.getLevelSounds()[1]);
		assertEquals(5, back.getCharacterAnimations()[87].getId());
		assertEquals(5, back.getPrimaryItems()[10].getId());
		assertEquals(5, back.getSecondaryItems()[3].getId());
		assertEquals(1, back.getAnimations()[5].getFrameCount());
		assertEquals(3, back.getAnimations()[5].getDuration(0));
		assertEquals("Blaster", back.getAttacks()[31].getName());
		assertEquals(AttackType.TNT, back.getAttacks()[31].getType());
		assertEquals(new Point(-5, 9), back.getMovements()[15].getPoint(0));
		assertTrue(back.getTileSheet().getTile(3).getPattern().getBits()[2][5]);
		assertEquals("Tune", back.getMusic());
		assertEquals("Scene", back.getScene());
		assertEquals(3, back.getNextLevel());
		assertEquals(4, back.getNextWorld());
		assertEquals(2, back.getBackgroundEffect());
		assertEquals(-6, back.getJumpHeight());
		assertEquals(700, back.getWaterHeight());
		assertEquals(9, back.getAnimationSpeed());
		assertEquals(513, back.getEnemyTarget(Difficulty.TURBO));
		assertEquals(99, back.getItemTarget());
		assertTrue(back.isSunEnabled());
		assertEquals(5, back.getSunTile().getIndex());
		assertEquals(12, back.getDestination().getX());
		assertEquals(34, back.getDestination().getY());
	}
}
