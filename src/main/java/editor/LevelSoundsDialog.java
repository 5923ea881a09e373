/*
 * Modal dialog that lists eleven level sound slots, each a label next to a combo of the level's
 * sounds. The constructor builds the combos, packs the window, attaches the OK listener and then
 * selects in each combo the sound stored in the matching slot of level.getLevelSounds().
 * LevelSoundsOkListener reads the combos back by the same index.
 */
package editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import editor.controller.EditorSession;
import j1e.editor.widgets.SoundListModel;
import game.model.AttackLink;
import game.model.Level;

@SuppressWarnings("serial")
public final class LevelSoundsDialog extends JDialog {
	
	private JButton okButton;
	
	JComboBox[] soundBoxes;
			
	/**
	 * Labels for the slots in order; the index of each name is the index into the level sounds
	 * array.
	 */
	private String[] soundNames = {
		"Unknown", "Jump", "Hurt", "Bored #1", "Bored #2",
		"Unknown", "Score count", "Level end", "Unknown",
		"Bird lost", "Uploop"};
		
	Level level;
	
	private static final Dimension DIALOG_SIZE =
		new Dimension(350, 200);
	
	public LevelSoundsDialog(JFrame parent, EditorSession session) {
		super(parent, "Level sounds", true);
		
		level = session.getLevel();
		
		setMinimumSize(DIALOG_SIZE);
		this.setResizable(false);
		this.setLocationByPlatform(true);
		
		this.setLayout(new BorderLayout());
		
		add(createSoundPanel(), BorderLayout.CENTER);
		
		okButton = new JButton("OK");
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		buttonPanel.add(okButton);
		
		this.add(buttonPanel, BorderLayout.SOUTH);
		
		this.pack();
		
		okButton.addActionListener(new LevelSoundsOkListener(this));
		
		populateSelections();
	}
	
	private JPanel createSoundPanel() {
		
		// The array size, the grid's row count and soundNames.length are all 11 and must change
		// together, since the loop fills boxes by name count.
		soundBoxes = new JComboBox[11];
		
		JPanel panel = new JPanel(new GridLayout(11, 2, 5, 5));
		
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		for(int i = 0; i < soundNames.length; i++) {
			
			// Each combo gets its own model, because a Swing combo keeps its selection in its
			// model; a shared model would make all slots show the same sound.
			soundBoxes[i] = new JComboBox(new SoundListModel(
				level.getSounds()));
			
			panel.add(new JLabel(soundNames[i]));
			panel.add(soundBoxes[i]);
			
		}
		
		return panel;
		
	}
	
	/**
	 * Indexes soundBoxes by the length of the level's sound array, so that array must hold no more
	 * than 11 entries.
	 */
	private void populateSelections() {
		AttackLink[] sounds = level.getLevelSounds();
		for(int i = 0; i < sounds.length; i++) {
			soundBoxes[i].setSelectedItem(sounds[i]);
		}
	}
	
	public final void display() {
		this.setVisible(true);
	}
		
}
