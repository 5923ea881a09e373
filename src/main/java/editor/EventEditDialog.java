/*
 * Builds a modal editor for the level's events, each a Creature. A combo box picks the event; six
 * animation boxes and a checkbox show its left and right animations and its explosive flag, and a
 * table shows its other properties. loadEvent fills the boxes and gives the table a fresh
 * PropertyTableModel, while saveEvent copies only the boxes and checkbox back. EventOkListener
 * calls saveEvent, notifies the session's listener and disposes the dialog, which is why the level
 * and listener fields are package-visible.
 */
package editor;

import j1e.editor.widgets.AnimationRenderer;
import app.sprite.Animation;
import game.model.Creature;
import game.model.Level;
import editor.controller.EditorListener;
import editor.controller.EditorSession;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public final class EventEditDialog extends JDialog {
	/**
	 * No pack() is called, so the dialog opens at this minimum size of 550 by 600 pixels and
	 * cannot be resized.
	 */
	private static final Dimension MIN_SIZE = new Dimension(550, 600);

	private JTable eventTable;
	private JButton okButton;
	private JComboBox eventBox;

	private JComboBox leftAnimationBox;
	private JComboBox rightAnimationBox;
	private JComboBox leftAttackAnimationBox;
	private JComboBox rightAttackAnimationBox;
	private JComboBox leftShotAnimationBox;
	private JComboBox rightShotAnimationBox;
	private JCheckBox explosiveCheckBox;

	/**
	 * Shared with EventOkListener, which passes this level to the controller after saving.
	 */
	Level data;
	EditorListener controller;

	public EventEditDialog(final JFrame holder, final EditorSession session) {
		super(holder, "Event editor", true);

		controller = session.getListener();
		data = session.getLevel();

		setMinimumSize(MIN_SIZE);
		setResizable(false);
		setLayout(new BorderLayout());

		setLocationByPlatform(true);

		final JPanel top = new JPanel();
		top.setLayout(new BorderLayout());

		final JPanel selectEvent = new JPanel();
		selectEvent.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The event box copies the level's event array into its own model when it is built.
		eventBox = new JComboBox(data.getEvents());
		selectEvent.add(new JLabel("Select an event "));
		selectEvent.add(eventBox);
		top.add(selectEvent, BorderLayout.NORTH);

		final JPanel box = new JPanel();

		final GroupLayout layout = new GroupLayout(box);
		layout.setAutoCreateGaps(true);
		box.setLayout(layout);
		box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		explosiveCheckBox = new JCheckBox("Explosive effect");
		// Each of the six animation boxes has its own model over the level's animation array, so
		// their selections are independent.
		leftAnimationBox = new JComboBox(data.getAnimations());
		rightAnimationBox = new JComboBox(data.getAnimations());
		leftAttackAnimationBox = new JComboBox(data.getAnimations());
		rightAttackAnimationBox = new JComboBox(data.getAnimations());
		leftShotAnimationBox = new JComboBox(data.getAnimations());
		rightShotAnimationBox = new JComboBox(data.getAnimations());

		leftAnimationBox.setRenderer(new AnimationRenderer());
		rightAnimationBox.setRenderer(new AnimationRenderer());
		leftAttackAnimationBox.setRenderer(new AnimationRenderer());
		rightAttackAnimationBox.setRenderer(new AnimationRenderer());
		leftShotAnimationBox.setRenderer(new AnimationRenderer());
		rightShotAnimationBox.setRenderer(new AnimationRenderer());

		final JLabel leftAnimationLabel = new JLabel("Left animation");
		final JLabel rightAnimationLabel = new JLabel("Right animation");
		final JLabel leftAttackLabel = new JLabel("Left attack animation");
		final JLabel rightAttackLabel = new JLabel("Right attack animation");
		final JLabel leftShotLabel = new JLabel("Left shot animation");
		final JLabel rightShotLabel = new JLabel("Right shot animation");

		// Horizontally there are three columns (plain, attack and shot animations), each stacking
		// its left and right label and box; the explosive checkbox sits under the shot column.
		layout.setHorizontalGroup(layout
				.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup().addComponent(leftAnimationLabel).addComponent(
								leftAnimationBox).addComponent(rightAnimationLabel).addComponent(
								rightAnimationBox))
				.addGroup(
						layout.createParallelGroup().addComponent(leftAttackLabel).addComponent(
								leftAttackAnimationBox).addComponent(rightAttackLabel)
								.addComponent(rightAttackAnimationBox))
				.addGroup(
						layout.createParallelGroup().addComponent(leftShotLabel).addComponent(
								leftShotAnimationBox).addComponent(rightShotLabel).addComponent(
								rightShotAnimationBox).addComponent(explosiveCheckBox)));

		// Vertically, the left labels, left boxes, right labels and right boxes form four rows,
		// and the checkbox forms a fifth; GroupLayout needs each component in both groups.
		layout.setVerticalGroup(layout
				.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup().addComponent(leftAnimationLabel).addComponent(
								leftAttackLabel).addComponent(leftShotLabel))
				.addGroup(
						layout.createParallelGroup().addComponent(leftAnimationBox).addComponent(
								leftAttackAnimationBox).addComponent(leftShotAnimationBox))
				.addGroup(
						layout.createParallelGroup().addComponent(rightAnimationLabel).addComponent(
								rightAttackLabel).addComponent(rightShotLabel))
				.addGroup(
						layout.createParallelGroup().addComponent(rightAnimationBox).addComponent(
								rightAttackAnimationBox).addComponent(rightShotAnimationBox))
				.addGroup(layout.createParallelGroup().addComponent(explosiveCheckBox)));

		top.add(box, BorderLayout.SOUTH);
		add(top, BorderLayout.NORTH);

		final JPanel center = new JPanel();
		center.setLayout(new BorderLayout());
		center.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// The table's model is set by loadEvent, which runs at the end of the constructor.
		eventTable = new EnumCellTable(this, 1, 2);
		center.add(new JScrollPane(eventTable), BorderLayout.CENTER);
		add(center, BorderLayout.CENTER);

		final JPanel bottom = new JPanel();
		bottom.setLayout(new FlowLayout(FlowLayout.RIGHT));
		okButton = new JButton("OK");
		bottom.add(okButton);
		add(bottom, BorderLayout.SOUTH);

		// attach event listeners
		eventBox.addFocusListener(new EventFocusListener(this));
		eventBox.addActionListener(new EventComboListener(this));
		okButton.addActionListener(new EventOkListener(this));

		// loadEvent does not touch eventBox, so its listeners do not fire here; an empty event
		// list gives a null event, which loadEvent cannot load.
		loadEvent(getSelectedEvent());
	}

	/**
	 * Loads a given event into the appropriate fields and text boxes.
	 * 
	 * @param event
	 *            the event to load
	 */
	final void loadEvent(final Creature event) {
		// Index 0 is the left variant and index 1 the right variant of each animation; saveEvent
		// writes the same indices back.
		leftAnimationBox.setSelectedItem(event.getAnimation(0));
		rightAnimationBox.setSelectedItem(event.getAnimation(1));
		leftAttackAnimationBox.setSelectedItem(event.getAttackAnimation(0));
		rightAttackAnimationBox.setSelectedItem(event.getAttackAnimation(1));
		leftShotAnimationBox.setSelectedItem(event.getShotAnimation(0));
		rightShotAnimationBox.setSelectedItem(event.getShotAnimation(1));
		// Only the explosive flag at index 1 is shown and saved, through the checkbox.
		explosiveCheckBox.setSelected(event.isExplosive(1));

		// A new PropertyTableModel replaces the previous one on every load, so the table shows the
		// event passed in.
		eventTable.setModel(new PropertyTableModel(event));
	}

	/**
	 * Saves a given event from the appropriate form fields.
	 * 
	 * @param event
	 *            the event to save
	 */
	final void saveEvent(final Creature event) {
		// The table is not read here; only the six boxes and the checkbox are copied back, in
		// place, into the given event.
		event.setAnimation(0, (Animation) leftAnimationBox.getSelectedItem());
		event.setAnimation(1, (Animation) rightAnimationBox.getSelectedItem());
		event.setAttackAnimation(0, (Animation) leftAttackAnimationBox
				.getSelectedItem());
		event.setAttackAnimation(1, (Animation) rightAttackAnimationBox
				.getSelectedItem());
		event.setShotAnimation(0, (Animation) leftShotAnimationBox.getSelectedItem());
		event.setShotAnimation(1, (Animation) rightShotAnimationBox.getSelectedItem());
		event.setExplosive(1, explosiveCheckBox.isSelected());
	}

	/**
	 * Gets the currently selected event.
	 * 
	 * @return the selected event
	 */
	final Creature getSelectedEvent() {
		// Returns null when the event box has no selection.
		return (Creature) eventBox.getSelectedItem();
	}

	/**
	 * Opens the event edit dialog.
	 */
	public final void display() {
		// Blocks the caller until the modal dialog is disposed, for example by EventOkListener.
		setVisible(true);
	}
}
