package editor;

import app.sprite.Animation;
import editor.controller.EditorSession;
import j1e.editor.widgets.FormFactory;
import j1e.editor.widgets.SpriteRenderer;
import game.model.Level;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
 * Edit various aspects of an animation.
 */
public final class AnimationEditor extends JDialog {

    /** Sprites to drag into the frame list. */
    private JList spriteList;

    /** Frame list. */
    JList frameList;

    /** Selector for the animation to edit. */
    private JComboBox animationCombo;

    /** Accessory selection. */
    JComboBox accessoryCombo;

    /** Name field. */
    JTextField nameField;

    /** Offset spinner. */
    JSpinner yOffsetSpinner;

    /** Attack offset. */
    JSpinner attackXSpinner, attackYSpinner;

    /** Frame movement. */
    JSpinner frameYSpinner, frameXSpinner;

    /** Accessory offset. */
    JSpinner accessoryYSpinner;
    /** Accessory offset. */
    JSpinner accessoryXSpinner;

    /** Button to finish editing. */
    private JButton okButton;

    /** Button to enter editing values. */
    JButton setButton;

    /** The game data. */
    private Level data;

    /** Minimum size for this dialog. */
    private static final Dimension size = new Dimension(700, 500);

    /**
     * Construct the animation editor.
     */
    public AnimationEditor(JFrame frame, EditorSession session) {
        // Modal, so display() blocks until OK disposes the dialog.
        super(frame, "Edit animation", true);

        this.data = session.getLevel();
        
        setMinimumSize(size);
        setLayout(new BorderLayout());
        setLocationByPlatform(true);

        // Picker for animations
        animationCombo = new JComboBox(data.getAnimations());
        // Changing this combo's selection reloads every field through AnimationComboListener.
        JPanel comboPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        comboPanel.add(new JLabel("Pick an animation"));
        comboPanel.add(animationCombo);
        this.add(comboPanel, BorderLayout.NORTH);

        // The collection of sprites for dragging around.
        spriteList = new JList(this.data.getSpriteSet().getSprites());
        spriteList.setCellRenderer(new SpriteRenderer(true));
        spriteList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Only the width is fixed at 150; the height comes from the list's contents at
        // construction.
        spriteList.setPreferredSize(new Dimension(150, spriteList.getPreferredSize().height));
        final JScrollPane spritePane = new JScrollPane(spriteList);
        JPanel west = new JPanel(new BorderLayout());
        west.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        west.add(spritePane, BorderLayout.CENTER);
        this.add(west, BorderLayout.WEST);

        // Animation frames
        frameList = new JList();
        frameList.setCellRenderer(new SpriteRenderer(false));
        frameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        frameList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        // With HORIZONTAL_WRAP, -1 fits as many cells per row as the viewport width allows.
        frameList.setVisibleRowCount(-1);
        final JScrollPane framePane = new JScrollPane(frameList);

        // Controls for name, attack position, and accessory
        nameField = new JTextField(15);
        setButton = new JButton("Set");

        // Offsets
        yOffsetSpinner = new JSpinner(FormFactory.createSpinnerModel(Byte.MIN_VALUE, Byte.MAX_VALUE));
        // Attack, accessory and frame offsets are limited to the byte range, -128 to 127. The
        // listeners cast values to Integer, so the model must yield Integer values.
        attackXSpinner = new JSpinner(FormFactory.createSpinnerModel(Byte.MIN_VALUE, Byte.MAX_VALUE));
        attackYSpinner = new JSpinner(FormFactory.createSpinnerModel(Byte.MIN_VALUE, Byte.MAX_VALUE));
        accessoryCombo = new JComboBox(data.getAnimations());
        accessoryXSpinner = new JSpinner(FormFactory.createSpinnerModel(Byte.MIN_VALUE, Byte.MAX_VALUE));
        accessoryYSpinner = new JSpinner(FormFactory.createSpinnerModel(Byte.MIN_VALUE, Byte.MAX_VALUE));
        frameYSpinner = new JSpinner(FormFactory.createSpinnerModel(Byte.MIN_VALUE, Byte.MAX_VALUE));
        frameXSpinner = new JSpinner(FormFactory.createSpinnerModel(Byte.MIN_VALUE, Byte.MAX_VALUE));
        // Frame movement stays disabled until FrameSelectionListener sees a frame selected.
        frameYSpinner.setEnabled(false);
        frameXSpinner.setEnabled(false);

        // Layout
        JPanel section1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        section1.add(new JLabel("Name"));
        section1.add(nameField);
        section1.add(new JLabel("Y Offset"));
        section1.add(yOffsetSpinner);
        section1.add(new JLabel("Attack position"));
        section1.add(attackXSpinner);
        section1.add(attackYSpinner);
        JPanel section2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        section2.add(new JLabel("Accessory"));
        section2.add(accessoryCombo);
        section2.add(new JLabel("Accessory position"));
        section2.add(accessoryXSpinner);
        section2.add(accessoryYSpinner);
        JPanel display = new JPanel(new BorderLayout());
        display.add(section1, BorderLayout.NORTH);
        display.add(section2, BorderLayout.SOUTH);
        JPanel frameEdit = new JPanel(new FlowLayout(FlowLayout.LEFT));
        frameEdit.add(new JLabel("Frame X movement"));
        frameEdit.add(frameXSpinner);
        frameEdit.add(new JLabel("Frame Y movement"));
        frameEdit.add(frameYSpinner);
        frameEdit.add(setButton);

        JPanel center = new JPanel(new BorderLayout());
        center.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        center.add(display, BorderLayout.NORTH);
        center.add(framePane, BorderLayout.CENTER);
        center.add(frameEdit, BorderLayout.SOUTH);

        this.add(center, BorderLayout.CENTER);

        // Bottom OK button.
        this.okButton = new JButton("OK");
        JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        south.add(this.okButton);
        this.add(south, BorderLayout.SOUTH);

        // EVENTS -------------------------------------------------------

        // Frame dragging
        spriteList.setDragEnabled(true);
        // Sprites are dragged from the left list and dropped into the frame list.
        spriteList.setTransferHandler(new SpriteTransferHandler());
        // Drops may land on a cell or between cells.
        frameList.setDropMode(DropMode.ON_OR_INSERT);
        frameList.setTransferHandler(new ListDropHandler(19));

        // Change between animations
        animationCombo.addActionListener(new AnimationComboListener(this));

        // Mouse events on frames are handled by FrameListMouseListener.
        frameList.addMouseListener(new FrameListMouseListener(this));
        // If we select an animation frame, show its movement.
        frameList.addListSelectionListener(new FrameSelectionListener(this));

        // When we press OK, update all the data that was entered.
        okButton.addActionListener(new OkListener(this));

        // When we focus on the combo, save the current animation.
        animationCombo.addFocusListener(new AnimationFocusListener(this));

        // Set the movement of the selected frame.
        setButton.addActionListener(new SetListener(this));

        // INITIALIZE ---------------------------------------------------

        showAnimation(getSelectedAnimation());
        // Opens as wide as its contents, so each row of fields stays on one line; the height
        // stays at the minimum, as the sprite list scrolls.
        setSize(Math.max(size.width, getPreferredSize().width), size.height);
    }

