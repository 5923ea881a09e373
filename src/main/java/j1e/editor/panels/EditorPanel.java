package j1e.editor.panels;

import j1e.gui.view.GridView;

import editor.controller.EditorListener;
import editor.controller.EditorSession;
import game.model.Edit;
import game.model.Level;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/** The map of the level being edited, with a status row below it. The left button paints the
 * active tile, the right button puts the selected event and the middle button toggles a cell's
 * flag; every change goes through the session, which reports it back through EditorListener */
public class EditorPanel extends JPanel implements EditorListener {

	/** Map width and height in cells */
	private static final Dimension MAP_SIZE = new Dimension(256, 64);

	private EditorSession session;

	/** The level shown, null before the first new or open */
	private Level level;

	/** True while event markers are drawn */
	private boolean showEvents = true;

	private MapGrid map;

	/** Shows the active tile, the selected event and the cursor cell */
	private JLabel status;

	public EditorPanel(EditorSession session) {
		super(new BorderLayout());
		this.session = session;
		this.map = new MapGrid();
		MouseAdapter mouse = new MapMouse();
		this.map.addMouseListener(mouse);
		this.map.addMouseMotionListener(mouse);
		this.status = new JLabel(" ");
		this.add(new JScrollPane(this.map), BorderLayout.CENTER);
		this.add(this.status, BorderLayout.SOUTH);
	}

	/** Shows or hides the event markers */
	public final void setShowEvents(boolean showEvents) {
		this.showEvents = showEvents;
		this.map.repaint();
	}

	/** Reverts the last edit */
	public final void undo() {
		this.session.undo();
	}

	@Override
	public final void levelLoaded(Level level) {
		this.level = level;
		this.map.setGridSize(MAP_SIZE);
		this.updateStatus();
	}

	@Override
	public final void editApplied(Edit edit) {
		this.map.repaint(edit.getX() << 5, edit.getY() << 5, 32, 32);
	}

	@Override
	public final void activeTileChanged() {
		this.updateStatus();
	}

	@Override
	public final void selectedEventChanged() {
		this.updateStatus();
	}

	private void updateStatus() {
		Point cell = this.map.getCursorCell();
		String tile = (this.session.getActiveTile() != null) ? "" + this.session.getActiveTile().getIndex() : "-";
		String event = (this.session.getSelectedEvent() != null) ? this.session.getSelectedEvent().toString() : "-";
		this.status.setText("Tile: " + tile + "    Event: " + event + "    Cell: " + cell.x + ", " + cell.y);
	}

	/** The map view: tile images, and the creature id on cells with an event */
	private final class MapGrid extends GridView {

		MapGrid() {
			super(new Dimension(32, 32), new Dimension(0, 0));
		}

		@Override
		protected void paintGrid(Graphics graphics) {
			if (level == null) {
				return;
			}
			Rectangle clip = graphics.getClipBounds();
			int x1 = Math.max(0, clip.x >> 5);
			int y1 = Math.max(0, clip.y >> 5);
			int x2 = Math.min(MAP_SIZE.width - 1, (clip.x + clip.width) >> 5);
			int y2 = Math.min(MAP_SIZE.height - 1, (clip.y + clip.height) >> 5);
			graphics.setColor(level.getTileSheet().getBackground());
			graphics.fillRect(clip.x, clip.y, clip.width, clip.height);
			for (int x = x1; x <= x2; x++) {
				for (int y = y1; y <= y2; y++) {
					Edit cell = level.getEdit(x, y);
					graphics.drawImage(cell.getTile().getImage(), x << 5, y << 5, null);
					int id = cell.getCreature().getId();
					if (showEvents && id != 0) {
						graphics.setColor(Color.DARK_GRAY);
						graphics.fillRect((x << 5) + 2, (y << 5) + 2, 28, 14);
						graphics.setColor(Color.WHITE);
						graphics.drawString("" + id, (x << 5) + 4, (y << 5) + 13);
					}
				}
			}
		}

		@Override
		protected void onCellChanged() {
			super.onCellChanged();
			EditorPanel.this.updateStatus();
		}
	}

	/** Sends presses and left drags on the map to the session; it is added after the map's own
	 * listeners, so the map's cursor cell is the cell under the mouse */
	private final class MapMouse extends MouseAdapter {

		/** The last cell painted by the current left drag */
		private Point painted;

		@Override
		public void mousePressed(MouseEvent e) {
			if (level == null) {
				return;
			}
			Point cell = map.getCursorCell();
			Edit edit = level.getEdit(cell.x, cell.y);
			if (SwingUtilities.isLeftMouseButton(e)) {
				this.painted = cell;
				session.applyTileEdit(edit);
			} else if (SwingUtilities.isRightMouseButton(e)) {
				session.applyEventEdit(edit);
			} else if (SwingUtilities.isMiddleMouseButton(e)) {
				session.toggleFlag(edit);
			}
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			Point cell = map.getCursorCell();
			if (level == null || !SwingUtilities.isLeftMouseButton(e) || this.painted == null) {
				return;
			}
			// A fast drag skips cells between two events, so it steps one cell at a time
			while (!cell.equals(this.painted)) {
				this.painted = new Point(this.painted.x + Integer.signum(cell.x - this.painted.x),
						this.painted.y + Integer.signum(cell.y - this.painted.y));
				session.applyTileEdit(level.getEdit(this.painted.x, this.painted.y));
			}
		}
	}
}
