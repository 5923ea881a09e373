/*
 * Drives EventPickerDialog without showing it on screen. A class rule writes the sample game into
 * a temporary folder once, points Level.gameDirectory there and reads the events of a new Level,
 * and each test hands these to a fresh dialog. Each test presses a button found by its label, then
 * checks the dialog's result field, its selected event and whether it was disposed. The
 * OK-without-choice case clicks on the event thread and polls for the message box, because that
 * box blocks until it is closed.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.model.Creature;
import game.model.Level;
import sample.SampleGame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The event picker on the events of a new sample level: OK, OK without a choice, Cancel. */
public class EventPickerDialogTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static Creature[] events;

	@BeforeClass
	public static void writeGame() throws Exception {
		File dir = tmp.newFolder("game");
		SampleGame.write(dir);
		// Level reads from this static directory, so it is set before the Level on the next line
		// is built.
		Level.gameDirectory = dir.getPath();
		events = new Level(0, 0, 0).getEvents();
	}

	static JButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			// Depth-first search through nested containers; null comes back when no button carries
			// the text.
			JButton found = child instanceof Container ? button((Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void okReturnsTheSelectedEvent() {
		EventPickerDialog dialog = new EventPickerDialog(null, events, events[0]);
		dialog.eventList.setSelectedIndex(3);
		button(dialog.getContentPane(), "OK").doClick();
		assertEquals(1, dialog.result);
		assertSame(events[3], dialog.getSelectedEvent());
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void okWithoutSelectionAsksForOneAndStaysOpen() throws Exception {
		EventPickerDialog dialog = new EventPickerDialog(null, events, null);
		// The click opens a modal message that blocks its caller, so it runs later on the event
		// thread while this thread looks for the message window.
		SwingUtilities.invokeLater(button(dialog.getContentPane(), "OK")::doClick);
		JOptionPane message = null;
		// Polls at most 100 times with 50 ms pauses, about five seconds, and stops as soon as a
		// message is found.
		for (int i = 0; i < 100 && message == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					message = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					// Disposing the message ends its modal loop, so the queued click can return.
					SwingUtilities.invokeAndWait(w::dispose);
				}
			}
		}
		assertEquals("Please select an event.", message.getMessage());
		assertEquals(0, dialog.result);
		assertTrue(dialog.isDisplayable());
		dialog.dispose();
	}

	@Test
	public void cancelReturnsZero() {
		EventPickerDialog dialog = new EventPickerDialog(null, events, events[2]);
		dialog.eventList.setSelectedIndex(5);
		// Set to 1 first, so the check below shows that Cancel itself writes 0.
		dialog.result = 1;
		button(dialog.getContentPane(), "Cancel").doClick();
		assertEquals(0, dialog.result);
		assertFalse(dialog.isDisplayable());
	}
}
