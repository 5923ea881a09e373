package editor;

import editor.controller.EditorSession;
import j1e.editor.widgets.FormFactory;
import game.model.AttackLink;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Edits game sounds.
 */
public final class SoundEditor extends JDialog {

    /** The list of sounds. */
    JList sounds;

    /** Field for the sound's name. */
    JTextField nameField;

    /** Field for the sound's pitch. */
    JSpinner pitchSpinner;

    /** The Set button. */
    private JButton setButton;

    /** Button to finish editing. */
    private JButton okButton;
    
    /** The available sounds. */
    AttackLink[] soundModels;

    /** Minimum size for this dialog. */
    private static Dimension size = new Dimension(500, 300);
    
    /**
     * Construct the sound editor.
     */
    public SoundEditor(JFrame frame, EditorSession session) {
        // Modal, so display() blocks until the dialog is hidden or disposed.
        super(frame, "Sound editor", true);
        
        // The list below shows these objects, and saveSound changes them in place.
        soundModels = session.getLevel().getSounds();
        
        setResizable(false);
        setMinimumSize(size);
        setLocationByPlatform(true);

        // A list of sounds for picking which one to edit.
        sounds = new JList(soundModels);
        // Single selection makes getSelectedSound the one sound being edited.
        sounds.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        final JScrollPane soundPane = new JScrollPane(sounds);
        
        JPanel right = new JPanel(new BorderLayout(5, 5));
        right.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        right.add(new JLabel("Pick a sound and use the text field to edit the name."), BorderLayout.NORTH);
        right.add(soundPane, BorderLayout.CENTER);
        add(right, BorderLayout.CENTER);

        // Buttons
        setButton = new JButton("Set");
        okButton = new JButton("OK");

        // The name field and pitch.
        nameField = new JTextField(15);
        // The pitch range spans the short range; saveSound casts the value to Integer, so the
        // model must yield Integer values.
        pitchSpinner = new JSpinner(FormFactory.createSpinnerModel(Short.MIN_VALUE, Short.MAX_VALUE));
        JPanel topRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topRow.add(new JLabel("Name"));
        topRow.add(nameField);
        topRow.add(new JLabel("Pitch"));
        topRow.add(pitchSpinner);
        topRow.add(setButton);
        JPanel bottomRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottomRow.add(okButton);
        JPanel all = new JPanel(new GridLayout(2, 1));
        all.add(topRow);
        all.add(bottomRow);
        add(all, BorderLayout.SOUTH);
        
        // EVENTS -------------------------------------------------------

        this.sounds.addListSelectionListener(new SelectionChangeListener(this));
        // OK closes the dialog; it does not call saveSound, so only Set stores edits.
        okButton.addActionListener(new SoundEditorCloseListener(this));
        setButton.addActionListener(new SoundSetListener(this));

        // INITIALIZE ---------------------------------------------------

        loadSound(soundModels[0]);
    }
    
    /**
     * Choose a sound to edit.
     */
    final void loadSound(AttackLink sound) {
        // Only fills the fields and writes nothing back. The sound must be non-null.
        nameField.setText(sound.getName());
        pitchSpinner.setValue(sound.getPitch());
    }
    
    /**
     * Open this dialog.
     */
    public final void display() {
        setVisible(true);
    }

    /**
     * @return The currently selected sound.
     */
    final AttackLink getSelectedSound() {
        // Returns null when nothing is selected, which saveSound accepts.
        return (AttackLink) sounds.getSelectedValue();
    }

    /**
     * Store the name and pitch in a sound, or in the first sound if none is given.
     */
    final void saveSound(AttackLink sound) {
        // With no selection, edits go to the first sound.
        if (sound == null) {
            sound = soundModels[0];
        }
        sound.setName(nameField.getText());
        sound.setPitch((Integer) pitchSpinner.getValue());
        // Changing an element does not notify the list model, so the list is redrawn by hand to
        // show the new name.
        sounds.repaint();
    }

}
