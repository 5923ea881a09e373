/*
 * Checks the editor's map view and tile palette on the sample game's first level by sending
 * synthetic mouse events to the components inside the panels' scroll panes. The game directory is
 * written once per class, and each test then builds a fresh session, sidebar and panel on it.
 * Painting, placing events, toggling the event flag, undo and reload are read back through the
 * session's level and the status label. The mask test also drives the modal mask dialog on the
 * Swing event thread, then saves and reloads the level to check that the pattern was written.
 */
package j1e.editor.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import editor.MaskEditorDialog;
import editor.controller.EditorSession;
import game.model.Edit;
import game.model.Level;
import j1e.gui.view.GridView;
import sample.SampleGame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The map and the sidebar on the sample game's first level, driven by mouse events. */
public class EditorPanelTest {

	/**
	 * Deleted after the last test, so the game directory written here is shared by every test in
	 * the class.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static File dir;

	private EditorSession session;
	private SidebarPanel sidebar;
	private EditorPanel panel;
	private Component map;
	private Component palette;

	@BeforeClass
	public static void writeGame() throws Exception {
		dir = tmp.newFolder("game");
		SampleGame.write(dir);
		// Level reads its files from this static path, so it must point at the sample game before
		// any level is loaded.
		Level.gameDirectory = dir.getPath();
	}

	@Before
	public void openLevel() throws Exception {
		session = new EditorSession();
		sidebar = new SidebarPanel(session);
		panel = new EditorPanel(session);
		// The listener is set before the first load, so the panel is notified of that load.
		session.setListener(panel);
		session.loadLevel(new File(dir, "LEVEL0.000"));
		// The tile sheet belongs to the loaded level, so the palette can only be filled after the
		// load.
		sidebar.setTileset(session.getTileSheet());
		map = ((JScrollPane) panel.getComponent(0)).getViewport().getView();
		palette = ((JScrollPane) sidebar.getComponent(0)).getViewport().getView();
	}

	private static void mouse(Component c, int id, int button, int x, int y) {
		int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK
				: button == MouseEvent.BUTTON2 ? InputEvent.BUTTON2_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
		// Converts a cell to pixels on a 32-pixel grid, 5 pixels inside the cell's corner: cell
		// (3, 1) becomes (101, 37). The modifier mask matches the button: button 1 uses
		// BUTTON1_DOWN_MASK, button 2 uses BUTTON2_DOWN_MASK, and any other button uses
		// BUTTON3_DOWN_MASK.
		c.dispatchEvent(new MouseEvent(c, id, 0, mask, x * 32 + 5, y * 32 + 5, 1, false, button));
	}

	private static void press(Component c, int button, int x, int y) {
		mouse(c, MouseEvent.MOUSE_PRESSED, button, x, y);
		mouse(c, MouseEvent.MOUSE_RELEASED, button, x, y);
	}

	private String status() {
		// The status label is the panel's second child, after the map's scroll pane.
		return ((JLabel) panel.getComponent(1)).getText();
	}

	private Edit cell(int x, int y) {
		return session.getLevel().getEdit(x, y);
	}

	@Test
	public void paintsTheActiveTileOnEachCellPassed() throws Exception {
		session.applyEventEdit(cell(4, 3));
		// Palette cell (3, 1) is index 13 because the palette has 10 columns: 1 * 10 + 3.
		press(palette, MouseEvent.BUTTON1, 3, 1);
		assertEquals(13, session.getActiveTile().getIndex());
		assertTrue(status(), status().contains("Tile: 13"));

		mouse(map, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 2, 3);
		// A single drag from column 2 to 6 must paint every cell in between. Cell 7 is checked so
		// the paint cannot run past the drag's end.
		mouse(map, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 6, 3);
		assertTrue(status(), status().contains("Cell: 6, 3"));
		for (int x = 2; x <= 6; x++) {
			assertEquals(13, cell(x, 3).getTile().getIndex());
			assertEquals(0, cell(x, 3).getCreature().getId());
		}
		assertNotEquals(13, cell(7, 3).getTile().getIndex());

		panel.undo();
		assertNotEquals(13, cell(6, 3).getTile().getIndex());

		// Open makes tile 0 active, and the palette shows it selected
		session.loadLevel(new File(dir, "LEVEL0.000"));
		sidebar.setTileset(session.getTileSheet());
		assertEquals(0, ((GridView) palette).getSelectedIndex());
	}

	@Test
	public void rightButtonPutsTheEventMiddleButtonTogglesTheFlag() {
		session.setSelectedEvent(session.getLevel().getCreature(2));
		assertTrue(status(), status().contains("Event: " + session.getSelectedEvent()));
		press(map, MouseEvent.BUTTON3, 5, 2);
		assertEquals(2, cell(5, 2).getCreature().getId());
		press(map, MouseEvent.BUTTON2, 5, 2);
		// The second byte holds the event id 2, and the middle button adds 128 to it.
		assertEquals(2 + 128, cell(5, 2).toBytes()[1] & 0xFF);
	}

	@Test
	public void editMaskStoresThePatternInTheActiveTile() throws Exception {
		JFrame frame = new JFrame();
		frame.add(sidebar);
		press(palette, MouseEvent.BUTTON1, 4, 0);
		// Clicked later because the mask dialog is modal, so a direct click would block this
		// thread until the dialog closed.
		button(sidebar, "Edit mask", true);
		Window dialog = showing(MaskEditorDialog.class);
		// fill, then OK
		SwingUtilities.invokeAndWait(() -> button(dialog, null, false));
		SwingUtilities.invokeAndWait(() -> button(dialog, "OK", false));
		// This empty task lets events queued by OK run before the pattern is read.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(session.getLevel().getTileSheet().getTile(4).getPattern().getBits()[7][0]);

		File file = new File(dir, "LEVEL9.000");
		// Saved under a new name and loaded back, so the full-bit check below reads the pattern
		// from the file.
		session.saveLevel(file);
		session.loadLevel(file);
		boolean[][] bits = session.getLevel().getTileSheet().getTile(4).getPattern().getBits();
		for (boolean[] column : bits) {
			for (boolean bit : column) {
				assertTrue(bit);
			}
		}
		frame.dispose();
	}

	/** Clicks the first button with the text (null: the first icon button), later when asked. */
	private static void button(Container c, String text, boolean later) {
		for (Component child : c.getComponents()) {
			// Searches depth-first. Arrow buttons are skipped, so a scroll bar's arrow is never
			// taken as the icon button.
			if (child instanceof JButton && !(child instanceof BasicArrowButton)
					&& (text == null ? ((JButton) child).getIcon() != null : text.equals(((JButton) child).getText()))) {
				AbstractButton b = (AbstractButton) child;
				if (later) {
					SwingUtilities.invokeLater(b::doClick);
				} else {
					b.doClick();
				}
				return;
			}
			if (child instanceof Container) {
				button((Container) child, text, later);
			}
		}
	}

	private static Window showing(Class<? extends Window> type) throws InterruptedException {
		// Polls every 50 ms, 100 times, which gives the window about five seconds to appear before
		// the test fails.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(type + " did not show");
	}
}
