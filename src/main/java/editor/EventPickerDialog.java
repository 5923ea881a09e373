package editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import j1e.editor.widgets.FormFactory;
import game.model.Creature;

/**
 * Modal picker over a fixed array of Creature entries. Callers check showDialog's result first and
 * call getSelectedEvent only when it is 1.
 */
public final class EventPickerDialog extends JDialog {

    JList eventList;

    private JButton okButton;
    private JButton cancelButton;

    /**
     * Set by the OK and Cancel listeners before they dispose the dialog. Closing the window any
     * other way leaves it unchanged, which is 0 on a fresh dialog.
     */
    int result;

    private Creature[] events;

    private static final Dimension dialogSize = new Dimension(300, 225);

    /**
     * Creates and initializes a new event picker dialog.
     *
     * @param frame The frame to which this dialog is modal
     * @param events The events to pick from
     * @param selected The event to select initially
     */
    public EventPickerDialog(final JFrame frame, final Creature[] events, final Creature selected) {
        super(frame, "Event picker", true);

        this.events = events;

        // Fixed 300 by 225 size; the dialog cannot be resized, so the scroll pane takes up long
        // lists.
        this.setSize(dialogSize);
        this.setResizable(false);

        // Configure the dialog's layout
        this.setLayout(new BorderLayout());

        // Centre the dialog on the screen
        FormFactory.centerWindow(this);

        // Create the main controls
        // Create a list
        eventList = new JList(events);
        // Single selection makes getSelectedValue the one picked entry.
        eventList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Add the list to a scroll pane
        JScrollPane listScroller = new JScrollPane(eventList);

        // Create a panel to contain the scroller and label
        JPanel controlPanel = new JPanel(new BorderLayout(5, 5));
        controlPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        controlPanel.add(new JLabel("Pick an event"), BorderLayout.NORTH);
        controlPanel.add(listScroller, BorderLayout.CENTER);

        // Add the control panel
        this.add(controlPanel, BorderLayout.CENTER);

        // Create the OK and Cancel buttons
        this.cancelButton = new JButton("Cancel");
        this.okButton = new JButton("OK");

        // Create a button panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(this.cancelButton);
        buttonPanel.add(this.okButton);

        // Add the button panel
        this.add(buttonPanel, BorderLayout.SOUTH);

        // Add various listeners
        this.okButton.addActionListener(new EventPickerOkListener(this));
        this.cancelButton.addActionListener(new EventPickerCancelListener(this));

        // Select the currently selected event
        eventList.setSelectedValue(selected, true);
    }

    /**
     * Displays the event picker dialog modally.
     * @return 1 if the user confirms, 0 otherwise.
     */
    public final int showDialog() {
        // setVisible blocks until a listener disposes the modal dialog, so result is read only
        // after the user has chosen.
        this.setVisible(true);
        return this.result;
    }

    /**
     * Returns the selected event form the dialog.
     * @return A Creature object reference.
     */
    public final Creature getSelectedEvent() {
        // Null when nothing is selected, for example when the initial value was null or not among
        // the events.
        return (Creature) eventList.getSelectedValue();
    }
}
