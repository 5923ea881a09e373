/*
 * Modal dialog that shows the session's level properties in four titled panels (media,
 * positioning, options, targets) and writes them back into the same Level object. The constructor
 * builds every widget, packs the window, attaches the OK listener and only then copies each value
 * from the level into its widget. saveProperties reverses that copy field by field. The widget
 * fields and level are package-visible so listeners in this package can reach them.
 */
package editor;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import editor.controller.EditorSession;
import j1e.editor.widgets.FormFactory;
import game.model.Difficulty;
import game.model.Level;
import app.sprite.Tile;
import app.sprite.TileSheet;

@SuppressWarnings("serial")
public final class LevelPropertiesDialog extends JDialog {
	
	private JButton okButton;
	
	JTextField sceneField;
	JTextField musicField;
	JCheckBox sunEnabledBox;	
	
	JComboBox backgroundCombo;
	
	JSpinner levelNumber;
	JSpinner nextLevelNumber;
	JSpinner nextWorldNumber;
	JSpinner jumpHeight;
	JSpinner animationSpeed;
	JSpinner waterHeight;
	JSpinner sunTile;
	JSpinner itemTarget;
	JSpinner easyTarget;
	JSpinner hardTarget;
	JSpinner turboTarget;
			
	/**
	 * The position in this array is the level's background effect number: the combo is selected
	 * with getBackgroundEffect() and saved with getSelectedIndex(), so "Other..." is effect 12 and
	 * reordering entries changes which number gets saved.
	 */
	private final String[] backgroundOptions = {
		"Grey sky, broken animations",
		"Grey sky, black backgrounds",
		"Sky, black backgrounds (Diamondus)",
		"Odd sky, dark green water",
		"Odd sky, green water",
		"Odd sky, dark purple water",
		"Odd sky, purple water (Dreampipes)",
		"Odd sky, yellow water",
		"Grey sky",
		"Grey sky, black background",
		"Odd sky, black backgrounds",
		"Sky, blue water (Lagunicus)",
		"Other..."
	};
	
	/**
	 * The session's level, read once in the constructor and changed in place by saveProperties.
	 */
	Level level;
	
	/**
	 * Only the width really limits the window; the height of 10 is below any packed layout, so
	 * pack decides the height.
	 */
	private static final Dimension DIALOG_SIZE =
		new Dimension(425, 10);
	
