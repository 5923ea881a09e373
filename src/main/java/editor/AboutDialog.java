package editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import j1e.editor.widgets.FormFactory;

/**
 * Modal, fixed-size information dialog with a single OK button that disposes it.
 */
public final class AboutDialog extends JDialog {

    private JButton okButton;

    /**
     * Rendered by a JEditorPane as HTML, so any markup here must be something Swing's HTML support
     * can display. The newline after the Credits heading is treated as whitespace.
     */
    private String aboutHtml = "<h1>J1E</h1>"
                             + "<h2>Version 1.2</h2>"
                             + " <p>Unofficial level editor for the classic "
                             + "DOS game Jazz Jackrabbit.</p>"
                             + "<h3>License</h3>"
                             + " <p>"
                             + "  This program is licensed under the IDGAF "
                             + "license.  A copy of this license is "
                             + "distributed with this program. Source code  "
                             + "is available upon request. "
                             + "</p>"
                             + "<h3>Credits</h3>\n"
                             + " <p>"
                             + "  <i>Programming:</i> Coder Example<br>"
                             + "  <i>Research:</i> Researcher Example "
                             + "</p>"
                             + "<h3>Special thanks to...</h3>"
                             + " <ul>"
                             + "  <li>Helper One</li>"
                             + "  <li>Helper Two</li>"
                             + "  <li>Helper Three</li>"
                             + "  <li>Helper Four</li>"
                             + "  <li>Helper Five</li>"
                             + "  <li>Helper Six</li>"
                             + "  <li>Helper Seven</li>"
                             + "  <li>The creators of Jazz Jackrabbit</li>"
                             + " </ul>";

    private static final Dimension dialogSize = new Dimension(320, 400);

    /**
     * Instantiate a new About dialog.
     *
     * @param frame The frame in which to display the dialog
     */
    public AboutDialog(final JFrame frame) {
        super(frame, "About", true);

        // Configure the dialog's layout
        this.setLayout(new BorderLayout());
        // Neither setSize nor pack is called. Setting the minimum enlarges the window to 320 by
        // 400, and setResizable(false) keeps it there.
        this.setMinimumSize(dialogSize);
        this.setResizable(false);

        // Centre the dialog on the screen
        FormFactory.centerWindow(this);

        // Create the main controls
        // Create a text field containing HTML
        JEditorPane textField = new JEditorPane("text/html", this.aboutHtml);
        // Read-only, but the text can still be selected and copied.
        textField.setEditable(false);
        // Moves the caret to the start so the scroll pane opens at the top of the text rather than
        // where the caret ended after loading.
        textField.setCaretPosition(0);

        // Add the field to a scroll pane
        JScrollPane textScroller = new JScrollPane(textField);

        // Create a panel to contain the scroller
        JPanel controlPanel = new JPanel(new BorderLayout(5, 5));
        controlPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        controlPanel.add(textScroller, BorderLayout.CENTER);

        // Add the control panel
        this.add(controlPanel, BorderLayout.CENTER);

        // Create a close button
        this.okButton = new JButton("OK");

        // Create a button panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(this.okButton);

        // Add the button panel
        this.add(buttonPanel, BorderLayout.SOUTH);

        // Add various listeners
        this.okButton.addActionListener(new AboutCloseListener(this));
    }

    /**
     * Displays the dialog.
     */
    public final void showDialog() {
        // Blocks until AboutCloseListener disposes the dialog, since it is modal.
        this.setVisible(true);
    }
}
