/*
 * Exercises the editor's Swing dialogs on an EditorSession loaded with LEVEL0.000 from the sample
 * game, without showing them. Each test builds a dialog with a null owner, sets its
 * package-visible fields, clicks a button by its text, and checks the session's level, often after
 * a save-and-load round trip through saved. The game is written once per class into a class-rule
 * folder, while every test gets a new session and level. A listener counts levelLoaded calls made
 * after setup, so a test can check how many loads a dialog caused.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.sprite.Animation;
import app.sprite.Sprite;
import editor.controller.EditorListener;
import editor.controller.EditorSession;
import game.model.Attack;
import game.model.AttackLink;
import game.model.AttackType;
import game.model.Creature;
import game.model.Difficulty;
import game.model.Edit;
import game.model.Level;
import game.model.Movement;
import sample.SampleGame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Edit and Tools dialogs on a level of the sample game: fields set, buttons clicked, level checked.
 */
public class DialogsTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static File dir;

	private EditorSession session;
	private Level level;
	/**
	 * Reset to 0 after the setup load, so only loads during the test are counted; saved also loads
	 * and adds one.
	 */
	private int loaded;

	@BeforeClass
	public static void writeGame() throws Exception {
		dir = tmp.newFolder("game");
		SampleGame.write(dir);
		Level.gameDirectory = dir.getPath();
	}

	@Before
	public void openLevel() throws Exception {
		session = new EditorSession();
		session.setListener(new EditorListener() {
			public void levelLoaded(Level l) { loaded++; }
			public void editApplied(Edit edit) { }
			public void activeTileChanged() { }
			public void selectedEventChanged() { }
		});
		session.loadLevel(new File(dir, "LEVEL0.000"));
		level = session.getLevel();
		loaded = 0;
	}

	/** The n-th component of a type in the dialog, in tree order. */
	private static <T> T find(Container c, Class<T> type, int[] n) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && n[0]-- == 0) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, n);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T> T find(Container c, Class<T> type, int n) {
		return find(c, type, new int[] { n });
	}

	private static void click(Container c, String text) {
		// With no button of this text, find eventually returns null and getText throws, which
		// fails the test.
		for (int i = 0;; i++) {
			AbstractButton b = find(c, AbstractButton.class, i);
			if (text.equals(b.getText())) {
				b.doClick();
				return;
			}
		}
	}

	/** Saves the level and loads it back. */
	private Level saved() throws Exception {
		// A new folder for each call keeps round trips apart; loading replaces the session's
		// level, so the returned object differs from level.
		File file = new File(tmp.newFolder(), "LEVEL0.000");
		session.saveLevel(file);
		session.loadLevel(file);
		return session.getLevel();
	}

	/**
	 * Calls focusGained on the matching listeners directly, because components in a dialog that is
	 * never shown get no real focus.
	 */
	private static void focus(Component c, Class<?> listener) {
		for (FocusListener l : c.getFocusListeners()) {
			if (listener.isInstance(l)) {
				l.focusGained(new FocusEvent(c, FocusEvent.FOCUS_GAINED));
			}
		}
	}

	private static void press(Component c, Point cell, int button, int clicks) {
		int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
		// Aims at the middle of a 10-pixel cell, for example (130, 125) becomes pixel (1305,
		// 1255).
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, mask, cell.x * 10 + 5, cell.y * 10 + 5,
				clicks, false, button));
	}

	@Test
	public void characterAnimationsStoreTheChosenSlot() throws Exception {
		CharacterAnimationsDialog d = new CharacterAnimationsDialog(null, session);
		assertEquals(38, d.animationBoxes.length);
		d.animationBoxes[37].setSelectedIndex(5);
		click(d, "OK");
		assertFalse(d.isDisplayable());
		assertEquals(5, saved().getCharacterAnimations()[37].getId());
	}

	@Test
	public void accessoryAnimationsStorePrimaryAndSecondarySlots() throws Exception {
		AccessoryAnimationDialog d = new AccessoryAnimationDialog(null, session);
		d.slotBoxes[2].setSelectedIndex(7);
		// Box 12 lands in secondary slot 1, so the secondary slots begin at box 11.
		d.slotBoxes[12].setSelectedIndex(4);
		click(d, "OK");
		Level back = saved();
		assertEquals(7, back.getPrimaryItems()[2].getId());
		assertEquals(4, back.getSecondaryItems()[1].getId());
	}

	@Test
	public void levelSoundsStoreASoundOrNone() throws Exception {
		level.getLevelSounds()[0] = level.getSounds()[5];
		LevelSoundsDialog d = new LevelSoundsDialog(null, session);
		// Box index 0 is no sound and index i is sound i - 1, so index 3 stores sound 2.
		assertSame(level.getSounds()[5], d.soundBoxes[0].getSelectedItem());
		d.soundBoxes[0].setSelectedIndex(0);
		d.soundBoxes[1].setSelectedIndex(3);
		click(d, "OK");
		assertNull(level.getLevelSounds()[0]);
		assertSame(level.getSounds()[2], level.getLevelSounds()[1]);
	}

	@Test
	public void propertiesStoreAndKeepTheSunWhenItsTileIsMissing() throws Exception {
		level.setMusic("TUNE.PSM");
		level.setJumpHeight(-3);
		LevelPropertiesDialog d = new LevelPropertiesDialog(null, session);
		assertEquals("TUNE.PSM", d.musicField.getText());
		assertEquals(-3, d.jumpHeight.getValue());
		d.sceneField.setText("INTRO");
		d.levelNumber.setValue(3);
		d.backgroundCombo.setSelectedIndex(11);
		d.sunEnabledBox.setSelected(true);
		d.sunTile.setValue(4);
		d.hardTarget.setValue(12);
		click(d, "OK");
		assertEquals("INTRO", level.getScene());
		assertEquals(11, level.getBackgroundEffect());
		assertEquals(12, level.getEnemyTarget(Difficulty.HARD));
		assertTrue(level.isSunEnabled());
		assertEquals(4, level.getSunTile().getIndex());
		// The file name follows the level number, here 3 to LEVEL3.000.
		assertEquals("LEVEL3.000", level.getFileName());

		d = new LevelPropertiesDialog(null, session);
		d.sunEnabledBox.setSelected(false);
		// The tile count is one past the last tile index, so OK leaves the sun enabled on tile 4
		// even though the box was unchecked.
		d.sunTile.setValue(level.getTileSheet().getTileCount());
		click(d, "OK");
		assertTrue(level.isSunEnabled());
		assertEquals(4, level.getSunTile().getIndex());
	}

	@Test
	public void animationEditorEditsFramesAndFields() throws Exception {
		Animation walk = level.getAnimations()[1];
		Sprite[] sprites = level.getSpriteSet().getSprites();
		walk.setName("Walk");
		walk.addFrame(sprites[1], 0, 0, 0);
		walk.addFrame(sprites[2], 0, 0, 1);
		AnimationEditor d = new AnimationEditor(null, session);
		// at the size it opens with, no field lies outside its panel
		d.addNotify();
		d.validate();
		for (Component field : new Component[] { d.nameField, d.yOffsetSpinner, d.attackXSpinner, d.attackYSpinner,
				d.accessoryCombo, d.accessoryXSpinner, d.accessoryYSpinner, d.frameXSpinner, d.frameYSpinner }) {
			assertTrue(field.getBounds().toString(), new Rectangle(field.getParent().getSize()).contains(field.getBounds()));
		}
		JComboBox combo = find(d, JComboBox.class, 0);
		combo.setSelectedIndex(1);
		assertEquals("Walk", d.nameField.getText());
		assertEquals(2, d.frameList.getModel().getSize());

		d.frameList.setSelectedIndex(1);
		d.frameXSpinner.setValue(5);
		d.frameYSpinner.setValue(6);
		click(d, "Set");
		assertEquals(5, walk.getDuration(1));
		assertEquals(6, walk.getPause(1));
		// a frame added or removed in front of the selected one keeps that one selected
		FrameListModel model = (FrameListModel) d.frameList.getModel();
		// The frame goes in at the front, moving the selection from 1 to 2; removing it moves the
		// selection back to 1.
		model.addElement(sprites[3], 0, 0, 0);
		assertEquals(2, d.frameList.getSelectedIndex());
		model.removeElement(0);
		assertEquals(1, d.frameList.getSelectedIndex());

		d.frameList.setSelectedIndex(0);
		// A double-click on frame 0 removes sprite 1 and leaves sprite 2 alone.
		d.frameList.dispatchEvent(new MouseEvent(d.frameList, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false,
				MouseEvent.BUTTON1));
		assertEquals(1, walk.getFrameCount());
		assertSame(sprites[2], walk.getFrame(0));

		d.nameField.setText("Run");
		d.attackXSpinner.setValue(-4);
		// Firing the combo's focus listener first makes the switch to index 2 store the edited
		// name and attack offset into animation 1.
		focus(combo, AnimationFocusListener.class);
		combo.setSelectedIndex(2);
		assertEquals("Run", walk.getName());
		assertEquals(-4, walk.getOffsetX());

		d.nameField.setText("Jump");
		d.yOffsetSpinner.setValue(3);
		d.accessoryCombo.setSelectedIndex(1);
		click(d, "OK");
		Animation jump = saved().getAnimations()[2];
		assertEquals("Jump", jump.getName());
		assertEquals(3, jump.getSpeed());
		// Accessory combo index 1 is saved as a link that resolves to animation 1.
		assertEquals(1, jump.resolveLink(session.getLevel().getAnimations()).getId());
	}

	@Test
	public void attackEditorKeepsEditsWhenSwitching() throws Exception {
		AttackEditDialog d = new AttackEditDialog(null, session);
		JComboBox attackBox = find(d, JComboBox.class, 0);
		d.nameField.setText("Blaster");
		d.typeBox.setSelectedItem(AttackType.TOASTER);
		d.shotSoundBox.setSelectedIndex(2);
		d.gravityLeftSpinners[1].setValue(-5);
		d.leftAnimationBoxes[0].setSelectedIndex(3);
		d.animationBox.setSelectedIndex(6);
		// The same focus step stores attack 0's edits when the box moves to 1: shot sound index 2
		// is sound 1, while the frame and animation boxes map index to sprite and animation
		// directly.
		focus(attackBox, AttackFocusListener.class);
		attackBox.setSelectedIndex(1);
		Attack first = level.getAttacks()[0];
		assertEquals("Blaster", first.getName());
		assertEquals(AttackType.TOASTER, first.getType());
		assertSame(level.getSounds()[1], first.getShotSound());
		assertEquals(-5, first.getGravity(0, 1));
		assertSame(level.getSpriteSet().getSprites()[3], first.getFrame(0));
		assertSame(level.getAnimations()[6], first.getBullet());

		d.nameField.setText("Second");
		d.hitSoundBox.setSelectedIndex(0);
		click(d, "OK");
		assertEquals("Second", level.getAttacks()[1].getName());
		// Hit sound index 0 stores no sound.
		assertNull(level.getAttacks()[1].getHitSound());

		d = new AttackEditDialog(null, session);
		// A new dialog shows attack 0 again with the values stored above.
		assertEquals("Blaster", d.nameField.getText());
		assertSame(level.getSpriteSet().getSprites()[3], d.leftAnimationBoxes[0].getSelectedItem());
	}

	@Test
	public void movementsDialogPlacesMovesRemovesAndClearsPoints() throws Exception {
		MovementsDialog d = new MovementsDialog(null, session);
		find(d, JComboBox.class, 0).setSelectedIndex(2);
		Movement m = level.getMovements()[2];
		m.clear();
		// The editor's origin is at cell (127, 127), so a double-click at (130, 125) adds point
		// (3, -2); a second double-click at (120, 127) keeps one point at (-7, 0), and a
		// right-click there removes it.
		press(d.movementEditor, new Point(130, 125), MouseEvent.BUTTON1, 2);
		assertEquals(1, m.getCount());
		assertEquals(0, m.indexAt(new Point(3, -2)));

		press(d.movementEditor, new Point(120, 127), MouseEvent.BUTTON1, 2);
		assertEquals(1, m.getCount());
		assertEquals(0, m.indexAt(new Point(-7, 0)));

		press(d.movementEditor, new Point(120, 127), MouseEvent.BUTTON3, 1);
		assertEquals(0, m.getCount());

		m.setPoint(0, new Point(1, 1));
		click(d, "Clear");
		assertEquals(0, m.getCount());
		click(d, "OK");
		assertFalse(d.isDisplayable());
	}

	@Test
	public void eventEditorStoresAnimationsFlagsAndTable() throws Exception {
		EventEditDialog d = new EventEditDialog(null, session);
		Creature event = level.getEvents()[0];
		// Combo boxes and check boxes are picked by their index in tree order, and table rows are
		// changed through column 1's cell editors.
		find(d, JComboBox.class, 1).setSelectedIndex(3);
		find(d, JComboBox.class, 6).setSelectedIndex(8);
		find(d, JCheckBox.class, 0).setSelected(true);
		JTable table = find(d, JTable.class, 0);
		table.editCellAt(1, 1);
		((JComboBox) table.getEditorComponent()).setSelectedItem(Difficulty.HARD);
		table.editCellAt(2, 1);
		((JComboBox) table.getEditorComponent()).setSelectedIndex(2);
		table.editCellAt(8, 1);
		((JTextField) table.getEditorComponent()).setText("12");
		// Text editors are committed with stopCellEditing before the next cell is edited.
		table.getCellEditor().stopCellEditing();
		table.editCellAt(9, 1);
		((JTextField) table.getEditorComponent()).setText("strong");
		table.getCellEditor().stopCellEditing();
		click(d, "OK");
		// OK caused exactly one levelLoaded call, counted before saved adds its own.
		assertEquals(1, loaded);
		Creature back = saved().getEvents()[0];
		assertEquals(3, back.getAnimation(0).getId());
		assertEquals(8, back.getShotAnimation(1).getId());
		assertTrue(back.isExplosive(1));
		assertEquals(Difficulty.HARD, back.getDifficulty());
		assertEquals(1, back.getSound().getIndex());
		assertEquals(12, back.getValue(11));
		assertEquals(0, back.getValue(9));
		// The event object of the level that was open before saving also holds the new difficulty.
		assertEquals(Difficulty.HARD, event.getDifficulty());
	}

	@Test
	public void soundEditorRenamesTheSelectedSound() throws Exception {
		SoundEditor d = new SoundEditor(null, session);
		AttackLink sound = level.getSounds()[2];
		sound.setName("Boing");
		// Selecting a sound fills the name field; Set stores the edits in the level and shows the
		// new name in the list.
		d.sounds.setSelectedIndex(2);
		assertEquals("Boing", d.nameField.getText());
		d.nameField.setText("Pop");
		d.pitchSpinner.setValue(-300);
		click(d, "Set");
		assertEquals("Pop", d.sounds.getModel().getElementAt(2).toString());
		AttackLink back = saved().getSounds()[2];
		assertEquals("Pop", back.getName());
		assertEquals(-300, back.getPitch());
	}
}
