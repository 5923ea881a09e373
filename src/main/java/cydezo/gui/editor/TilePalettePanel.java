package cydezo.gui.editor;

import cydezo.controller.LevelController;
import cydezo.model.Tileset;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public final class TilePalettePanel extends JPanel {

	/** Ref. to main controller */
	LevelController controller;
	
	/** Ref. to the tileset model */
	Tileset tileset;
	
	/** View for the tileset */
	TilesetView tilesetView;
	
	/** Tile selection scroll pane */
	private JScrollPane scrollPane;
	
	/** Tile selection label */
	JLabel tileLabel;
	
	public TilePalettePanel(LevelController controller) {
		super(new BorderLayout(3, 3));
		
		// Set ref. to controller
		this.controller = controller;
		// Create and add tileset view (tile selection)
		this.tilesetView = new TileSelectionView(this);
		
		// Create and add tileset view scroll pane
		this.scrollPane = new JScrollPane();
		this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// One scroll step moves one 32-pixel tile row.
		this.scrollPane.getVerticalScrollBar().setUnitIncrement(32);		
		this.scrollPane.setViewportView(this.tilesetView);
		
		// Create label for tile selection
		this.tileLabel = new JLabel("Tile #0");
		// The initial text matches index 0; TileSelectionView rewrites it whenever the selection
		// changes.
		this.tileLabel.setPreferredSize(new Dimension(100, 32));
		JPanel labelPanel = new JPanel(new GridLayout(1, 1));
		labelPanel.add(this.tileLabel);
		// Add components
		this.add(this.scrollPane, BorderLayout.CENTER);		
		this.add(labelPanel, BorderLayout.SOUTH);
		
		// Add mouse handler that selects the tile in the tileset view
		this.tilesetView.addMouseListener(
				new TilesetMouseListener(this)
			);
		
		// Set a border around the panel
		this.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
		
	}	// End of constructor
	
	/**
	 * The view resizes its grid on every call; a null tileset leaves the view drawing nothing.
	 */
	public final void setTileset(Tileset set) {
		this.tileset = set;
		this.tilesetView.setTileset(this.tileset);
		this.repaint();
	}
	
	/** Passes the tile selected in the tileset view to the controller,
	 * if a tileset is set */
	static void applySelection(TilePalettePanel palette) {
		// Without a tileset the selection index means nothing, so the controller is left
		// untouched.
		if (palette.tileset != null) {
			palette.controller.setSelectedTile(palette.tilesetView.getSelectedIndex());
		}
	}
	
}
