/*
 * Starts the real editor before each test by building an EditorController over a freshly written
 * sample game, finds the MainFrame it opened, and disposes that frame afterwards. Tests work only
 * through the menu bar. item looks up a menu entry by menu position and label, showing polls for a
 * window of a given class, and open drives the file chooser to load LEVEL0.000. Modal windows are
 * opened with invokeLater, which keeps this thread free to find and close them. The marker test
 * paints the map into an off-screen image instead of reading the screen.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import editor.controller.EditorController;
import game.model.Level;
import sample.SampleGame;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The window as EditorController starts it in the sample game directory, driven through its menus. */
public class MainFrameTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private MainFrame frame;

	@Before
	public void start() throws Exception {
		File dir = tmp.newFolder();
		SampleGame.write(dir);
		Level.gameDirectory = dir.getPath();
		// The controller itself is not kept. Only displayable MainFrames are taken, so frames
		// disposed by earlier tests are skipped, and if several qualify the last one listed wins.
		new EditorController();
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MainFrame && f.isDisplayable()) {
				frame = (MainFrame) f;
			}
		}
	}

	@After
	public void close() {
		frame.dispose();
	}

	private JMenuItem item(int menu, String text) {
		JMenu m = frame.getJMenuBar().getMenu(menu);
		for (int i = 0; i < m.getItemCount(); i++) {
			// JMenu.getItem gives null for separators, hence the check.
			if (m.getItem(i) != null && text.equals(m.getItem(i).getText())) {
				return m.getItem(i);
			}
		}
		// A missing label fails the test with that label as the message.
		throw new AssertionError(text);
	}

	private static <T extends Window> T showing(Class<T> type) throws InterruptedException {
		// Up to 100 rounds of 50 ms, about five seconds, before giving up.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(type + " did not show");
	}

	/** File > Open on LEVEL0.000 */
	private void open() throws Exception {
		SwingUtilities.invokeLater(item(0, "Open...")::doClick);
		JDialog dialog = showing(JDialog.class);
		// The chooser is taken as the first component of the dialog's content pane.
		JFileChooser chooser = (JFileChooser) dialog.getContentPane().getComponent(0);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(new File(Level.gameDirectory, "LEVEL0.000"));
			// approveSelection closes the chooser dialog, and the queued Open click goes on with
			// the chosen file.
			chooser.approveSelection();
		});
		// This empty task runs only after the events queued before it, so the opened level is in
		// place when the test continues.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	public void editingItemsWaitForAnOpenedLevel() throws Exception {
		assertEquals("J1E", frame.getTitle());
		JMenuBar bar = frame.getJMenuBar();
		String[] menus = { "File", "Edit", "Tools", "Help" };
		for (int i = 0; i < menus.length; i++) {
			assertEquals(menus[i], bar.getMenu(i).getText());
		}
		String[] file = { "Save", "Save As...", "Create save game" };
		String[] edit = { "Character animations", "Accessory animations", "Show events", "Change sounds", "Properties" };
		String[] tools = { "Animations", "Attacks", "Movements", "Events", "Sounds" };
		assertTrue(item(1, "Undo").isEnabled());
		// The same checks run twice: before any level is open every listed item must be disabled,
		// then open() loads a level and they must all be enabled. Undo is enabled even before
		// that.
		for (boolean enabled : new boolean[] { false, true }) {
			for (String s : file) {
				assertEquals(s, enabled, item(0, s).isEnabled());
			}
			for (String s : edit) {
				assertEquals(s, enabled, item(1, s).isEnabled());
			}
			for (String s : tools) {
				assertEquals(s, enabled, item(2, s).isEnabled());
			}
			if (!enabled) {
				open();
			}
		}
		assertEquals("J1E - LEVEL0.000", frame.getTitle());
	}

	@Test
	public void showEventsHidesTheMarkers() throws Exception {
		open();
		// Event 2 goes into cell (0, 0), so the map draws an event marker there.
		frame.document.setSelectedEvent(frame.document.getLevel().getCreature(2));
		frame.document.applyEventEdit(frame.document.getLevel().getEdit(0, 0));
		int marker = corner();
		item(1, "Show events").doClick();
		assertFalse(frame.showEventsItem.getState());
		// Turning the item off unchecks it and changes the marker pixel; turning it on again
		// restores the same colour.
		assertNotEquals(marker, corner());
		item(1, "Show events").doClick();
		assertEquals(marker, corner());
	}

	/** A pixel in the event marker of map cell (0, 0) */
	private int corner() {
		// The map is the view of the scroll pane that is the editor panel's first component.
		Component map = ((JScrollPane) frame.editorPanel.getComponent(0)).getViewport().getView();
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		// The clip keeps painting within the 32 by 32 image, which covers the map's top-left
		// corner.
		g.setClip(0, 0, 32, 32);
		map.paint(g);
		return image.getRGB(3, 3);
	}

	@Test
	public void aboutShowsAndOkClosesIt() throws Exception {
		SwingUtilities.invokeLater(item(3, "About")::doClick);
		AboutDialog about = showing(AboutDialog.class);
		// Reuses the label search from EventPickerDialogTest. invokeAndWait returns only after OK
		// has been handled, so the dialog is already disposed when it is checked.
		SwingUtilities.invokeAndWait(EventPickerDialogTest.button(about.getContentPane(), "OK")::doClick);
		assertFalse(about.isDisplayable());
	}

	@Test
	public void exitClosesTheWindow() {
		// Exit is clicked on this thread, and the frame is no longer displayable right after.
		item(0, "Exit").doClick();
		assertFalse(frame.isDisplayable());
	}
}
