/*
 * Drives one MainFrame through an editing session on the sample game, with the test methods run in
 * name order so each job starts from what the one before left behind: painted cells, the selected
 * tile, the changed properties. Class setup writes the sample game to a temporary folder, points
 * game.model.Level.gameDirectory at it, and opens the frame by answering the file chooser shown
 * while it is built. Modal dialogs are answered by Swing timers started before the action that
 * opens them: onDialog polls for a showing dialog holding a given component class, runs a handler
 * on it, and stops. Mouse and key events are built by hand and dispatched on the event thread
 * through edt. Results are read back from the controller's level and from labels found by
 * searching the component tree, while the static text keeps the last file-filter description or
 * option-pane message.
 */
package cydezo.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cydezo.gui.editor.EventEditorPanel;
import cydezo.gui.editor.MapView;
import cydezo.gui.editor.TilePalettePanel;
import cydezo.gui.editor.TilesetView;
import cydezo.model.Cell;
import cydezo.model.Level;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;
import org.junit.runners.MethodSorters;

import sample.SampleGame;

/** One editing session on the sample game, job by job, as a user drives it */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainFrameTest {

	/**
	 * A modal dialog that no timer answers would block its test forever, so each test is limited
	 * to 60 seconds and fails instead of hanging.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	/**
	 * Kept static and not a class rule, so start creates it and end deletes it by hand.
	 */
	private static TemporaryFolder tmp = new TemporaryFolder();
	private static File dir;
	private static MainFrame frame;
	private static MapView map;
	/**
	 * Tests set this to null before an action that must show nothing, then check that it is still
	 * null.
	 */
	private static String text;

	@BeforeClass
	public static void start() throws Exception {
		// TemporaryFolder.getRoot only works once create has run.
		tmp.create();
		dir = tmp.getRoot();
		SampleGame.write(dir);
		// Set before any frame opens; end puts it back to the working directory.
		game.model.Level.gameDirectory = dir.getPath();
		// the key dispatchers of the editor go to a manager of this test alone
		KeyboardFocusManager.setCurrentKeyboardFocusManager(null);
		// The chooser timer approves BONUSMAP.001 in the folder; the map view found here is reused
		// by onCell and key for the whole session.
		frame = open(choose("BONUSMAP.001"));
		map = find(frame, MapView.class);
	}

	@AfterClass
	public static void end() {
		KeyboardFocusManager.setCurrentKeyboardFocusManager(null);
		game.model.Level.gameDirectory = System.getProperty("user.dir");
		tmp.delete();
	}

	/**
	 * The chooser is modal and blocks inside invokeAndWait, so the timer must be running before
	 * the constructor; its ticks still fire on the event thread while the modal dialog pumps
	 * events. The new frame is passed out through a one-element array because the lambda cannot
	 * assign a local variable.
	 */
	private static MainFrame open(Runnable chooser) throws Exception {
		onDialog(JFileChooser.class, d -> chooser.run());
		MainFrame[] f = new MainFrame[1];
		edt(() -> f[0] = new MainFrame());
		return f[0];
	}

	/** Chooses the file in the file chooser that shows, or cancels it when null */
	private static Runnable choose(String name) {
		return () -> {
			for (Window w : Window.getWindows()) {
				// Window.getWindows also returns hidden windows from earlier opens, so only
				// showing ones are searched.
				JFileChooser fc = w.isShowing() ? find(w, JFileChooser.class) : null;
				if (fc != null) {
					// The filter description is recorded before the chooser is approved or
					// cancelled.
					text = fc.getFileFilter().getDescription();
					if (name == null) {
						fc.cancelSelection();
					} else {
						fc.setSelectedFile(new File(dir, name));
						fc.approveSelection();
					}
				}
			}
		};
	}

	/** Runs the handler on the next showing dialog that holds a component of the given class */
	private static Timer onDialog(Class<?> content, Consumer<JDialog> handler) {
		// The listener is added after construction because the lambda must refer to t to stop it;
		// a Swing Timer repeats and fires on the event thread.
		Timer t = new Timer(50, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && find(w, content) != null) {
					// Stopped before the handler runs, so a handler that opens another modal
					// dialog and blocks is not started again on the next tick.
					t.stop();
					handler.accept((JDialog) w);
					return;
				}
			}
		});
		t.start();
		// Returned so that a caller expecting no dialog can stop the timer afterwards.
		return t;
	}

	/** Answers the next option pane: records its message and gives it the value */
	private static Timer answer(int value) {
		return onDialog(JOptionPane.class, d -> {
			JOptionPane pane = find(d, JOptionPane.class);
			text = String.valueOf(pane.getMessage());
			// setValue plus dispose makes the waiting JOptionPane call return this value to the
			// code that showed it.
			pane.setValue(value);
			d.dispose();
		});
	}

	/**
	 * Runs r on the event thread and waits for it. Any Exception from r is caught there and
	 * rethrown here unchanged, instead of reaching the caller wrapped by invokeAndWait.
	 */
	private static void edt(ThrowingRunnable r) throws Exception {
		Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.run();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null) {
			throw error[0];
		}
	}

	private interface ThrowingRunnable {
		void run() throws Exception;
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return (T) c;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first search for a button whose text equals label exactly; returns null when none
	 * matches.
	 */
	private static AbstractButton button(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && label.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			AbstractButton b = child instanceof Container ? button((Container) child, label) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	private static void menu(String label) throws Exception {
		menu(frame, label);
	}

	/**
	 * Clicks every item with this label in every menu of the bar; when no item matches, nothing
	 * happens. Each entry of the bar is cast to JMenu.
	 */
	private static void menu(MainFrame frame, String label) throws Exception {
		for (MenuElement m : frame.getJMenuBar().getSubElements()) {
			for (Component item : ((JMenu) m).getMenuComponents()) {
				if (item instanceof JMenuItem && label.equals(((JMenuItem) item).getText())) {
					edt(() -> ((JMenuItem) item).doClick());
				}
			}
		}
	}

	private static void mouse(Component c, int id, int x, int y, int button) throws Exception {
		// BUTTON1 gets the left-button mask; any other value, including the 0 used for plain
		// moves, gets the right-button mask.
		int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, mask, x, y, 1, false, button)));
	}

	/** Moves the mouse over map cell (x, y) and does the event there */
	private static void onCell(int id, int x, int y, int button) throws Exception {
		// Aims at the middle of a 32-pixel cell, for example cell (31, 31) becomes pixel (1008,
		// 1008).
		mouse(map, id, x * 32 + 16, y * 32 + 16, button);
	}

	private static void key(int code, int modifiers, int id) throws Exception {
		// Dispatched straight to the map view with no key character, so the view's own key
		// handling sees it without needing real focus.
		edt(() -> map.dispatchEvent(new KeyEvent(map, id, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED)));
	}

	/** Right-clicks map cell (x, y) and clicks the item of the context menu */
	private static void contextMenu(int x, int y, String item) throws Exception {
		onCell(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON3);
		onCell(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON3);
		// After the right-button release, path[0] is taken as the popup that opened, and the item
		// is looked up inside it.
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		AbstractButton b = button((Container) path[0].getComponent(), item);
		// The popup is closed first, so a dialog opened by the item's action does not appear with
		// the menu still up.
		MenuSelectionManager.defaultManager().clearSelectedPath();
		edt(() -> b.doClick());
	}

	private static Level level() {
		// Read fresh on every call, because Open replaces the Level object.
		return frame.controller.getLevel();
	}

	private static String label(Component c, String prefix) {
		// String.valueOf turns a null label text into "null" instead of throwing.
		if (c instanceof JLabel && String.valueOf(((JLabel) c).getText()).startsWith(prefix)) {
			return ((JLabel) c).getText();
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				String s = label(child, prefix);
				if (s != null) {
					return s;
				}
			}
		}
		return null;
	}

	@Test
	public void job01StartShowsTheChosenLevel() throws Exception {
		assertEquals("J1E Bonus level editor - BONUSMAP.001", frame.getTitle());
		TilesetView palette = find(find(frame, TilePalettePanel.class), TilesetView.class);
		// 160 by 384 pixels is 5 columns by 12 rows of 32-pixel tiles, which holds 60 tiles.
		assertEquals(160, palette.getPreferredSize().width);
		assertEquals(384, palette.getPreferredSize().height);
		// tile 1 plain at (4, 4), with the name of event 2 drawn over it at (3, 3)
		BufferedImage shot = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
		edt(() -> map.paint(shot.getGraphics()));
		BufferedImage tile = frame.controller.getTileset().getTile(1);
		// The same pixel inside the tile at cell (4, 4) shows the tile image unchanged.
		assertEquals(tile.getRGB(20, 29), shot.getRGB(4 * 32 + 20, 4 * 32 + 29));
		assertNotEquals(tile.getRGB(20, 29), shot.getRGB(3 * 32 + 20, 3 * 32 + 29));

		// Cancelling the start-up chooser leaves a frame with no level and a plain title.
		MainFrame empty = open(choose(null));
		assertEquals("Jazz Jackrabbit bonus levels (BONUSMAP.*)", text);
		assertEquals("J1E Bonus level editor", empty.getTitle());
		assertNull(empty.controller.getLevel());
		// with no level, Properties opens nothing and Clear asks nothing
		text = null;
		// Any prompt that did show would set text; stopping the timer afterwards keeps it from
		// answering a later test's dialog.
		Timer prompt = answer(JOptionPane.YES_OPTION);
		menu(empty, "Properties");
		menu(empty, "Clear");
		prompt.stop();
		assertNull(text);
		edt(() -> empty.dispose());
	}

	@Test
	public void job02OpenAnotherFile() throws Exception {
		Level before = level();
		// Choosing a file that is not a level shows the read error, which answer dismisses, and
		// the current Level object stays in place.
		onDialog(JFileChooser.class, d -> choose("JAZZ.EXE").run());
		answer(JOptionPane.OK_OPTION);
		menu("Open");
		assertEquals("File reading error.", text);
		assertSame(before, level());
		// the level stays usable: paint a cell and save it
		onCell(MouseEvent.MOUSE_PRESSED, 1, 2, MouseEvent.BUTTON1);
		text = null;
		// Save writes back to the open file without a chooser; an error pane would set text.
		Timer error = answer(JOptionPane.OK_OPTION);
		menu("Save");
		error.stop();
		assertNull(text);

		onDialog(JFileChooser.class, d -> choose("BONUSMAP.001").run());
		menu("Open");
		assertTrue(before != level());
		// A new Level object shows that the file was read again, and cell (1, 2) reads back as
		// tile 0, the tile selected when it was painted.
		assertEquals(0, level().getCell(1, 2).getTileId());
	}

	@Test
	public void job03PickATile() throws Exception {
		TilePalettePanel panel = find(frame, TilePalettePanel.class);
		TilesetView palette = find(panel, TilesetView.class);
		// Pixel (69, 37) lies in column 2 and row 1 of the 5-column palette, so the tile is 1 * 5
		// + 2 = 7.
		mouse(palette, MouseEvent.MOUSE_PRESSED, 2 * 32 + 5, 32 + 5, MouseEvent.BUTTON1);
		mouse(palette, MouseEvent.MOUSE_RELEASED, 2 * 32 + 5, 32 + 5, MouseEvent.BUTTON1);
		assertEquals(7, frame.controller.getSelectedTile());
		assertEquals("Tile #7", label(panel, "Tile #"));
		EventEditorPanel editor = find(frame, EventEditorPanel.class);
		ImageIcon icon = (ImageIcon) find(editor, JLabel.class).getIcon();
		assertSame(frame.controller.getTileset().getTile(7), icon.getImage());
		// a click below the 60 tiles selects nothing
		mouse(palette, MouseEvent.MOUSE_PRESSED, 5, 12 * 32 + 40, MouseEvent.BUTTON1);
		mouse(palette, MouseEvent.MOUSE_RELEASED, 5, 12 * 32 + 40, MouseEvent.BUTTON1);
		assertEquals(7, frame.controller.getSelectedTile());
		assertEquals("Tile #7", label(panel, "Tile #"));

		// With the mouse over cell (0, 3), R makes the cell's tile 2 the selected tile.
		onCell(MouseEvent.MOUSE_MOVED, 0, 3, 0);
		key(KeyEvent.VK_R, 0, KeyEvent.KEY_PRESSED);
		assertEquals(2, frame.controller.getSelectedTile());
	}

	@Test
	public void job04Paint() throws Exception {
		frame.controller.setSelectedTile(5);
		// Only cells the drag passes through are painted, so (30, 31) stays 0, and the coordinate
		// label shows the last cell.
		onCell(MouseEvent.MOUSE_PRESSED, 30, 30, MouseEvent.BUTTON1);
		onCell(MouseEvent.MOUSE_DRAGGED, 31, 30, MouseEvent.BUTTON1);
		onCell(MouseEvent.MOUSE_DRAGGED, 31, 31, MouseEvent.BUTTON1);
		onCell(MouseEvent.MOUSE_RELEASED, 31, 31, MouseEvent.BUTTON1);
		assertEquals(5, level().getCell(30, 30).getTileId());
		assertEquals(5, level().getCell(31, 30).getTileId());
		assertEquals(5, level().getCell(31, 31).getTileId());
		assertEquals(0, level().getCell(30, 31).getTileId());
		assertEquals("(31,31)", label(frame, "("));
	}

	@Test
	public void job05Events() throws Exception {
		String[] noSelection = new String[1];
		// The handler runs on the event thread. An answer timer is started before the first OK
		// click, whose "select an event" pane then blocks until the timer dismisses it; that
		// message is saved before the second OK click with index 3.
		onDialog(EventPickerDialog.class, d -> {
			find(d, JList.class).clearSelection();
			answer(JOptionPane.OK_OPTION);
			button(d, "OK").doClick();
			noSelection[0] = text;
			find(d, JList.class).setSelectedIndex(3);
			button(d, "OK").doClick();
		});
		contextMenu(10, 10, "Select Event");
		assertEquals("Please select an event.", noSelection[0]);
		assertEquals(3, level().getCell(10, 10).getFlags());
		assertEquals("Event: Hand", label(frame, "Event:"));

		// Paste Event and E over the hovered cell both place the last chosen event, 3.
		contextMenu(11, 10, "Paste Event");
		onCell(MouseEvent.MOUSE_MOVED, 12, 10, 0);
		key(KeyEvent.VK_E, 0, KeyEvent.KEY_PRESSED);
		assertEquals(3, level().getCell(11, 10).getFlags());
		assertEquals(3, level().getCell(12, 10).getFlags());

		onCell(MouseEvent.MOUSE_MOVED, 13, 10, 0);
		onDialog(EventPickerDialog.class, d -> {
			find(d, JList.class).setSelectedIndex(5);
			button(d, "Cancel").doClick();
		});
		// Ctrl+E on key release opens the picker for the hovered cell: Cancel leaves flags 0, OK
		// with index 1 stores 1.
		key(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK, KeyEvent.KEY_RELEASED);
		assertEquals(0, level().getCell(13, 10).getFlags());
		onDialog(EventPickerDialog.class, d -> {
			find(d, JList.class).setSelectedIndex(1);
			button(d, "OK").doClick();
		});
		key(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK, KeyEvent.KEY_RELEASED);
		assertEquals(1, level().getCell(13, 10).getFlags());
	}

	@Test
	public void job06SetStart() throws Exception {
		contextMenu(15, 16, "Set start position");
		assertSame(level().getCell(15, 16), level().getStartCell());
	}

	@Test
	public void job07Properties() throws Exception {
		Object[] shown = new Object[3];
		// The mouse rests over cell (60, 60), so E or R reaching the editor would place an event
		// or pick a tile there; flags 0 and selected tile 5 (from job04) show they did not.
		onCell(MouseEvent.MOUSE_MOVED, 60, 60, 0);
		onDialog(PropertiesDialog.class, d -> {
			PropertiesDialog p = (PropertiesDialog) d;
			// E and R typed in the dialog are text, not the editor's keys
			for (int code : new int[] { KeyEvent.VK_E, KeyEvent.VK_R }) {
				p.musicField.dispatchEvent(new KeyEvent(p.musicField, KeyEvent.KEY_PRESSED, 0, 0, code, (char) code));
			}
			shown[0] = p.musicField.getText();
			shown[1] = p.gemsSpinner.getValue();
			shown[2] = p.timeLimitSpinner.getValue();
			p.musicField.setText("Song");
			p.gemsSpinner.setValue(20);
			p.timeLimitSpinner.setValue(300);
			button(d, "OK").doClick();
		});
		menu("Properties");
		assertEquals("Sample bonus", shown[0]);
		assertEquals(0, level().getCell(60, 60).getFlags());
		assertEquals(5, frame.controller.getSelectedTile());
		assertEquals(16, shown[1]);
		assertEquals(90, shown[2]);
		assertEquals("Song", level().getDescription());
		assertEquals(20, level().getGems());
		assertEquals(300, level().getTime());
	}

	@Test
	public void job08Clear() throws Exception {
		// NO leaves the level as it was, with tile 2 at (0, 0); YES empties all 256 by 256 cells,
		// checked one assertion per cell for tile and flags.
		answer(JOptionPane.NO_OPTION);
		menu("Clear");
		assertEquals(2, level().getCell(0, 0).getTileId());
		answer(JOptionPane.YES_OPTION);
		menu("Clear");
		for (int x = 0; x < 256; x++) {
			for (int y = 0; y < 256; y++) {
				assertEquals(0, level().getCell(x, y).getTileId() + level().getCell(x, y).getFlags());
			}
		}
	}

	@Test
	public void job09SaveAndOpenAgain() throws Exception {
		frame.controller.setSelectedTile(9);
		// Tile 9 at (40, 3), event 4 at (41, 3) through the controller and start at (2, 50) are
		// saved to the open file, then read back through Open.
		onCell(MouseEvent.MOUSE_PRESSED, 40, 3, MouseEvent.BUTTON1);
		frame.controller.setSelectedEvent(4);
		frame.controller.placeEvent(level().getCell(41, 3));
		contextMenu(2, 50, "Set start position");
		menu("Save");
		onDialog(JFileChooser.class, d -> choose("BONUSMAP.001").run());
		menu("Open");
		// the palette shows tile 0, which the opened level paints with
		TilePalettePanel panel = find(frame, TilePalettePanel.class);
		assertEquals(0, find(panel, TilesetView.class).getSelectedIndex());
		assertEquals("Tile #0", label(panel, "Tile #"));
		Level back = level();
		assertEquals(9, back.getCell(40, 3).getTileId());
		assertEquals(4, back.getCell(41, 3).getFlags());
		Cell start = back.getStartCell();
		assertEquals(2, start.getX());
		assertEquals(50, start.getY());
		assertEquals("Song", back.getDescription());
		assertEquals(20, back.getGems());
		assertEquals(300, back.getTime());
	}

	@Test
	public void job10Exit() throws Exception {
		// Exit disposes the frame, so it runs after every job that uses it.
		menu("Exit");
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void job11TilesetToImage() throws Exception {
		// Runs Tileset's main in a separate JVM with the same class path and the sample folder as
		// working directory; exit code 0 and exactly one PNG are expected.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "cydezo.model.Tileset").directory(dir).inheritIO().start();
		assertEquals(0, p.waitFor());
		File[] png = dir.listFiles((d, name) -> name.endsWith(".png"));
		assertEquals(1, png.length);
		BufferedImage image = ImageIO.read(png[0]);
		// The image has the same 160 by 384 size as the palette view.
		assertEquals(160, image.getWidth());
		assertEquals(384, image.getHeight());
		// Two different pixels show that the image is not a single color.
		assertTrue(image.getRGB(0, 0) != image.getRGB(5, 5));
	}
}
