package editor;

import j1e.editor.widgets.AnimationRenderer;
import app.sprite.Animation;
import editor.controller.EditorSession;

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
import javax.swing.JScrollPane;

/**
 * The Class AccessoryAnimationDialog contains the controls for allowing the user to set the
 * animations for various boosters and specials.
 */
public final class AccessoryAnimationDialog extends JDialog {
	/** Minimum dimensions of the dialog. */
	private static final Dimension MIN_SIZE = new Dimension(425, 500);

	/** The list of items available to choose from. */
	private Animation[] items;

	/** The ok button. */
	private JButton okButton;

	/** The list of slot labels. */
	private final String[] slotLabels = {
	"Unknown #1", "Unknown #2", "Secret weapon", "Fire shield gem", "Hoverboard left", "Hoverboard right", "Bird left", "Bird right", "Unknown #4", "Nippius level", "Shield gem", "Invincibility", "Boss health", "Unknown #5", "Unknown 6" };

	/** The slot combo boxes. */
	JComboBox[] slotBoxes;

	/** The animations assigned to the slots; the first 11 slots use the primary list. */
	Animation[] primaryItems;
	/**
	 * Holds slots 11 to 14 at offset 11, so it needs at least 4 entries. For example, slot 13 maps
	 * to secondaryItems[2].
	 */
	Animation[] secondaryItems;

	/**
	 * Instantiates a new accessory animation dialog box.
	 */
	public AccessoryAnimationDialog(final JFrame holder, final EditorSession session) {
		super(holder, "Accessory animations", true);

		// load frame animation data
		items = session.getLevel().getAnimations();
		// saveSlot writes selections straight into these two arrays.
		primaryItems = session.getLevel().getPrimaryItems();
		secondaryItems = session.getLevel().getSecondaryItems();

		setMinimumSize(MIN_SIZE);
		setResizable(false);
		setLocationByPlatform(true);

		setLayout(new BorderLayout());

		// content panes
		okButton = new JButton("OK");

		// top panel / title

		final JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("Select accessory animations"));
		final JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.add(okButton);

		// add the panels to the top level panel
		add(top, BorderLayout.NORTH);
		add(createSlotPanel(), BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);

		// Must run after createSlotPanel, which creates slotBoxes.
		addListeners();
	}

	/**
	 * Adds controller listeners to GUI components.
	 */
	private void addListeners() {
		okButton.addActionListener(new AccessoryAnimationCloseListener(this));

		for (int i = 0; i < slotBoxes.length; i++) {
			// Attached only after the initial selections were set in createSlotPanel, so loading
			// the dialog does not trigger saveSlot.
			slotBoxes[i].addActionListener(new IndexedActionListener(this, i));
		}
	}

	/**
	 * Creates the slot selection panel.
	 * 
	 * @return the root panel
	 */
	private JPanel createSlotPanel() {
		// populate the slot panel
		slotBoxes = new JComboBox[15];
		final JPanel slotPanel = new JPanel(new GridLayout(slotBoxes.length, 2, 5, 5));
		slotPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		for (int i = 0; i < slotBoxes.length; i++) {
			slotBoxes[i] = new JComboBox(items);
			slotBoxes[i].setRenderer(new AnimationRenderer());
			// The split at 11 must match saveSlot. For example, slot 12 reads secondaryItems[1].
			slotBoxes[i].setSelectedItem(i < 11 ? primaryItems[i] : secondaryItems[i - 11]);

			slotPanel.add(new JLabel(slotLabels[i]));
			slotPanel.add(slotBoxes[i]);
		}

		// The scroll pane lets the 15 rows scroll when they do not fit the fixed-size dialog.
		final JScrollPane wrap = new JScrollPane(slotPanel);
		final JPanel center = new JPanel();
		center.setLayout(new BorderLayout());
		center.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		center.add(wrap);
		return center;
	}

	/**
	 * Opens the accessory animation dialog.
	 */
	public final void display() {
		setVisible(true);
	}

	/**
	 * Stores the animation selected in a slot into its association list.
	 * 
	 * @param dialog
	 *            the dialog holding the slot boxes
	 * @param index
	 *            the slot index
	 */
	static void saveSlot(final AccessoryAnimationDialog dialog, final int index) {
		// Slots 0 to 10 go to primaryItems. Slots 11 to 14 go to secondaryItems at index minus 11,
		// so slot 14 is stored in secondaryItems[3].
		if (index < 11) {
			dialog.primaryItems[index] = (Animation) dialog.slotBoxes[index].getSelectedItem();
			return;
		}
		dialog.secondaryItems[index - 11] = (Animation) dialog.slotBoxes[index].getSelectedItem();
	}
}
