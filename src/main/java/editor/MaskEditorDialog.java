package editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import j1e.editor.view.MaskCanvas;
import app.sprite.Pattern;

/**
 * Modal editor for an 8 by 8 Pattern mask. Clicking toggles a cell, and dragging paints cells with
 * the value set by that first toggle.
 */
public class MaskEditorDialog extends JDialog {

    MaskCanvas maskCanvas;

    private JButton fillButton;
    private JButton emptyButton;
    private JButton slopeLeftButton;
    private JButton slopeRightButton;

    private JButton okButton;
    private JButton cancelButton;

    int result;

    private Point lastCell;
    private boolean drawValue;

    Pattern mask;

    public MaskEditorDialog(final JFrame frame, final Pattern mask) {
        super(frame, "Edit mask", true);

        // The dialog edits this.mask, the object returned by clone(). Callers read the edited mask
        // through getMask.
        this.mask = mask.clone();

        // Set up the dialog
        this.setLayout(new BorderLayout());
        this.setResizable(false);
        this.setLocationByPlatform(true);

        // Set up the mask canvas
        this.maskCanvas = new MaskCanvas(this.mask);
        JScrollPane scrollPane = new JScrollPane(maskCanvas);
        JPanel maskCanvasPanel = new JPanel(new BorderLayout());
        maskCanvasPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        maskCanvasPanel.add(scrollPane);
        this.add(maskCanvasPanel, BorderLayout.NORTH);

        // Set up the buttons
        this.fillButton = new JButton(
            new ImageIcon(MaskEditorDialog.class.getResource(
                    "/res/j1e/images/fill.png")));
        this.emptyButton = new JButton(
            new ImageIcon(MaskEditorDialog.class.getResource(
                    "/res/j1e/images/empty.png")));
        this.slopeLeftButton = new JButton(
            new ImageIcon(MaskEditorDialog.class.getResource(
                    "/res/j1e/images/slopeleft.png")));
        this.slopeRightButton = new JButton(
            new ImageIcon(MaskEditorDialog.class.getResource(
                    "/res/j1e/images/sloperight.png")));

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(this.fillButton);
        buttonPanel.add(this.emptyButton);
        buttonPanel.add(this.slopeLeftButton);
        buttonPanel.add(this.slopeRightButton);
        this.add(buttonPanel, BorderLayout.CENTER);

        this.okButton = new JButton("OK");
        this.cancelButton = new JButton("Cancel");

        JPanel dialogButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        dialogButtonPanel.add(this.okButton);
        dialogButtonPanel.add(this.cancelButton);
        this.add(dialogButtonPanel, BorderLayout.SOUTH);
        
        // pack sizes the non-resizable dialog to the canvas and the two button rows added above.
        this.pack();

        // Set up the listeners
        this.cancelButton.addActionListener(new CancelListener(this));
        this.emptyButton.addActionListener(new EmptyMaskListener(this));
        this.fillButton.addActionListener(new FillMaskListener(this));
        this.slopeLeftButton.addActionListener(new SlopeLeftListener(this));
        this.slopeRightButton.addActionListener(
            new SlopeRightListener(this));
        this.okButton.addActionListener(new AcceptListener(this));
        this.maskCanvas.addMouseListener(new MaskMouseListener(this));
        this.maskCanvas.addMouseMotionListener(new DragMoveListener(this));
    }

    /**
     * Toggles the value of the current cell.
     */
    public final void toggleCell() {
        boolean[][] bits = this.mask.getBits();
        this.lastCell = maskCanvas.getCursorCell();
        
        // The new value of the pressed cell becomes the drag value. A drag starting on an empty
        // cell fills cells, and one starting on a set cell clears them.
        this.drawValue = !bits[lastCell.x][lastCell.y];
        
        bits[lastCell.x][lastCell.y] = this.drawValue;

        this.maskCanvas.repaint();
    }

    /**
     * Sets the current cell to the drawValue.
     */
    public final void dragCell() {
        boolean[][] bits = this.mask.getBits();
        Point actCell = maskCanvas.getCursorCell();

        // Writes only when the pointer enters a new cell, not on every motion event within one
        // cell. drawValue keeps the last press's value, which is false before any press.
        if (!actCell.equals(this.lastCell)) {
            this.lastCell = maskCanvas.getCursorCell();
            bits[this.lastCell.x][this.lastCell.y] = this.drawValue;
        }

        this.maskCanvas.repaint();
    }

    /**
     * Returns the currently edited mask.
     * @return A Pattern object
     */
    public final Pattern getMask() {
        return this.mask;
    }

    /**
     * Displays the modal dialog.
     * @return The dialog result
     */
    public final int showDialog() {
        this.setVisible(true);
        return this.result;
    }

    /**
     * Clears all cells of the mask.
     * @param dialog The dialog holding the mask
     */
    static void clearMask(final MaskEditorDialog dialog) {
        // A fresh boolean[8][8] is all false, so every cell clears.
        dialog.mask.setBits(new boolean[8][8]);
        dialog.maskCanvas.repaint();
    }

    /**
     * Sets all cells of the mask.
     * @param dialog The dialog holding the mask
     */
    static void fillMask(final MaskEditorDialog dialog) {
        // These helpers assume the mask grid is 8 by 8, first index column and second index row,
        // as in toggleCell.
        boolean[][] bits = new boolean[8][8];
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                bits[x][y] = true;
            }
        }
        dialog.mask.setBits(bits);
        dialog.maskCanvas.repaint();
    }

    /**
     * Fills the mask with a triangle that is solid on its right side.
     * @param dialog The dialog holding the mask
     */
    static void fillLowerRightTriangle(final MaskEditorDialog dialog) {
        boolean[][] bits = new boolean[8][8];
        for (int x = 0; x < 8; x++) {
            // Column 7 - x gets rows x to 7. Column 7 is full and column 0 holds only row 7, so 36
            // of 64 cells are set.
            for (int y = x; y < 8; y++) {
                bits[7 - x][y] = true;
            }
        }
        dialog.mask.setBits(bits);
        dialog.maskCanvas.repaint();
    }

    /**
     * Fills the mask with a triangle that is solid on its left side.
     * @param dialog The dialog holding the mask
     */
    static void fillLowerLeftTriangle(final MaskEditorDialog dialog) {
        boolean[][] bits = new boolean[8][8];
        for (int x = 0; x < 8; x++) {
            // Column x gets rows x to 7. Column 0 is full and column 7 holds only row 7, again 36
            // of 64 cells.
            for (int y = x; y < 8; y++) {
                bits[x][y] = true;
            }
        }
        dialog.mask.setBits(bits);
        dialog.maskCanvas.repaint();
    }
}
