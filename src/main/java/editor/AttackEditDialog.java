/*
 * Builds a modal form for editing the attacks of the current level one at a time. A combo box
 * picks the attack, and the fields below show its sprites, bullet animation, name, type, sounds,
 * and per-direction speed and gravity values. loadAttack copies an Attack into the fields and the
 * static saveAttack copies them back using the same index mapping, so the two must be changed
 * together. The fields are package-visible so that saveAttack and the listener classes in this
 * package can read them. The constructor loads the first selected attack, so the level must offer
 * at least one attack.
 */
package editor;

import j1e.editor.widgets.AnimationRenderer;
import j1e.editor.widgets.FormFactory;
import j1e.editor.widgets.SoundListModel;
import j1e.editor.widgets.SpriteRenderer;
import game.model.Attack;
import game.model.AttackLink;
import game.model.AttackType;
import game.model.Level;
import app.sprite.Animation;
import app.sprite.Sprite;
import editor.controller.EditorSession;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * The Class AttackEditDialog contains a window for editing game parameters of attacks.
 */
public final class AttackEditDialog extends JDialog {
	/** The Constant MIN_SIZE. */
	private static final Dimension MIN_SIZE = new Dimension(530, 400);

	/** The animation combo box. */
	JComboBox animationBox;

	/** The shot and hit sound combo boxes. */
	JComboBox hitSoundBox;
	/**
	 * Both sound boxes list the level's sounds through a SoundListModel. saveAttack casts their
	 * selection to AttackLink, so the model's entries must be of that type.
	 */
	JComboBox shotSoundBox;

	/** The ok button. */
	private JButton okButton;

	/** The name field. */
	JTextField nameField;

	/** The attack selection combo box. */
	private JComboBox attackBox;

	/** The left sprite combo boxes. */
	JComboBox[] leftAnimationBoxes;

	/** The right sprite combo boxes. */
	JComboBox[] rightAnimationBoxes;

	/** The gravity spinners. */
	JSpinner[] gravityLeftSpinners;
	/**
	 * In every spinner array, index 0 holds the "#1" field and index 1 the "#2" field, matching
	 * the i argument that loadAttack and saveAttack pass to the attack.
	 */
	JSpinner[] gravityRightSpinners;

	/** The horizontal speed spinners. */
	JSpinner[] horSpeedLeftSpinners;
	JSpinner[] horSpeedRightSpinners;

	/** The vertical speed spinners. */
	JSpinner[] vertSpeedLeftSpinners;
	JSpinner[] vertSpeedRightSpinners;

	/** The type combo box. */
	JComboBox typeBox;

	/** The level data. */
	private Level data;

	/**
	 * Instantiates a new attack edit dialog.
	 */
	public AttackEditDialog(final JFrame holder, final EditorSession session) {
		super(holder, "Edit attack", true);

		// The attack, sprite and animation boxes are built from arrays, which JComboBox copies
		// into its own model, so they show the lists as they were when the dialog was created.
		data = session.getLevel();

		// The dialog cannot be resized, and pack() below never makes it smaller than this minimum
		// of 530 by 400 pixels.
		setMinimumSize(MIN_SIZE);
		setResizable(false);
		setLayout(new BorderLayout());
		setLocationByPlatform(true);

		final JPanel selectionPanel = new JPanel(new BorderLayout());
		attackBox = new JComboBox(data.getAttacks());

		final JPanel select = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final JLabel spritePrompt = new JLabel("Pick an attack");
		select.add(spritePrompt);
		select.add(attackBox);
		selectionPanel.add(select, BorderLayout.NORTH);

		final JLabel[] leftLabels = { new JLabel("Left sprite #1"), new JLabel("Left sprite #2") };
		final JLabel[] rightLabels = { new JLabel("Right sprite #1"), new JLabel("Right sprite #2") };

		final JLabel animationLabel = new JLabel("Animation");

		// Each of the four sprite boxes gets its own model over the same sprite array, so
		// selecting in one leaves the others unchanged.
		leftAnimationBoxes =
				new JComboBox[] { new JComboBox(data.getSpriteSet()
						.getSprites()), new JComboBox(data.getSpriteSet().getSprites()) };
		rightAnimationBoxes =
				new JComboBox[] { new JComboBox(data.getSpriteSet()
						.getSprites()), new JComboBox(data.getSpriteSet().getSprites()) };
		animationBox = new JComboBox(data.getAnimations());

		leftAnimationBoxes[0].setRenderer(new SpriteRenderer(true));
		leftAnimationBoxes[1].setRenderer(new SpriteRenderer(true));
		rightAnimationBoxes[0].setRenderer(new SpriteRenderer(true));
		rightAnimationBoxes[1].setRenderer(new SpriteRenderer(true));
		animationBox.setRenderer(new AnimationRenderer());

		// The FlowLayout given here is replaced by the GroupLayout at setLayout below; that
		// GroupLayout is built for this panel and may only serve as its layout.
		final JPanel box = new JPanel(new FlowLayout());
		box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		final GroupLayout layout = new GroupLayout(box);
		layout.setAutoCreateGaps(true);
		// Vertically there are four rows: the "#1" labels with the animation label, the "#1" boxes
		// with the animation box, then the "#2" labels and the "#2" boxes. GroupLayout needs every
		// component in both the vertical and the horizontal group, so a component added to one
		// must also go into the other.
		layout.setVerticalGroup(layout
				.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup().addComponent(leftLabels[0]).addComponent(
								rightLabels[0]).addComponent(animationLabel))
				.addGroup(
						layout.createParallelGroup().addComponent(leftAnimationBoxes[0])
								.addComponent(rightAnimationBoxes[0]).addComponent(animationBox))
				.addGroup(
						layout.createParallelGroup().addComponent(leftLabels[1]).addComponent(
								rightLabels[1]))
				.addGroup(
						layout.createParallelGroup().addComponent(leftAnimationBoxes[1])
								.addComponent(rightAnimationBoxes[1])));

