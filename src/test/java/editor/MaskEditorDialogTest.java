/*
 * Exercises MaskEditorDialog on a fresh Pattern without showing it. Buttons are picked by their
 * position in a depth-first walk of the content pane that leaves out BasicArrowButton instances.
 * count sums the set bits of the dialog's mask, and mouse sends synthetic left-button events to
 * the mask canvas at a cell of the 8 by 8 grid. The dialog edits a copy, so Cancel leaves the
 * tile's bits as they were.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.sprite.Pattern;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.Test;

/** The mask editor: its pattern buttons, clicks and drags on the canvas, OK and Cancel. */
public class MaskEditorDialogTest {

	private final Pattern tile = new Pattern();
	private final MaskEditorDialog dialog = new MaskEditorDialog(null, tile);

	/** fill, empty, slope left, slope right, OK, Cancel */
	private static JButton button(MaskEditorDialog d, int n) {
		List<JButton> buttons = new ArrayList<>();
		collect(d.getContentPane(), buttons);
		return buttons.get(n);
	}

	private static void collect(Container c, List<JButton> buttons) {
		for (Component child : c.getComponents()) {
			// Buttons are not searched for children; every other container is.
			if (child instanceof JButton && !(child instanceof BasicArrowButton)) {
				buttons.add((JButton) child);
			} else if (child instanceof Container) {
				collect((Container) child, buttons);
			}
		}
	}

	private int count() {
		int n = 0;
		// getBits is indexed [x][y], as the slope checks at [0][0] and [7][0] show.
		for (boolean[] column : dialog.getMask().getBits()) {
			for (boolean bit : column) {
				n += bit ? 1 : 0;
			}
		}
		return n;
	}

	private void mouse(int id, int x, int y) {
		// Cell to pixel: on a canvas 64 pixels wide, cell 2 starts at 2 * 64 / 8 = 16, and the
		// event lands at 18, two pixels inside the cell.
		int px = x * dialog.maskCanvas.getWidth() / 8 + 2;
		int py = y * dialog.maskCanvas.getHeight() / 8 + 2;
		dialog.maskCanvas.dispatchEvent(new MouseEvent(dialog.maskCanvas, id, 0, InputEvent.BUTTON1_DOWN_MASK,
				px, py, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void buttonsSetTheirPatterns() {
		button(dialog, 0).doClick();
		// A full 8 by 8 mask has 64 bits set.
		assertEquals(64, count());
		button(dialog, 1).doClick();
		assertEquals(0, count());
		button(dialog, 2).doClick();
		// 36 is 1 + 2 + ... + 8, a triangle that includes the diagonal. The left slope sets corner
		// [0][0] and the right slope sets corner [7][0].
		assertEquals(36, count());
		assertEquals(true, dialog.getMask().getBits()[0][0]);
		button(dialog, 3).doClick();
		assertEquals(36, count());
		assertEquals(true, dialog.getMask().getBits()[7][0]);
		assertEquals(false, dialog.getMask().getBits()[0][0]);
	}

	@Test
	public void clickTogglesAndDragPaintsThatValue() {
		// Pressing on an empty cell sets it, and dragging paints that same value into cells 3 and
		// 4 of row 3, which gives 3 bits.
		mouse(MouseEvent.MOUSE_PRESSED, 2, 3);
		assertEquals(true, dialog.getMask().getBits()[2][3]);
		mouse(MouseEvent.MOUSE_DRAGGED, 3, 3);
		mouse(MouseEvent.MOUSE_DRAGGED, 4, 3);
		mouse(MouseEvent.MOUSE_RELEASED, 4, 3);
		assertEquals(3, count());
		assertEquals(true, dialog.getMask().getBits()[4][3]);
		// Pressing the now set cell (4, 3) clears it, and dragging clears (3, 3), which leaves
		// only (2, 3).
		mouse(MouseEvent.MOUSE_PRESSED, 4, 3);
		mouse(MouseEvent.MOUSE_DRAGGED, 3, 3);
		assertEquals(1, count());
	}

	@Test
	public void theEditedCopyShowsTheTilesMask() {
		// render runs after the bits are changed directly and before the dialog copies the tile.
		// In the copy's image, cell (2, 3) is black at pixel (9, 13), four pixels per cell, while
		// pixel (1, 1) in empty cell (0, 0) is white.
		tile.getBits()[2][3] = true;
		tile.render();
		Pattern copy = new MaskEditorDialog(null, tile).getMask();
		assertEquals(Color.BLACK.getRGB(), copy.getImage().getRGB(2 * 4 + 1, 3 * 4 + 1));
		assertEquals(Color.WHITE.getRGB(), copy.getImage().getRGB(1, 1));
	}

	@Test
	public void okAcceptsAndCancelLeavesThePattern() {
		button(dialog, 0).doClick();
		// Cancel is index 5. After Fill it gives result 0, and the tile's bit [0][0] stays false.
		button(dialog, 5).doClick();
		assertEquals(0, dialog.result);
		assertFalse(tile.getBits()[0][0]);
		assertFalse(dialog.isDisplayable());

		MaskEditorDialog other = new MaskEditorDialog(null, tile);
		// OK is index 4.
		button(other, 4).doClick();
		assertEquals(1, other.result);
		assertFalse(other.isDisplayable());
	}
}
