/*
 * Exercises the grid view's cell arithmetic through a subclass that paints no content and counts
 * cell changes. It uses cells of 10 by 8 pixels in a grid of 5 columns and 4 rows. Mouse events
 * are dispatched straight to the view, and the tests check the preferred size, the clamped cursor
 * cell and change count, press-and-drag selection, and the selection outline in an offscreen
 * paint.
 */
package j1e.gui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JScrollPane;

import org.junit.Before;
import org.junit.Test;

public class GridViewTest {

	private GridView view;
	/**
	 * Counts calls to onCellChanged, which the tests expect only when the cursor moves to a
	 * different cell.
	 */
	private int changes;

	@Before
	public void setUp() {
		// 5 columns, 4 rows of 10 x 8 pixel cells
		view = new GridView(new Dimension(10, 8), new Dimension(5, 4)) {
			@Override
			protected void paintGrid(Graphics graphics) {
			}
			@Override
			protected void onCellChanged() {
				changes++;
			}
		};
	}

	private void mouse(int id, int x, int y) {
		view.dispatchEvent(new MouseEvent(view, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void sizeFollowsTheGrid() {
		// The preferred size is the cell size times the grid: 10 * 5 = 50 by 8 * 4 = 32.
		assertEquals(new Dimension(50, 32), view.getPreferredSize());
		view.setGridSize(new Dimension(3, 7));
		assertEquals(new Dimension(30, 56), view.getPreferredSize());
		assertFalse(view.isInViewport());
		assertTrue(new JScrollPane(view).getViewport().getView() == view && view.isInViewport());
	}

	@Test
	public void cursorCellIsClampedAndReported() {
		mouse(MouseEvent.MOUSE_MOVED, 23, 31);
		// 23 / 10 is column 2 and 31 / 8 is row 3. The next move, to (27, 25), stays in that cell,
		// so the count does not change.
		assertEquals(new Point(2, 3), view.getCursorCell());
		assertEquals(1, changes);
		mouse(MouseEvent.MOUSE_MOVED, 27, 25);
		assertEquals(1, changes);
		mouse(MouseEvent.MOUSE_MOVED, 999, -40);
		// Coordinates outside the grid clamp to its edge: 999 becomes the last column, 4, and -40
		// becomes row 0.
		assertEquals(new Point(4, 0), view.getCursorCell());
		assertEquals(2, changes);
	}

	@Test
	public void pressSelectsAndDragMovesTheSelection() {
		mouse(MouseEvent.MOUSE_PRESSED, 12, 17);
		// (12, 17) lies in column 1, row 2, which is index 2 * 5 + 1 = 11.
		assertEquals(2 * 5 + 1, view.getSelectedIndex());
		mouse(MouseEvent.MOUSE_DRAGGED, 45, 30);
		assertEquals(3 * 5 + 4, view.getSelectedIndex());
		mouse(MouseEvent.MOUSE_RELEASED, 45, 30);
		mouse(MouseEvent.MOUSE_DRAGGED, 0, 0);
		// After release, a drag still moves the cursor cell but not the selection.
		assertEquals(19, view.getSelectedIndex());
		assertEquals(new Point(0, 0), view.getCursorCell());

		mouse(MouseEvent.MOUSE_PRESSED, 0, 0);
		view.cancelDrag();
		mouse(MouseEvent.MOUSE_DRAGGED, 45, 30);
		// cancelDrag ends the drag begun by the press, so the next drag leaves the selection at 0.
		assertEquals(0, view.getSelectedIndex());

		// in a view larger than its grid, a press below or beside the cells selects nothing
		view.setSize(80, 60);
		// Row 40 / 8 = 5 and, below, column 55 / 10 = 5 are past the grid's 4 rows and 5 columns.
		// Neither press starts a drag, so the drag to (12, 17) leaves the selection unchanged.
		mouse(MouseEvent.MOUSE_PRESSED, 25, 40);
		mouse(MouseEvent.MOUSE_PRESSED, 55, 10);
		mouse(MouseEvent.MOUSE_DRAGGED, 12, 17);
		assertEquals(0, view.getSelectedIndex());
	}

	@Test
	public void paintOutlinesTheSelectedCell() {
		// Selects column 2, row 1, whose cell spans x 20 to 29 and y 8 to 15. The outline's
		// opposite corners are white, and the cell's inside is not.
		mouse(MouseEvent.MOUSE_PRESSED, 25, 9);
		BufferedImage image = new BufferedImage(50, 32, BufferedImage.TYPE_INT_RGB);
		view.setSize(50, 32);
		view.paint(image.getGraphics());
		assertEquals(0xFFFFFF, image.getRGB(20, 8) & 0xFFFFFF);
		assertEquals(0xFFFFFF, image.getRGB(29, 15) & 0xFFFFFF);
		assertTrue((image.getRGB(25, 12) & 0xFFFFFF) != 0xFFFFFF);
	}
}