		// Horizontally there are three columns: left sprites, right sprites, and the bullet
		// animation, which has no "#2" row.
		layout.setHorizontalGroup(layout
				.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup().addComponent(leftLabels[0]).addComponent(
								leftAnimationBoxes[0]).addComponent(leftLabels[1]).addComponent(
								leftAnimationBoxes[1]))
				.addGroup(
						layout.createParallelGroup().addComponent(rightLabels[0]).addComponent(
								rightAnimationBoxes[0]).addComponent(rightLabels[1]).addComponent(
								rightAnimationBoxes[1]))
				.addGroup(
						layout.createParallelGroup().addComponent(animationLabel).addComponent(
								animationBox)));
		box.setLayout(layout);

		selectionPanel.add(box, BorderLayout.CENTER);
		add(selectionPanel, BorderLayout.NORTH);

		nameField = new JTextField(15);
		typeBox = new JComboBox(AttackType.values());
		// All twelve spinners share the range -128 to 127, the range of a Java byte. saveAttack
		// casts their values to Integer, so the models from FormFactory must yield Integer values.
		gravityLeftSpinners =
				new JSpinner[] { new JSpinner(FormFactory.createSpinnerModel(-128, 127)),
						new JSpinner(FormFactory.createSpinnerModel(-128, 127)) };
		gravityRightSpinners =
				new JSpinner[] { new JSpinner(FormFactory.createSpinnerModel(-128, 127)),
						new JSpinner(FormFactory.createSpinnerModel(-128, 127)) };
		horSpeedLeftSpinners =
				new JSpinner[] { new JSpinner(FormFactory.createSpinnerModel(-128, 127)),
						new JSpinner(FormFactory.createSpinnerModel(-128, 127)) };
		horSpeedRightSpinners =
				new JSpinner[] { new JSpinner(FormFactory.createSpinnerModel(-128, 127)),
						new JSpinner(FormFactory.createSpinnerModel(-128, 127)) };
		vertSpeedLeftSpinners =
				new JSpinner[] { new JSpinner(FormFactory.createSpinnerModel(-128, 127)),
						new JSpinner(FormFactory.createSpinnerModel(-128, 127)) };
		vertSpeedRightSpinners =
				new JSpinner[] { new JSpinner(FormFactory.createSpinnerModel(-128, 127)),
						new JSpinner(FormFactory.createSpinnerModel(-128, 127)) };
		shotSoundBox = new JComboBox(new SoundListModel(data.getSounds()));
		hitSoundBox = new JComboBox(new SoundListModel(data.getSounds()));

		// Eight rows of four cells hold the 32 components below, added as label then field, two
		// pairs per row; for example, Name, its field, Type and its box fill the first row. Adding
		// a pair means changing the 8 here, or GridLayout reflows into more columns and the pairs
		// no longer line up.
		final JPanel center = new JPanel(new GridLayout(8, 4, 5, 5));
		center.add(new JLabel("Name"));
		center.add(nameField);
		center.add(new JLabel("Type"));
		center.add(typeBox);

		center.add(new JLabel("Shot sound"));
		center.add(shotSoundBox);
		center.add(new JLabel("Hit sound"));
		center.add(hitSoundBox);

		center.add(new JLabel("Gravity left #1"));
		center.add(gravityLeftSpinners[0]);
		center.add(new JLabel("Gravity right #1"));
		center.add(gravityRightSpinners[0]);
		center.add(new JLabel("Gravity left #2"));
		center.add(gravityLeftSpinners[1]);
		center.add(new JLabel("Gravity right #2"));
		center.add(gravityRightSpinners[1]);

		center.add(new JLabel("Hor. speed left #1"));
		center.add(horSpeedLeftSpinners[0]);
		center.add(new JLabel("Hor. speed right #1"));
		center.add(horSpeedRightSpinners[0]);
		center.add(new JLabel("Hor. speed left #2"));
		center.add(horSpeedLeftSpinners[1]);
		center.add(new JLabel("Hor. speed right #2"));
		center.add(horSpeedRightSpinners[1]);

		center.add(new JLabel("Vert. speed left #1"));
		center.add(vertSpeedLeftSpinners[0]);
		center.add(new JLabel("Vert. speed right #1"));
		center.add(vertSpeedRightSpinners[0]);
		center.add(new JLabel("Vert. speed left #2"));
		center.add(vertSpeedLeftSpinners[1]);
		center.add(new JLabel("Vert. speed right #2"));
		center.add(vertSpeedRightSpinners[1]);

		final JPanel optionalPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		optionalPanel.add(center);
		add(optionalPanel, BorderLayout.CENTER);

		okButton = new JButton("OK");
		final JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.add(okButton);
		add(bottom, BorderLayout.SOUTH);

		pack();

		// adds event handlers
		attackBox.addActionListener(new AttackComboListener(this));
		okButton.addActionListener(new AttackOkListener(this));
		attackBox.addFocusListener(new AttackFocusListener(this));

		// loadAttack sets only the editing fields and never touches attackBox, so the combo
		// listener added above does not fire on this first load.
		loadAttack(getSelectedAttack());
	}

	/**
	 * Loads an attack's data into the appropriate fields.
	 * 
	 * @param attack
	 *            the attack to load
	 */
	final void loadAttack(final Attack attack) {
		// sprites and speeds
		for (int i = 0; i <= 1; i++) {

			// For slot i, speed index 0 is horizontal-left, 1 horizontal-right, 2 vertical-left
			// and 3 vertical-right; gravity index 0 is left and 1 is right. For example, i = 1
			// loads getSpeed(2, 1) into the "Vert. speed left #2" spinner, and saveAttack writes
			// the same indices back.
			leftAnimationBoxes[i].setSelectedItem(attack.getFrame(i));
			rightAnimationBoxes[i].setSelectedItem(attack.getBackFrame(i));
			horSpeedLeftSpinners[i].setValue(attack.getSpeed(0, i));
			horSpeedRightSpinners[i].setValue(attack.getSpeed(1, i));
			vertSpeedLeftSpinners[i].setValue(attack.getSpeed(2, i));
			vertSpeedRightSpinners[i].setValue(attack.getSpeed(3, i));
			gravityLeftSpinners[i].setValue(attack.getGravity(0, i));
			gravityRightSpinners[i].setValue(attack.getGravity(1, i));
		}

		// name, animation and type
		nameField.setText(attack.getName());
		// A value that is not among a non-editable box's items leaves that box's previous
		// selection in place, and saveAttack would then store that previous item.
		animationBox.setSelectedItem(attack.getBullet());
		typeBox.setSelectedItem(attack.getType());

		// shot and hit sounds
		shotSoundBox.setSelectedItem(attack.getShotSound());
		hitSoundBox.setSelectedItem(attack.getHitSound());

		shotSoundBox.repaint();
		hitSoundBox.repaint();
		typeBox.repaint();

	}

	/**
	 * Gets the currently selected attack.
	 * 
	 * @return the selected attack
	 */
	final Attack getSelectedAttack() {
		// Returns null when the attack box is empty; loadAttack and saveAttack both need a
		// non-null attack.
		return (Attack) attackBox.getSelectedItem();
	}

	/**
	 * Opens the attack edit dialog.
	 */
	public final void display() {
		// Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
		// hidden or disposed.
		setVisible(true);
	}

	/**
	 * Stores the values of the form fields into the given attack.
	 * 
	 * @param dialog
	 *            the dialog holding the form fields
	 * @param attack
	 *            the attack to save into
	 */
	static void saveAttack(final AttackEditDialog dialog, final Attack attack) {
		// Mirrors loadAttack: for each slot i it writes through the same speed and gravity
		// indices, modifying the given attack in place.
		for (int i = 0; i <= 1; i++) {
			attack.setFrame(i, (Sprite) dialog.leftAnimationBoxes[i].getSelectedItem());
			attack.setBackFrame(i, (Sprite) dialog.rightAnimationBoxes[i].getSelectedItem());
			attack.setSpeed(0, i, (Integer) dialog.horSpeedLeftSpinners[i].getValue());
			attack.setSpeed(1, i, (Integer) dialog.horSpeedRightSpinners[i].getValue());
			attack.setSpeed(2, i, (Integer) dialog.vertSpeedLeftSpinners[i].getValue());
			attack.setSpeed(3, i, (Integer) dialog.vertSpeedRightSpinners[i].getValue());
			attack.setGravity(0, i, (Integer) dialog.gravityLeftSpinners[i].getValue());
			attack.setGravity(1, i, (Integer) dialog.gravityRightSpinners[i].getValue());
		}

		// The name text is stored as typed, with no trimming or length check.
		attack.setName(dialog.nameField.getText());
		attack.setBullet((Animation) dialog.animationBox.getSelectedItem());
		attack.setType((AttackType) dialog.typeBox.getSelectedItem());
		attack.setShotSound((AttackLink) dialog.shotSoundBox.getSelectedItem());
		attack.setHitSound((AttackLink) dialog.hitSoundBox.getSelectedItem());
	}
}
