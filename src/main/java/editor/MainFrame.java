/*
 * Builds the level editor's main window: a menu bar, a tileset sidebar and an editing panel, all
 * sharing one EditorSession taken from the controller. The constructor checks the game directory,
 * lays out the menus and panels, and gives each menu item a listener built with this frame. It
 * keeps every level-dependent item disabled until a level is created or opened. The static actions
 * take the frame as an argument and drive the session through its package-private fields. After a
 * successful load they refresh the sidebar tileset, the title and the enabled items. File errors
 * are shown in message dialogs and are not rethrown.
 */
package editor;

import app.CodedException;
import editor.controller.EditorController;
import editor.controller.EditorSession;
import j1e.editor.widgets.FormFactory;
import j1e.editor.panels.EditorPanel;
import j1e.editor.panels.SidebarPanel;
import game.model.Level;
import app.sprite.TileSheet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainFrame extends JFrame {
    /**
     * Package-private so the static actions below and other classes in this package can reach the
     * controller and the session.
     */
    EditorController controller;
    /**
     * The session that every panel, dialog and file action works on. It is fetched once, and no
     * code in this class reassigns it.
     */
    EditorSession document;

    private JMenuItem newItem;
    private JMenuItem openItem;
    private JMenuItem saveItem;
    private JMenuItem saveAsItem;
    private JMenuItem importTilesetItem;
    private JMenuItem createSaveGameItem;
    private JMenuItem exitItem;
    private JMenuItem undoItem;
    private JMenuItem propertiesItem;
    private JMenuItem characterAnimationsItem;
    private JMenuItem changeSoundsItem;
    private JMenuItem accessoryAnimationsItem;
    /**
     * Package-private and a check-box item because updateShowEvents reads its state; it starts
     * selected.
     */
    JCheckBoxMenuItem showEventsItem;
    private JMenuItem animationsItem;
    private JMenuItem attacksItem;
    private JMenuItem movementsItem;
    private JMenuItem eventsItem;
    private JMenuItem soundsItem;
    private JMenuItem aboutItem;

    /**
     * Shows the current tileset; setTileset is called on it after each successful new level, copy
     * or open.
     */
    SidebarPanel sidebar;
    EditorPanel editorPanel;

    private static final Dimension MIN_SIZE = new Dimension(750, 550);

    public MainFrame(EditorController controller) {
        super("J1E");

        this.controller = controller;
        document = controller.getSession();

        FormFactory.initLookAndFeel();

        // The game directory must contain JAZZ.EXE
        File jazz = new File(Level.gameDirectory + File.separator + "JAZZ.EXE");
        if (!jazz.isFile()) {
            JOptionPane.showMessageDialog(this, "This program needs to be run from your Jazz Jackrabbit directory.", "Error", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }

        setSize(MIN_SIZE);
        setMinimumSize(MIN_SIZE);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setLayout(new BorderLayout());

        // Loaded from the classpath, not from the game directory.
        URL iconUrl = MainFrame.class.getResource("/res/j1e/images/icon_small.png");
        Image icon = new ImageIcon(iconUrl).getImage();
        setIconImage(icon);

        // The indentation mirrors the menu tree: each menu's items are created and then added in
        // display order, and the Import submenu is nested inside File.
        JMenuBar menubar = new JMenuBar();
        setJMenuBar(menubar);
            JMenu importMenu = new JMenu("Import");
                importTilesetItem = new JMenuItem("Tileset");
            importMenu.add(importTilesetItem);
            JMenu fileMenu = new JMenu("File");
                fileMenu.setMnemonic('F');
                newItem = new JMenuItem("New");
                    newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK));
                openItem = new JMenuItem("Open...");
                    openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
                saveItem = new JMenuItem("Save");
                    saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
                saveAsItem = new JMenuItem("Save As...");
                createSaveGameItem = new JMenuItem("Create save game");
                exitItem = new JMenuItem("Exit");
            fileMenu.add(newItem);
            fileMenu.add(openItem);
            fileMenu.add(saveItem);
            fileMenu.add(saveAsItem);
            fileMenu.addSeparator();
            fileMenu.add(importMenu);
            fileMenu.addSeparator();
            fileMenu.add(createSaveGameItem);
            fileMenu.addSeparator();
            fileMenu.add(exitItem);
        menubar.add(fileMenu);
            JMenu editMenu = new JMenu("Edit");
                editMenu.setMnemonic('E');
                undoItem = new JMenuItem("Undo");
                    undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK));
                characterAnimationsItem = new JMenuItem("Character animations");
                accessoryAnimationsItem = new JMenuItem("Accessory animations");
                changeSoundsItem = new JMenuItem("Change sounds");
                propertiesItem = new JMenuItem("Properties");
                showEventsItem = new JCheckBoxMenuItem("Show events");
                    // Starts checked; its state reaches the editor panel only through
                    // updateShowEvents when the item fires.
                    showEventsItem.setSelected(true);
            editMenu.add(undoItem);
            editMenu.addSeparator();
            editMenu.add(characterAnimationsItem);
            editMenu.add(accessoryAnimationsItem);
            editMenu.addSeparator();
            editMenu.add(showEventsItem);
            editMenu.add(changeSoundsItem);
            editMenu.add(propertiesItem);
        menubar.add(editMenu);
            JMenu toolsMenu = new JMenu("Tools");
                toolsMenu.setMnemonic('T');
                animationsItem = new JMenuItem("Animations");
                    // The tool windows use the bare function keys F2 to F6, with no modifier.
                    animationsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
                attacksItem = new JMenuItem("Attacks");
                    attacksItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
                movementsItem = new JMenuItem("Movements");
                    movementsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
                eventsItem = new JMenuItem("Events");
                    eventsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
                soundsItem = new JMenuItem("Sounds");
                    soundsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
            toolsMenu.add(animationsItem);
            toolsMenu.add(attacksItem);
            toolsMenu.add(movementsItem);
            toolsMenu.add(eventsItem);
            toolsMenu.add(soundsItem);
        menubar.add(toolsMenu);
            JMenu helpMenu = new JMenu("Help");
                helpMenu.setMnemonic('H');
                aboutItem = new JMenuItem("About");
            helpMenu.add(aboutItem);
        menubar.add(helpMenu);

        // Disables every item that needs a level. New, Open, Import, Undo, Exit and About stay
        // active, and newLevel and openLevel enable the rest after they succeed.
        setEditingEnabled(false);

        // Layout
        sidebar = new SidebarPanel(document);
        // Both panels receive the same session object that the menu actions use.
        editorPanel = new EditorPanel(document);
        add(sidebar, BorderLayout.WEST);
        add(editorPanel, BorderLayout.CENTER);

        // Each menu item gets its own listener object built around this frame.
        newItem.addActionListener(new NewLevelListener(this));
        openItem.addActionListener(new OpenLevelListener(this));
        saveItem.addActionListener(new SaveListener(this));
        saveAsItem.addActionListener(new SaveAsListener(this));
        importTilesetItem.addActionListener(new ImportTilesetListener(this));
        createSaveGameItem.addActionListener(new CreateSaveGameListener(this));
        undoItem.addActionListener(new UndoListener(this));
        propertiesItem.addActionListener(new EditPropertiesListener(this));
        characterAnimationsItem.addActionListener(new EditCharacterAnimationsListener(this));
        changeSoundsItem.addActionListener(new ChangeSoundsListener(this));
        accessoryAnimationsItem.addActionListener(new EditAccessoryAnimationsListener(this));
        showEventsItem.addActionListener(new ShowEventsListener(this));
        eventsItem.addActionListener(new EditEventsListener(this));
        soundsItem.addActionListener(new EditSoundsListener(this));
        movementsItem.addActionListener(new EditMovementsListener(this));
        attacksItem.addActionListener(new EditAttacksListener(this));
        animationsItem.addActionListener(new EditAnimationsListener(this));
        aboutItem.addActionListener(new ShowAboutListener(this));
        exitItem.addActionListener(new ExitListener(this));

        // Registers the editor panel with the session once both exist and before the window
        // becomes visible.
        document.setListener(editorPanel);

        setVisible(true);
    }

    /**
     * Toggles exactly the items that need a level. The constructor calls it with false, and
     * newLevel and openLevel call it with true; no code in this class sets it back to false.
     */
    private void setEditingEnabled(boolean enable) {
        saveItem.setEnabled(enable);
        saveAsItem.setEnabled(enable);
        createSaveGameItem.setEnabled(enable);
        characterAnimationsItem.setEnabled(enable);
        accessoryAnimationsItem.setEnabled(enable);
        changeSoundsItem.setEnabled(enable);
        showEventsItem.setEnabled(enable);
        propertiesItem.setEnabled(enable);
        animationsItem.setEnabled(enable);
        attacksItem.setEnabled(enable);
        movementsItem.setEnabled(enable);
        eventsItem.setEnabled(enable);
        soundsItem.setEnabled(enable);
    }

    final void saveAs() {
        // Starts in the game directory, filtered to level files, and offers the current level's
        // file name as the default.
        OverwriteFileChooser chooser = new OverwriteFileChooser(Level.gameDirectory);
        chooser.setFileFilter(new LevelFileFilter());

        String filename = document.getLevel().getFileName();
        int selection = chooser.showSaveWith(this, filename);

        // Only an approved choice saves; a cancel leaves the file and the title unchanged. The
        // title is updated even when saveFile shows an error, because saveFile catches its
        // exceptions instead of rethrowing them.
        if (selection == JFileChooser.APPROVE_OPTION) {
            File filepath = chooser.getSelectedFile();
            saveFile(filepath);
            updateTitle(filepath);
        }
    }

    private void updateTitle(File filepath) {
        // Null stands for a level that has no file yet, as after newLevel or a copy. Otherwise the
        // title shows the file name without its directory.
        if (filepath == null) {
            setTitle("J1E");
        } else {
            String filename = filepath.getName();
            String title = "J1E - " + filename;
            setTitle(title);
        }
    }

    final void saveFile(File file) {
        // A CodedException from the session is reported as there being no level to save. Any other
        // exception is reported as a write error and its stack trace is printed. Nothing is
        // rethrown, so callers cannot tell whether the save succeeded.
        try {
            document.saveLevel(file);
        } catch (CodedException ce) {
            String error = "There is no level to save.";
            JOptionPane.showMessageDialog(this, error, "File error", JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            String error = "File writing error.";
            JOptionPane.showMessageDialog(this, error, "File error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }

    static void newLevel(MainFrame frame) {
        NewLevelDialog dialog = new NewLevelDialog(frame, frame.controller);
        // A result of 1 builds a new level from numbers parsed out of the selected file names. A
        // result of 2 copies the selected level and tileset files. Any other value does nothing.
        switch (dialog.showDialog()) {
            case 1: {
                String levelName = dialog.selectedLevel().getName();
                String tilesetName = dialog.selectedTileset().getName();
                // The number follows the first seven characters of the file name
                int world = Integer.parseInt(levelName.substring(7));
                int tilesetNumber = Integer.parseInt(tilesetName.substring(7));
                try {
                    // The first argument is always 0 here. The sidebar tileset, the title and the
                    // menu state change only after newLevel returns without an exception.
                    frame.document.newLevel(0, world, tilesetNumber);
                    frame.sidebar.setTileset(frame.document.getTileSheet());
                    frame.updateTitle(null);
                    frame.setEditingEnabled(true);
                    return;
                } catch (IOException e) {
                    JOptionPane.showMessageDialog(frame, "File reading error.", "File error", JOptionPane.ERROR_MESSAGE);
                    // break leaves the whole switch, so a read failure in case 1 never falls into
                    // case 2.
                    break;
                }
            }
            case 2: {
                File levelFile = dialog.selectedLevel();
                File tilesetFile = dialog.selectedTileset();
                try {
                    // A CodedException from copying is reported as the level file not being a Jazz
                    // Jackrabbit level; any other exception is reported as a read error.
                    frame.document.copyLevel(levelFile, tilesetFile);
                    frame.sidebar.setTileset(frame.document.getTileSheet());
                    frame.updateTitle(null);
                    frame.setEditingEnabled(true);
                    break;
                } catch (CodedException ce) {
                    JOptionPane.showMessageDialog(frame, "This is not a Jazz Jackrabbit level.", "File error", JOptionPane.ERROR_MESSAGE);
                    break;
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(frame, "File reading error.", "File error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            default:
                break;
        }
    }

    static void openLevel(MainFrame frame) {
        // Same chooser setup as saveAs, but shown as an open dialog.
        OverwriteFileChooser chooser = new OverwriteFileChooser(Level.gameDirectory);
        chooser.setFileFilter(new LevelFileFilter());
        if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            File filepath = chooser.getSelectedFile();
            try {
                // The sidebar, title and menus are updated only after loadLevel returns. On
                // failure they keep their previous state, and the error is shown as either a wrong
                // file type or a read error.
                frame.document.loadLevel(filepath);
                frame.sidebar.setTileset(frame.document.getTileSheet());
                frame.updateTitle(filepath);
                frame.setEditingEnabled(true);
            } catch (CodedException ce) {
                JOptionPane.showMessageDialog(frame, "This is not a Jazz Jackrabbit level.", "File error", JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(frame, "File reading error.", "File error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    static void save(MainFrame frame) {
        // With no file recorded in the session, saving goes through Save As, which asks the user
        // for a path.
        if (frame.document.getFile() == null) {
            frame.saveAs();
            return;
        }
        frame.saveFile(frame.document.getFile());
    }

    static void importTileset(MainFrame frame) {
        // Four choosers, all starting in the game directory: the source image, two palette images
        // and the output tileset.
        JFileChooser imageChooser = new JFileChooser(Level.gameDirectory);
        JFileChooser firstPaletteChooser = new JFileChooser(Level.gameDirectory);
        JFileChooser secondPaletteChooser = new JFileChooser(Level.gameDirectory);
        JFileChooser destinationChooser = new JFileChooser(Level.gameDirectory);
        FileNameExtensionFilter imageFilter = new FileNameExtensionFilter("Images (*.bmp, *.png, *.gif)", "png", "gif",
                "bmp");
        imageChooser.setFileFilter(imageFilter);
        firstPaletteChooser.setFileFilter(imageFilter);
        secondPaletteChooser.setFileFilter(imageFilter);
        destinationChooser.setFileFilter(new TilesetFileFilter());
        imageChooser.setDialogTitle("Tileset image");
        firstPaletteChooser.setDialogTitle("Background gradient palette #1");
        secondPaletteChooser.setDialogTitle("Background gradient palette #2");
        destinationChooser.setDialogTitle("Destination tileset");
        // The && chain shows the dialogs one after another and stops at the first that is not
        // approved. Cancelling any step skips the remaining dialogs and writes nothing.
        if (imageChooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION
                && firstPaletteChooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION
                && secondPaletteChooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION
                && destinationChooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
            // Passed in the order image, palette #1, palette #2.
            File[] sources = {imageChooser.getSelectedFile(), firstPaletteChooser.getSelectedFile(),
                    secondPaletteChooser.getSelectedFile()};
            File destination = destinationChooser.getSelectedFile();
            try {
                TileSheet.exportTiles(sources, destination);
                JOptionPane.showMessageDialog(frame, "Tileset created successfully", "Done", JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(frame, "Read/write error.", "Error", JOptionPane.ERROR_MESSAGE);
            } catch (CodedException ce) {
                // Here the exception's own message is shown, where the other handlers in this
                // class use fixed texts.
                JOptionPane.showMessageDialog(frame, ce.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    static void createSaveGame(MainFrame frame) {
        try {
            // A relative File, so SAVE.0 is resolved against the process's working directory, not
            // Level.gameDirectory, and no chooser is shown. Only an IOException is caught here.
            frame.document.writeSaveGame(new File("SAVE.0"));
        } catch (IOException e) {
            JOptionPane.showMessageDialog(frame, "File writing error.", "File error", JOptionPane.ERROR_MESSAGE);
        }
    }

    static void undo(MainFrame frame) {
        // Undo goes to the editor panel, not to the session.
        frame.editorPanel.undo();
    }

    static void editProperties(MainFrame frame) {
        // This dialog and the ones opened by the methods below get the frame as parent and, except
        // About, the shared session. Each is created afresh on every call.
        LevelPropertiesDialog dialog = new LevelPropertiesDialog(frame, frame.document);
        dialog.display();
    }

    static void editCharacterAnimations(MainFrame frame) {
        CharacterAnimationsDialog dialog = new CharacterAnimationsDialog(frame, frame.document);
        dialog.showDialog();
    }

    static void changeSounds(MainFrame frame) {
        LevelSoundsDialog dialog = new LevelSoundsDialog(frame, frame.document);
        dialog.display();
    }

    static void editAccessoryAnimations(MainFrame frame) {
        AccessoryAnimationDialog dialog = new AccessoryAnimationDialog(frame, frame.document);
        dialog.display();
    }

    static void updateShowEvents(MainFrame frame) {
        // Runs after the check-box has toggled, so getState already holds the new value.
        frame.editorPanel.setShowEvents(frame.showEventsItem.getState());
    }

    static void editEvents(MainFrame frame) {
        EventEditDialog dialog = new EventEditDialog(frame, frame.document);
        dialog.display();
    }

    static void editSounds(MainFrame frame) {
        SoundEditor dialog = new SoundEditor(frame, frame.document);
        dialog.display();
    }

    static void editMovements(MainFrame frame) {
        MovementsDialog dialog = new MovementsDialog(frame, frame.document);
        dialog.showDialog();
    }

    static void editAttacks(MainFrame frame) {
        AttackEditDialog dialog = new AttackEditDialog(frame, frame.document);
        dialog.display();
    }

    static void editAnimations(MainFrame frame) {
        AnimationEditor dialog = new AnimationEditor(frame, frame.document);
        dialog.display();
    }

    static void showAbout(MainFrame frame) {
        // The About dialog needs only the parent frame.
        AboutDialog dialog = new AboutDialog(frame);
        dialog.showDialog();
    }
}
