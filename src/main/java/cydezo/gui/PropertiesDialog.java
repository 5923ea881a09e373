/*
 * Builds a modal dialog whose text field and two spinners start from the controller's current
 * level. The fields are package-visible so PropertiesOkListener can copy their values back into
 * that level and close the dialog. The controller must hold a level when the dialog is built.
 */
package cydezo.gui;

import j1e.editor.widgets.FormFactory;
import cydezo.controller.LevelController;
import cydezo.model.Level;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Properties dialog for a level.
 * 
 * @see JDialog
 * @see JTextField
 * @see JSpinner
 * @see Level
 */
public final class PropertiesDialog extends JDialog {

	/**
	 * Same object the controller returns, so OK edits the loaded level in place.
	 */
	Level level;

	// Level
	JTextField musicField;

	JSpinner timeLimitSpinner;

	JSpinner gemsSpinner;

	// Buttons
	private JButton okButton;

	/**
	 * Only the width acts as a floor; pack below sets the height from the content.
	 */
	private static final Dimension size = new Dimension(425, 10);

	/**
	 * Constructor.
	 * 
	 * @param frame
	 *            main frame
	 * @param controller
	 *            controller holding the level
	 */
	public PropertiesDialog(JFrame frame, LevelController controller) {
		super(frame, "Properties", true);
		level = controller.getLevel();
		this.setMinimumSize(size);
		this.setResizable(false);
		this.setLocationByPlatform(true);
		this.setLayout(new BoxLayout(this.getContentPane(), BoxLayout.PAGE_AXIS));

		// Input fields
		musicField = new JTextField(level.getDescription());
		gemsSpinner = new JSpinner(FormFactory.createSpinnerModel(0, 99));
		gemsSpinner.setValue(level.getGems());
		timeLimitSpinner = new JSpinner(FormFactory.createSpinnerModel(0, 599));
		timeLimitSpinner.setValue(level.getTime());

		// Buttons
		okButton = new JButton("OK");

		JPanel levelPanel = new JPanel();
		levelPanel.setBorder(BorderFactory.createTitledBorder("Level"));
		// Three rows of label and field pairs, filled row by row in the order added next.
		levelPanel.setLayout(new GridLayout(3, 2, 5, 5));

		levelPanel.add(new JLabel("Music"));
		levelPanel.add(musicField);
		levelPanel.add(new JLabel("Number of gems"));
		levelPanel.add(gemsSpinner);
		levelPanel.add(new JLabel("Time limit (seconds)"));
		levelPanel.add(timeLimitSpinner);

		// Panel with buttons
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);

		this.add(levelPanel);
		this.add(buttonPanel);
		// Runs after both panels are added so the size fits them.
		this.pack();

		// Connect listeners
		okButton.addActionListener(new PropertiesOkListener(this));
	}

	/**
	 * Show the dialog window.
	 */
	public final void showDialog() {
		// Blocks until the dialog is disposed, since it is modal.
		this.setVisible(true);
	}
}
