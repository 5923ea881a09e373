package editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import editor.controller.EditorSession;
import j1e.editor.view.MovementEditor;
import game.model.Movement;

/**
 * Modal editor for the level's movements. The combo box picks a movement, and the MovementEditor
 * shows and edits its points.
 */
public final class MovementsDialog extends JDialog {

    private JComboBox movementCombo;

    MovementEditor movementEditor;

    private JButton okButton;
    private JButton clearButton;

    private Movement[] movements;

    private static final Dimension dialogSize = new Dimension(700, 500);
    private static final Dimension minimumSize = new Dimension(500, 400);

    /**
     * Creates a new MovementsDialog.
     * @param frame The frame to which this dialog is modal.
     * @param session The current editor session
     */
    public MovementsDialog(final JFrame frame, final EditorSession session) {
        super(frame, "Movements", true);

        this.movements = session.getLevel().getMovements();

        this.setMinimumSize(minimumSize);
        this.setSize(dialogSize);
        this.setLayout(new BorderLayout());
        this.setLocationByPlatform(true);

        this.clearButton = new JButton("Clear");
        this.movementCombo = new JComboBox(movements);

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(new JLabel("Select a movement"));
        panel.add(this.movementCombo);
        panel.add(this.clearButton);
        this.add(panel, BorderLayout.NORTH);

        // The editor starts on the first movement, so the level must have at least one. An empty
        // array throws ArrayIndexOutOfBoundsException here.
        this.movementEditor = new MovementEditor(movements[0]);

        JScrollPane scroller = new JScrollPane(this.movementEditor);
        scroller.getViewport().setViewPosition(new Point(925, 1225));

        JPanel editorPanel = new JPanel(new BorderLayout());
        editorPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        editorPanel.add(scroller, BorderLayout.CENTER);
        this.add(editorPanel, BorderLayout.CENTER);

        this.okButton = new JButton("OK");

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(this.okButton);
        this.add(buttonPanel, BorderLayout.SOUTH);

        this.movementCombo.addActionListener(new MovementComboListener(this));
        this.clearButton.addActionListener(new MovementClearListener(this));
        this.okButton.addActionListener(new CloseDialogListener(this));
        this.movementEditor.addMouseListener(new MovementMouseListener(this));
    }

    /**
     * Handles a mouse button press on the movement editor.
     * @param e The MouseEvent
     */
    public final void handleMouse(final MouseEvent e) {
        Point pointer = movementEditor.getCursorCell();
        // A copy, so the shift below leaves the editor's own pointer unchanged.
        Point linkPoint = new Point(pointer);
        // Shift the pointer into movement coordinates
        linkPoint.x -= 127;
        // For example, a pointer at (200, 130) becomes (73, 3).
        linkPoint.y -= 127;

        Movement movement = getSelectedMovement();

        // Select the pressed on point
        int selectedPoint = movement.indexAt(linkPoint);
        // indexAt gives a negative value when no point lies at the position, and the current
        // selection is then kept.
        if (selectedPoint >= 0) {
            movementEditor.setSelected(selectedPoint);
        }
        
        // If the movement has no points, select the first
        if (movement.getCount() == 0) {
            movementEditor.setSelected(0);
        }

        // Handle button presses
        if (e.getButton() == MouseEvent.BUTTON1) {
            // Handle double click
            if (e.getClickCount() == 2) {
                // A left double click moves the selected point to the pointer; single clicks only
                // select.
                movement.setPoint(movementEditor.getSelected(), linkPoint);
            }
        } else {
            // Remove the clicked point
            if (selectedPoint == movementEditor.getSelected()) {
                 // Any other button removes a point only when it was pressed on the selected one.
                 movement.removePoint(movementEditor.getSelected());
            }

            // If we just removed the last point, select the first
            if (selectedPoint == movement.getCount()) {
                // With three points, removing index 2 leaves a count of 2, equal to selectedPoint,
                // so the selection moves back to 0 instead of past the end.
                movementEditor.setSelected(0);
            }
        }

        repaint();
    }

    /**
     * Returns the current Movement object.
     * @return A Movement object reference
     */
    final Movement getSelectedMovement() {
        return (Movement) movementCombo.getSelectedItem();
    }

    /**
     * Shows the dialog.
     */
    public final void showDialog() {
        this.setVisible(true);
    }

    /**
     * Shows the given movement in the movement editor.
     * @param dialog The dialog owning the editor
     * @param movement The movement to show
     */
    static void showMovement(final MovementsDialog dialog, final Movement movement) {
        dialog.movementEditor.setMovement(movement);
    }

    /**
     * Clears the given movement and repaints the movement editor.
     * @param dialog The dialog owning the editor
     * @param movement The movement to clear
     */
    static void clearMovement(final MovementsDialog dialog, final Movement movement) {
        movement.clear();
        dialog.movementEditor.repaint();
    }

}
