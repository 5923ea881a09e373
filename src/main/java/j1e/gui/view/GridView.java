package j1e.gui.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JViewport;

/** A panel showing a grid of equally sized cells: it keeps the cell under
 * the mouse (the cursor cell) and a selected cell, which a press selects
 * and a drag moves; subclasses paint the cells through paintGrid */
public abstract class GridView extends JPanel {

	/** Size of one cell in pixels */
	private Dimension cellSize;

	/** Number of columns (width) and rows (height) */
	private Dimension gridSize;

	/** The cell under the mouse */
	private Point cursorCell = new Point(0, 0);

	/** The selected cell */
	private Point selectedCell = new Point(0, 0);

	/** True while a pressed button drags the selection */
	private boolean dragging;

	public GridView(Dimension cellSize, Dimension gridSize) {
		this.cellSize = cellSize;
		this.setGridSize(gridSize);
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				GridView.this.moveCursor(e);
				GridView.this.onMousePressed(e);
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				GridView.this.dragging = false;
			}
			@Override
			public void mouseMoved(MouseEvent e) {
				GridView.this.moveCursor(e);
			}
			@Override
			public void mouseDragged(MouseEvent e) {
				GridView.this.moveCursor(e);
				if (GridView.this.dragging) {
					GridView.this.select(GridView.this.cursorCell);
				}
			}
		};
		this.addMouseListener(mouse);
		this.addMouseMotionListener(mouse);
	}

	/** Paints the cells of the grid */
	protected abstract void paintGrid(Graphics graphics);

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		this.paintGrid(graphics);
		if (this.gridSize.width > 0 && this.gridSize.height > 0) {
			graphics.setColor(Color.WHITE);
			graphics.drawRect(this.selectedCell.x * this.cellSize.width, this.selectedCell.y * this.cellSize.height,
					this.cellSize.width - 1, this.cellSize.height - 1);
		}
	}

	/** Sets the number of columns (width) and rows (height) */
	public void setGridSize(Dimension gridSize) {
		this.gridSize = gridSize;
		this.setPreferredSize(new Dimension(gridSize.width * this.cellSize.width,
				gridSize.height * this.cellSize.height));
		this.revalidate();
		this.repaint();
	}

	/** Selects the pressed cell and starts dragging the selection; a press outside the cells
	 * selects nothing */
	public void onMousePressed(MouseEvent e) {
		if (!new Rectangle(0, 0, this.gridSize.width * this.cellSize.width,
				this.gridSize.height * this.cellSize.height).contains(e.getPoint())) {
			return;
		}
		this.dragging = true;
		this.select(this.cellAt(e.getPoint()));
	}

	/** Ends the drag in progress, if any */
	public void cancelDrag() {
		this.dragging = false;
	}

	/** Called when the cursor or the selected cell changes */
	protected void onCellChanged() {
		this.repaint();
	}

	/** Returns the cell under the mouse */
	public Point getCursorCell() {
		return this.cursorCell;
	}

	/** Returns the selected cell as row * columns + column */
	public int getSelectedIndex() {
		return this.selectedCell.y * this.gridSize.width + this.selectedCell.x;
	}

	/** Returns true if the view is the view of a viewport (scroll pane) */
	public boolean isInViewport() {
		return this.getParent() instanceof JViewport;
	}

	/** Returns the cell at a pixel point, clamped to the grid */
	private Point cellAt(Point p) {
		return new Point(
				Math.max(0, Math.min(this.gridSize.width - 1, p.x / this.cellSize.width)),
				Math.max(0, Math.min(this.gridSize.height - 1, p.y / this.cellSize.height)));
	}

	private void moveCursor(MouseEvent e) {
		Point cell = this.cellAt(e.getPoint());
		if (!cell.equals(this.cursorCell)) {
			this.cursorCell = cell;
			this.onCellChanged();
		}
	}

	/** Selects a cell */
	public void select(Point cell) {
		if (!cell.equals(this.selectedCell)) {
			this.selectedCell = cell;
			this.repaint();
			this.onCellChanged();
		}
	}

}
