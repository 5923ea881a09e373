/*
 * Modal dialog for starting a new level: the user picks a building mode (copy an existing level,
 * selected by default, or build from scratch), a level file and a tileset file, both listed by the
 * controller. showDialog blocks until the dialog closes and returns result, which the confirm and
 * cancel listeners are given this dialog to set. selectedLevel and selectedTileset turn the combo
 * indexes back into the File arrays loaded by populateLists.
 */
package editor;

import editor.controller.EditorController;
import j1e.editor.widgets.FormFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

@SuppressWarnings("serial")
public final class NewLevelDialog extends JDialog {
	
	private JButton okButton;
	private JButton cancelButton;
	
	private JRadioButton scratchModeButton;
	
	/**
	 * Package-visible so code outside the dialog can read which building mode was picked.
	 */
	JRadioButton copyModeButton;
	
	private JComboBox levelCombo;
	private JComboBox tilesetCombo;
	
	private File[] tilesetFiles;
	private File[] levelFiles;
	
	/**
	 * Stays 0, the int default, unless a listener sets it before the dialog closes.
	 */
	int result;
	
	private EditorController controller;
	
	private static final Dimension DIALOG_SIZE =
		new Dimension(300, 200);
	
	public NewLevelDialog(JFrame parent, EditorController c) {
		super(parent, "Create a new level", true);
		
		controller = c;
		
		setMinimumSize(DIALOG_SIZE);
		this.setResizable(false);
		
		this.setLayout(new BorderLayout());
		
		FormFactory.centerWindow(this);
		
		copyModeButton = new JRadioButton(
			"Build a level based on an existing one.",
			true);
		scratchModeButton = new JRadioButton(
			"Create a level from scratch. (expert mode)");
			
		ButtonGroup buildGroup = new ButtonGroup();
		buildGroup.add(copyModeButton);
		buildGroup.add(scratchModeButton);
		
		JPanel modePanel = new JPanel();
		
		modePanel.setLayout(new BoxLayout(modePanel, BoxLayout.Y_AXIS));
		
		modePanel.setBorder(
			BorderFactory.createTitledBorder("Building mode"));
		
		modePanel.add(copyModeButton);
		modePanel.add(scratchModeButton);
		
		this.add(modePanel, BorderLayout.NORTH);
		
		tilesetCombo = new JComboBox();
		levelCombo = new JComboBox();
		
		JPanel comboPanel = new JPanel(new GridLayout(4, 1));
		
		comboPanel.setBorder(
			BorderFactory.createTitledBorder("Resources"));
		
		comboPanel.add(new JLabel("Level"));
		comboPanel.add(levelCombo);
		comboPanel.add(new JLabel("Tileset"));
		comboPanel.add(tilesetCombo);
		
		this.add(comboPanel, BorderLayout.CENTER);
				
		okButton = new JButton("OK");
		
		cancelButton = new JButton("Cancel");
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		this.add(buttonPanel, BorderLayout.SOUTH);
		
		this.pack();
		
		okButton.addActionListener(new ConfirmActionListener(this));
		cancelButton.addActionListener(new CancelActionListener(this));
		
		populateLists();
	}
	
	/**
	 * Combo entries are built in the same order as the File arrays, so a combo index is also the
	 * index of its file.
	 */
	private void populateLists() {
	
		levelFiles = controller.listLevelFiles();
		tilesetFiles = controller.listBlockFiles();
		
		String[] levelList = new String[levelFiles.length];
		for(int i = 0; i < levelFiles.length; i++) {
			levelList[i] = levelFiles[i].getName();
		}
		
		String[] tilesetList = new String[tilesetFiles.length];
		for(int i = 0; i < tilesetFiles.length; i++) {
			tilesetList[i] = tilesetFiles[i].getName();
		}
		
		levelCombo.setModel(new DefaultComboBoxModel(levelList));
		tilesetCombo.setModel(new DefaultComboBoxModel(tilesetList));
		
	}
	
	/**
	 * With no level files the selected index is -1 and the array access throws
	 * ArrayIndexOutOfBoundsException; the same holds for selectedTileset.
	 */
	public final File selectedLevel() {
		return levelFiles[levelCombo.getSelectedIndex()];
	}
	
	public final File selectedTileset() {
		return tilesetFiles[tilesetCombo.getSelectedIndex()];
	}
	
	/**
	 * setVisible blocks here because the dialog is modal, so result is read only after the dialog
	 * has closed.
	 */
	public final int showDialog() {
		this.setVisible(true);
		return result;
	}
		
}