	public LevelPropertiesDialog(JFrame parent, EditorSession session) {
		super(parent, "Properties", true);
		
		level = session.getLevel();
		
		setMinimumSize(DIALOG_SIZE);
		this.setResizable(false);
		this.setLocationByPlatform(true);
		
		// BoxLayout along the page axis stacks the four panels and the button row top to bottom in
		// the order they are added.
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.PAGE_AXIS));
		
		musicField = new JTextField();
		sceneField = new JTextField();
		
		JPanel mediaPanel = new JPanel();
		
		mediaPanel.setBorder(
			BorderFactory.createTitledBorder("Level media"));
			
		mediaPanel.setLayout(new GridLayout(2, 2, 5, 5));
		
		mediaPanel.add(new JLabel("Music"));
		mediaPanel.add(musicField);
		mediaPanel.add(new JLabel("Scene"));
		mediaPanel.add(sceneField);
		
		this.add(mediaPanel);
		
		levelNumber = new JSpinner(
			FormFactory.createSpinnerModel(0, 9));
		
		nextLevelNumber = new JSpinner(
			FormFactory.createSpinnerModel(0, 99));
			
		nextWorldNumber = new JSpinner(
			FormFactory.createSpinnerModel(0, 99));
		
		JPanel positionPanel = new JPanel();
		
		positionPanel.setBorder(
			BorderFactory.createTitledBorder(
				"Level positioning"));
		
		positionPanel.setLayout(new GridLayout(3, 2, 5, 5));
		
		positionPanel.add(new JLabel("Level number"));
		positionPanel.add(levelNumber);
		positionPanel.add(new JLabel("Next level number"));
		positionPanel.add(nextLevelNumber);
		positionPanel.add(new JLabel("Next world number"));
		positionPanel.add(nextWorldNumber);
		
		this.add(positionPanel);
		
		backgroundCombo = new JComboBox();
		
		// Jump height spans the whole signed 16-bit range, -32768 to 32767, so negative values can
		// be entered.
		jumpHeight = new JSpinner(
			FormFactory.createSpinnerModel(Short.MIN_VALUE, Short.MAX_VALUE));
			
		waterHeight = new JSpinner(
			FormFactory.createSpinnerModel(0, 9999));
			
		animationSpeed = new JSpinner(
			FormFactory.createSpinnerModel(0, 255));
			
		sunTile = new JSpinner(
			FormFactory.createSpinnerModel(0, 255));
		
		sunEnabledBox = new JCheckBox();
		
		JPanel optionsPanel = new JPanel();
		
		optionsPanel.setBorder(
			BorderFactory.createTitledBorder("Level options"));
		
		optionsPanel.setLayout(new GridLayout(6, 2, 5, 5));
		
		optionsPanel.add(new JLabel("Background effect"));
		optionsPanel.add(backgroundCombo);
		optionsPanel.add(new JLabel("Jump height"));
		optionsPanel.add(jumpHeight);
		optionsPanel.add(new JLabel("Animation speed"));
		optionsPanel.add(animationSpeed);
		optionsPanel.add(new JLabel("Water height (pixels from top)"));
		optionsPanel.add(waterHeight);
		optionsPanel.add(new JLabel("Enable sun"));
		optionsPanel.add(sunEnabledBox);
		optionsPanel.add(new JLabel("Sun tile"));
		optionsPanel.add(sunTile);
		
		this.add(optionsPanel);
		
		itemTarget = new JSpinner(
			FormFactory.createSpinnerModel(0, 9999));
			
		easyTarget = new JSpinner(
			FormFactory.createSpinnerModel(0, 9999));
			
		hardTarget = new JSpinner(
			FormFactory.createSpinnerModel(0, 9999));
			
		turboTarget = new JSpinner(
			FormFactory.createSpinnerModel(0, 9999));
			
		JPanel targetPanel = new JPanel();
		
		targetPanel.setBorder(
			BorderFactory.createTitledBorder(
				"Level targets"));
			
		targetPanel.setLayout(new GridLayout(4, 2, 5, 5));
		
		targetPanel.add(new JLabel("Items"));
		targetPanel.add(itemTarget);
		targetPanel.add(new JLabel("Enemies easy"));
		targetPanel.add(easyTarget);
		targetPanel.add(new JLabel("Enemies hard"));
		targetPanel.add(hardTarget);
		targetPanel.add(new JLabel("Enemies turbo"));
		targetPanel.add(turboTarget);
		
		this.add(targetPanel);
		
		okButton = new JButton("OK");
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		buttonPanel.add(okButton);
		
		this.add(buttonPanel);
		
		// The window is sized before the background combo gets its options, so the option texts do
		// not affect the packed size.
		this.pack();
		
		okButton.addActionListener(new PropertiesOkListener(this));
		
		backgroundCombo.setModel(
			new DefaultComboBoxModel(backgroundOptions));
		
		// JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or at
		// least 13, so the level's background effect must fall in 0 to 12 (-1 leaves nothing
		// selected, and saving then stores -1).
		backgroundCombo.setSelectedIndex(level.getBackgroundEffect());
		musicField.setText(level.getMusic());
		sceneField.setText(level.getScene());
		levelNumber.setValue(level.getLevelNumber());
		nextLevelNumber.setValue(level.getNextLevel());
		nextWorldNumber.setValue(level.getNextWorld());
		jumpHeight.setValue(level.getJumpHeight());
		animationSpeed.setValue(level.getAnimationSpeed());
		waterHeight.setValue(level.getWaterHeight());
		sunEnabledBox.setSelected(level.isSunEnabled());
		// The sun tile is shown by its index in the tileset, so getSunTile() must return a tile
		// here.
		sunTile.setValue(level.getSunTile().getIndex());
		easyTarget.setValue(level.getEnemyTarget(Difficulty.EASY));
		hardTarget.setValue(level.getEnemyTarget(Difficulty.HARD));
		turboTarget.setValue(level.getEnemyTarget(Difficulty.TURBO));
		itemTarget.setValue(level.getItemTarget());
		
	}
	
	/**
	 * Because the dialog is modal, this call blocks until the dialog is disposed.
	 */
	public final void display() {
		this.setVisible(true);
	}
	
	/**
	 * Each cast assumes the spinner model holds Integer values; any other Number type would throw
	 * ClassCastException.
	 */
	void saveProperties() {
		level.setMusic(musicField.getText());
		level.setScene(sceneField.getText());
		level.setLevelNumber((Integer) levelNumber.getValue());
		level.setNextWorld((Integer) nextWorldNumber.getValue());
		level.setNextLevel((Integer) nextLevelNumber.getValue());
		level.setJumpHeight((Integer) jumpHeight.getValue());
		level.setAnimationSpeed((Integer) animationSpeed.getValue());
		level.setWaterHeight((Integer) waterHeight.getValue());
		level.setBackgroundEffect(backgroundCombo.getSelectedIndex());
		level.setEnemyTarget(Difficulty.EASY, (Integer) easyTarget.getValue());
		level.setEnemyTarget(Difficulty.HARD, (Integer) hardTarget.getValue());
		level.setEnemyTarget(Difficulty.TURBO, (Integer) turboTarget.getValue());
		level.setItemTarget((Integer) itemTarget.getValue());
		
		// the sun settings are only stored when the chosen tile exists
		TileSheet tileset = level.getTileSheet();
		int sunTileIndex = (Integer) sunTile.getValue();
		// Only the upper bound is checked; the spinner keeps the index at 0 or above. With a
		// 100-tile sheet, index 120 skips the call, so both the sun tile and the enabled checkbox
		// keep their old values.
		if(sunTileIndex < tileset.getTileCount()) {
			Tile tile = tileset.getTile(sunTileIndex);
			level.setSun(sunEnabledBox.isSelected(), tile);
		}
	}
		
}
