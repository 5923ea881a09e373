package j1e.editor.panels;

import j1e.gui.view.GridView;

import editor.EventPickerDialog;
import editor.MaskEditorDialog;
import editor.controller.EditorSession;
import app.sprite.Pattern;
import app.sprite.Tile;
import app.sprite.TileSheet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/** The tile palette of the level's tile sheet, ten tiles a row: a click makes a tile the active
 * one. Below it, "Edit mask" edits the active tile's mask and "Pick event" chooses the event that
 * the right button puts on the map */
public class SidebarPanel extends JPanel {

	private EditorSession session;

	/** The sheet shown, null before the first new or open */
	private TileSheet tileset;

	private PaletteGrid palette;

	public SidebarPanel(EditorSession session) {
		super(new BorderLayout());
		this.session = session;
		this.palette = new PaletteGrid();
		JScrollPane scroller = new JScrollPane(this.palette, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		int width = 320 + scroller.getVerticalScrollBar().getPreferredSize().width + 4;
		scroller.setPreferredSize(new Dimension(width, 0));
		JButton maskButton = new JButton("Edit mask");
		JButton eventButton = new JButton("Pick event");
		maskButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SidebarPanel.this.editMask();
			}
		});
		eventButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SidebarPanel.this.pickEvent();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(maskButton);
		buttons.add(eventButton);
		this.add(scroller, BorderLayout.CENTER);
		this.add(buttons, BorderLayout.SOUTH);
	}

	/** Shows the tiles of a sheet, with tile 0, the session's active tile, selected */
	public final void setTileset(TileSheet tileset) {
		this.tileset = tileset;
		this.palette.setGridSize(new Dimension(10, (tileset.getTileCount() + 9) / 10));
		this.palette.select(new Point(0, 0));
	}

	/** Opens the mask editor on the active tile's pattern; OK stores the edited pattern */
	private void editMask() {
		Tile tile = this.session.getActiveTile();
		if (tile == null) {
			return;
		}
		MaskEditorDialog dialog = new MaskEditorDialog(this.frame(), tile.getPattern());
		if (dialog.showDialog() == 1) {
			Pattern mask = dialog.getMask();
			tile.setPattern(mask);
			mask.render();
		}
	}

	/** Opens the event picker on the level's events; OK makes the picked event the selected one */
	private void pickEvent() {
		if (this.session.getLevel() == null) {
			return;
		}
		EventPickerDialog dialog = new EventPickerDialog(this.frame(), this.session.getLevel().getEvents(),
				this.session.getSelectedEvent());
		if (dialog.showDialog() == 1) {
			this.session.setSelectedEvent(dialog.getSelectedEvent());
		}
	}

	private JFrame frame() {
		return (JFrame) SwingUtilities.getWindowAncestor(this);
	}

	/** The palette view: the sheet's image, whose tiles already lie ten a row */
	private final class PaletteGrid extends GridView {

		PaletteGrid() {
			super(new Dimension(32, 32), new Dimension(0, 0));
		}

		@Override
		protected void paintGrid(Graphics graphics) {
			if (tileset != null) {
				graphics.drawImage(tileset.getImage(), 0, 0, null);
			}
		}

		/** Selects the pressed tile and makes it the active one; the selection does not follow a
		 * drag */
		@Override
		public void onMousePressed(MouseEvent e) {
			super.onMousePressed(e);
			this.cancelDrag();
			int index = this.getSelectedIndex();
			if (tileset != null && index < tileset.getTileCount()) {
				session.setActiveTile(tileset.getTile(index));
			}
		}
	}
}
