package cydezo.gui;

import game.model.Level;
import j1e.editor.widgets.FormFactory;
import cydezo.controller.LevelController;
import cydezo.gui.editor.EventEditorPanel;
import cydezo.gui.editor.TilePalettePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Main window of the level editor.
 * 
 * @see EventEditorPanel
 */
public class MainFrame extends JFrame {

	// Menu bar
	private JMenuBar menuBar;

	// First menu
	private JMenu fileMenu;

	// Items of the first menu
	private JMenuItem openItem;

	private JMenuItem saveItem;

	private JMenuItem exitItem;

	// Second menu
	private JMenu editMenu;

	// Items of the second menu
	private JMenuItem clearItem;

	private JMenuItem propertiesItem;

	// Side panel
	private TilePalettePanel sidePanel;

	// Map panel
	private EventEditorPanel mapPanel;

	/**
	 * Package-private so the menu listeners can reach the level through the frame.
	 */
	LevelController controller = new LevelController();

	/**
	 * Constructor.
	 */
	public MainFrame() {
		super("J1E Bonus level editor");
		// The look and feel is set before any component is created, so all components use it.
		FormFactory.initLookAndFeel();

		// Check for Jazz Jackrabbit directory
		File jazzExe = new File(Level.gameDirectory + File.separator + "JAZZ.EXE");
		// Exits with status 1 unless JAZZ.EXE is in Level.gameDirectory. The message appears
		// before the frame is shown.
		if (!jazzExe.isFile()) {
			JOptionPane.showMessageDialog(
				this,
				"This program needs to be run from your Jazz Jackrabbit directory.",
				"Error",
				JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}

		// Main window
		this.setMinimumSize(new Dimension(640, 480));
		this.setSize(new Dimension(800, 600));
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setLayout(new BorderLayout());

		// The icon comes from the classpath, not from the game directory.
		URL imageURL = MainFrame.class.getResource("/res/cydezo/images/icon_small.png");
		this.setIconImage(new ImageIcon(imageURL).getImage());

		// Menu bar
		menuBar = new JMenuBar();

		// First menu
		fileMenu = new JMenu("File");

		openItem = new JMenuItem("Open");
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
		saveItem = new JMenuItem("Save");
		saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
		exitItem = new JMenuItem("Exit");

		// Second menu
		editMenu = new JMenu("Edit");

		clearItem = new JMenuItem("Clear");
		propertiesItem = new JMenuItem("Properties");

		menuBar.add(fileMenu);
		fileMenu.add(openItem);
		fileMenu.add(saveItem);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);

		menuBar.add(editMenu);
		editMenu.add(clearItem);
		editMenu.addSeparator();
		editMenu.add(propertiesItem);

		this.setJMenuBar(menuBar);

		sidePanel = new TilePalettePanel(controller);
		mapPanel = new EventEditorPanel(controller);
		this.add(sidePanel, BorderLayout.WEST);
		this.add(mapPanel, BorderLayout.CENTER);

		// Connect listeners
		openItem.addActionListener(new OpenListener(this));
		saveItem.addActionListener(new SaveListener(this));
		exitItem.addActionListener(new ExitListener(this));
		clearItem.addActionListener(new ClearListener(this));
		propertiesItem.addActionListener(new PropertiesListener(this));

		// The map panel receives all controller events. The palette gets its tileset directly in
		// openFile.
		controller.setListener(mapPanel);

		// The file chooser appears before the frame is shown. Cancelling it leaves the controller
		// without a level.
		openFile();
		this.setVisible(true);
	}

	/**
	 * Opens a file.
	 */
	final void openFile() {
		JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));
		fc.setFileFilter(new BonusMapFileFilter(this));
		int value = fc.showOpenDialog(this);
		if (value == JFileChooser.APPROVE_OPTION) {
			try {
				// If reading throws, the controller keeps the previous file and level.
				controller.load(fc.getSelectedFile());
				sidePanel.setTileset(controller.getTileset());
				// Selecting tile 0 after each load also notifies the listener through
				// onTileSelected.
				controller.setSelectedTile(0);
				this.setTitle("J1E Bonus level editor - " + fc.getSelectedFile().getName());
			} catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, "File reading error.", "File error",
					JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Main method.
	 * 
	 * @param args
	 *            Command-line arguments
	 */
	public static void main(String[] args) {
		new MainFrame();
	}
}
