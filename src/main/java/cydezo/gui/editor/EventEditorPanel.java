package cydezo.gui.editor;

import cydezo.controller.LevelController;
import cydezo.controller.LevelListener;
import cydezo.model.Cell;
import cydezo.model.Level;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Edits the event map of a level: a scrolling map view, a status row with tile icon, last event
 * name and cursor coordinates, and a context menu. The listeners and key dispatchers read and
 * write selectedCell directly.
 */
public final class EventEditorPanel extends JPanel implements LevelListener {

	/** Ref. to main controller */
	LevelController controller;

	/** The currently selected cell */
	Cell selectedCell;
		
	JPopupMenu contextMenu;
	private JMenuItem selectItem;
	private JMenuItem pasteItem;
	private JMenuItem setStartItem;
	
	/** Map view */
	MapView mapView;

	private JScrollPane scrollPane;
	private ImageIcon icon;
	private JLabel iconLabel;
	private JLabel eventLabel;

	JLabel coordLabel;
	
	public EventEditorPanel(LevelController controller) {
		super(new BorderLayout(3, 3));

		JPanel labelPanel;

		// Set ref. to controller
		this.controller = controller;

		// Create and add map view
		this.mapView = new MapViewRefresher(this);

		// Create and add map view scroll pane
		this.scrollPane = new JScrollPane();
		// Backing-store mode keeps an offscreen copy of the viewport, reducing repainting of the
		// large map while scrolling.
		this.scrollPane.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
		this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// Both scroll bars step by one 32-pixel tile.
		this.scrollPane.getVerticalScrollBar().setUnitIncrement(32);
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		this.scrollPane.getHorizontalScrollBar().setUnitIncrement(32);
		this.scrollPane.setViewportView(this.mapView);
		
		// Add scroll pane
		this.add(this.scrollPane, BorderLayout.CENTER);

		// Create label and label panel
		this.icon 		= new ImageIcon(new BufferedImage(32, 32, BufferedImage.TYPE_BYTE_INDEXED));
		// The icon starts as a blank 32x32 image; onTileSelected replaces it with a tile.
		this.iconLabel 	= new JLabel(this.icon);
		this.eventLabel = new JLabel("Last event: No event");		
		this.coordLabel = new JLabel("(0,0)");
		
		labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		labelPanel.add(this.iconLabel);		
		labelPanel.add(this.eventLabel);
		
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(labelPanel, BorderLayout.WEST);
		southPanel.add(this.coordLabel, BorderLayout.EAST);
		
		// Add label panel
		this.add(southPanel, BorderLayout.SOUTH);

		// Create context menu
		this.selectItem 	= new JMenuItem("Select Event");
		this.pasteItem 		= new JMenuItem("Paste Event");		
		this.setStartItem 	= new JMenuItem("Set start position");
		this.contextMenu 	= new JPopupMenu();
		this.contextMenu.add(this.selectItem);	
		this.contextMenu.add(this.pasteItem);		
		this.contextMenu.addSeparator();	
		this.contextMenu.add(this.setStartItem);
		// Set listeners for the menu items
		this.selectItem.addActionListener(
				new SelectListener(this)
			);
		this.pasteItem.addActionListener(
				new PasteListener(this)
			);
		this.setStartItem.addActionListener(
				new SetStartListener(this)
			);
		// Add listeners to the map
		this.mapView.addMouseListener(
			new MapMouseListener(this)
		);
		this.mapView.addMouseMotionListener(
			new MapMouseMotionListener(this)
		);
		// Register key dispatchers for Ctrl+E, E and R
		KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		// Registered with the application's keyboard focus manager, so these keys are caught
		// whichever component of the editor's window has focus, not only the map view; keys
		// typed in other windows, such as the dialogs, are passed on.
		manager.addKeyEventDispatcher(
			new SelectKeyDispatcher(this)
		);
		manager.addKeyEventDispatcher(
			new PasteKeyDispatcher(this)
		);
		manager.addKeyEventDispatcher(
			new TilesetKeyDispatcher(this)
		);
		
		// Set a border around this panel
		this.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));

	}	// End of constructor

	/* ---------- LEVEL LISTENER METHODS ---------- */

	/** Shows the given level in the map view.
	 * @param level The level object */
	@Override
	public final void onLevelLoaded(Level level) {
		this.mapView.setMap(level);
		this.mapView.repaint();
	}

	/** Repaints the given cell of the map view.
	 * @param cell The cell to repaint */
	@Override
	public final void onTileChanged(Cell cell) {
		// Converts cell coordinates to pixels (x<<5 = x*32) and repaints only that 32x32 tile.
		this.mapView.repaint(cell.getX()<<5, cell.getY()<<5, 32, 32);
	}
	
	/** Updates the event label */
	@Override
	public final void onEventSelected() {
		
		// The controller's selected event is the event index shown in the label.
		this.eventLabel.setText("Event: " + Level.eventName(this.controller.getSelectedEvent()));
		
	}

	/** Updates the tile icon */
	@Override
	public final void onTileSelected() {

		// The controller's selected tile is the tile index whose image is shown in the icon.
		this.icon.setImage(this.controller.getTileset().getTile(this.controller.getSelectedTile()));
		this.iconLabel.repaint();
		
	}
	
	/* ---------- EVENT EDITOR METHODS ---------- */
	
	/** Returns the cell at the map view's cursor, or null if no level is loaded */
	final Cell cellUnderCursor() {
		
		Level level = this.controller.getLevel();
		
		if (level != null) {
			return level.getCell(this.mapView.getCursorCell().x, this.mapView.getCursorCell().y);
		}
		else {
			return null;
		}
		
	}
	
	/** Returns true if the key was typed in the editor's own window */
	final boolean isOwnKey(KeyEvent e) {
		return SwingUtilities.getRoot(e.getComponent()) == SwingUtilities.getRoot(this);
	}
	
	/** Passes the currently selected cell to the controller's paintTile */	
	final void paintTile() {		
		this.controller.paintTile(this.selectedCell);		
	}
	
	/** Passes the currently selected cell to the controller's placeEvent */	
	final void placeEvent() {		
		this.controller.placeEvent(this.selectedCell);	
	}
	
	/** Handles a mouse click on the map: the left button places the event
	 * in the cell under the cursor, other buttons open the context menu */
	static void handleMapClick(EventEditorPanel editor, MouseEvent e) {
		
		// Clicks are ignored while no level is loaded.
		if (editor.controller.getLevel() != null) {
			// Set before branching, so the context menu actions work on the clicked cell.
			editor.selectedCell = editor.cellUnderCursor();
			if (e.getButton() == MouseEvent.BUTTON1) {
				editor.paintTile();
				return;
			}
			Point point = e.getPoint();
			// Any button other than the left one opens the menu at the click point, in map-view
			// coordinates.
			editor.contextMenu.show(editor.mapView, point.x, point.y);
		}
		
	}
	
}
