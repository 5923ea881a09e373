/*
 * Draws a movement's points on a 255 x 255 grid of 10-pixel cells, shifting each signed point by
 * 127 so that point (0, 0) lands on cell (127, 127), with dark axis lines through that cell's
 * centre. The point at the selected index is red and the rest are yellow. setMovement sets the
 * selection back to 0 before repainting.
 */
package j1e.editor.view;

import game.model.Movement;
import j1e.gui.view.GridView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Grid of 255 x 255 cells showing the points of a movement; cell (127, 127) is the point (0, 0).
 */
@SuppressWarnings("serial")
public final class MovementEditor extends GridView {

	/** Pixel size of one cell. */
	private static final int CELL = 10;

	private Movement movement;

	/** Index of the selected point. */
	private int selected;

	public MovementEditor(Movement movement) {
		super(new Dimension(CELL, CELL), new Dimension(255, 255));
		this.movement = movement;
		setBackground(Color.BLACK);
	}

	public final void setMovement(Movement movement) {
		this.movement = movement;
		this.selected = 0;
		repaint();
	}

	public final void setSelected(int selected) {
		this.selected = selected;
		repaint();
	}

	public final int getSelected() {
		return selected;
	}

	@Override
	protected final void paintGrid(Graphics g) {
		g.setColor(Color.DARK_GRAY);
		// Both lines run through pixel 127 * 10 + 5 = 1275, the centre of cell 127.
		g.drawLine(127 * CELL + CELL / 2, 0, 127 * CELL + CELL / 2, 255 * CELL);
		g.drawLine(0, 127 * CELL + CELL / 2, 255 * CELL, 127 * CELL + CELL / 2);
		for (int i = 0; i < movement.getCount(); i++) {
			Point p = movement.getPoint(i);
			g.setColor(i == selected ? Color.RED : Color.YELLOW);
			// For example, point (-3, 5) fills the 10 x 10 square whose corner is at pixel (1240,
			// 1320).
			g.fillRect((p.x + 127) * CELL, (p.y + 127) * CELL, CELL, CELL);
		}
	}
}
