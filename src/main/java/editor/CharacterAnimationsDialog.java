/*
 * Shows a modal dialog that gives each of the main character's animation slots a labelled combo
 * box. Each box lists every animation of the session's level. The constructor reads the choices
 * and the current selections from the level, builds the grid and then attaches listeners. Each box
 * writes its pick straight into the selectedAnimations array, so a change takes effect as soon as
 * a box fires. The OK button only closes the window and offers no way to cancel changes.
 */
package editor;

import editor.controller.EditorSession;
import j1e.editor.widgets.AnimationRenderer;
import app.sprite.Animation;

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

public final class CharacterAnimationsDialog extends JDialog {
    /**
     * One box per label, created in buildAnimationPanel; index i pairs the box with label i and
     * with selectedAnimations[i].
     */
    JComboBox[] animationBoxes;
    private JButton okButton;
    private Animation[] animationChoices;
    /**
     * The array returned by the level's getCharacterAnimations. Listeners in this package write
     * into it by index. It must hold at least as many entries as there are labels, or the
     * constructor fails with an index error while building the grid.
     */
    Animation[] selectedAnimations;

    /**
     * Slot names in array order: 38 entries, so slots 0 to 37 are shown. Reordering this list
     * changes which slot each label edits, not the stored data.
     */
    private final String[] animationLabels = {"Walk left",     "Walk right",
                                              "Jump left",     "Jump right",
                                              "Spin left",     "Spin right",
                                              "Shoot left",    "Shoot right",
                                              "Duck left",     "Duck right",
                                              "Fall left",     "Fall right",
                                              "Hurt left",     "Hurt right",
                                              "Lean left",     "Lean right",
                                              "Hover left",    "Hover right",
                                              "Face left",     "Face right",
                                              "Bored left",    "Bored right",
                                              "On edge left",  "On edge right",
                                              "Look up",       "Look down",
                                              "Swim left",     "Swim right",
                                              "Run left",      "Run right",
                                              "Die left",      "Die right",
                                              "Sucked left",   "Sucked right",
                                              "Stop left",     "Stop right",
                                              "Spring right",  "Spring left"};

    private static final Dimension MIN_SIZE = new Dimension(425, 500);

    public CharacterAnimationsDialog(JFrame parent, EditorSession session) {
        super(parent, "Character animations", true);

        this.animationChoices = session.getLevel().getAnimations();
        this.selectedAnimations = session.getLevel().getCharacterAnimations();

        setMinimumSize(MIN_SIZE);
        setResizable(false);
        setLocationByPlatform(true);
        setLayout(new BorderLayout());

        // Window components
        okButton = new JButton("OK");

        // Top label
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            JLabel heading = new JLabel("Select animations for the main character");
        labelPanel.add(heading);

        // Bottom buttons
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);

        // Layout
        add(labelPanel, BorderLayout.NORTH);
        add(buildAnimationPanel(), BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // Must come after buildAnimationPanel, which creates the boxes this loops over.
        bindListeners();
    }

    private void bindListeners() {
        // Button listeners
        okButton.addActionListener(new DialogCloseListener(this));

        // Combobox listeners
        for (int i = 0; i < animationBoxes.length; i++) {
            animationBoxes[i].addActionListener(new CharacterAnimationComboListener(this, i));
        }
    }

    private JPanel buildAnimationPanel() {
        animationBoxes = new JComboBox[animationLabels.length];

        // One row per label and two columns put each label beside its box, with 5-pixel gaps
        // between cells.
        JPanel panel = new JPanel(new GridLayout(animationLabels.length, 2, 5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        for (int i = 0; i < animationLabels.length; i++) {
            animationBoxes[i] = new JComboBox(animationChoices);
            animationBoxes[i].setRenderer(new AnimationRenderer());
            // Runs before any listener is attached, so showing the stored value writes nothing
            // back into the array.
            animationBoxes[i].setSelectedItem(selectedAnimations[i]);
            panel.add(new JLabel(animationLabels[i]));
            panel.add(animationBoxes[i]);
        }

        // Scrolls the grid whenever its rows need more height than the dialog gives the centre
        // area.
        JScrollPane scroller = new JScrollPane(panel);

        // Wrap the scroller in a bordered panel
        JPanel largePanel = new JPanel();
        largePanel.setLayout(new BorderLayout());
        largePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        largePanel.add(scroller);

        return largePanel;
    }

    /**
     * The dialog is modal, so this call blocks until the OK button disposes it.
     */
    public final void showDialog() {
        setVisible(true);
    }
}