    /**
     * Set the visible data in this dialog.
     */
    final void showAnimation(Animation animation) {
        // Swapping in a new model clears the frame selection, so the frame controls are disabled
        // again until a frame is picked. The animation must be non-null.
        FrameListModel model = new FrameListModel(animation);
        this.frameList.setModel(model);

        this.frameYSpinner.setEnabled(false);
        this.frameXSpinner.setEnabled(false);
        this.setButton.setEnabled(false);

        this.nameField.setText(animation.getName());
        // The "Y Offset" spinner holds the animation's speed; OK writes it back through setSpeed.
        this.yOffsetSpinner.setValue(animation.getSpeed());
        // "Attack position" shows the animation's offset, which OK stores through setOffset.
        this.attackXSpinner.setValue(animation.getOffsetX());
        this.attackYSpinner.setValue(animation.getOffsetY());
        // The link is looked up in the same array that fills the combo, so the matching item can
        // be selected.
        this.accessoryCombo.setSelectedItem(animation.resolveLink(data.getAnimations()));
        // "Accessory position" shows the hot point, which OK stores through setHot.
        this.accessoryXSpinner.setValue(animation.getHotX());
        this.accessoryYSpinner.setValue(animation.getHotY());
    }

    /**
     * @return The currently selected animation.
     */
    final Animation getSelectedAnimation() {
        // Returns null when the combo has no selection; callers use the result without checking.
        return (Animation)this.animationCombo.getSelectedItem();
    }

    /**
     * Display this dialog.
     */
    public final void display() {
        this.setVisible(true);
    }

    /**
     * Remove the selected frame through the frame list model.
     */
    final void removeSelectedFrame() {
        // This is -1 when no frame is selected, and then nothing is removed.
        int selectedIndex = this.frameList.getSelectedIndex();
        if (selectedIndex >= 0) {
            FrameListModel model = (FrameListModel) this.frameList.getModel();
            // Removal goes through the list model, so the frame list updates.
            model.removeElement(selectedIndex);
        }
    }

}
