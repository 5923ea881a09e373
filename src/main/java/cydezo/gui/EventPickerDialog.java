package cydezo.gui;

import j1e.editor.widgets.FormFactory;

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

/**
 * Dialog to pick an event.
 * 
 * @see JDialog
 * @see JList
 */
public final class EventPickerDialog extends JDialog {

	/**
	 * Package-private so EventPickerOkListener can check the selection.
	 */
	JList list;

	private JButton okButton;

	private JButton cancelButton;

	/**
	 * 1 after OK with a selection, 0 after Cancel. It also stays 0 when the window is closed
	 * another way.
	 */
	int result;

	private static final Dimension size = new Dimension(300, 225);

	private String[] events;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            parent window
	 * @param events
	 *            array of events
	 * @param selected
	 *            selected event
	 */
	public EventPickerDialog(JFrame parent, String[] events, int selected) {
		super(parent, "Event picker", true);
		this.events = events;
		this.setSize(size);
		this.setResizable(false);

		this.setLayout(new BorderLayout());

		// Centered after setSize, so the 300 by 225 size is used for the position.
		FormFactory.centerWindow(this);

		list = new JList(events);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scroll = new JScrollPane(list);

		JPanel listPanel = new JPanel(new BorderLayout(5, 5));
		listPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		listPanel.add(new JLabel("Pick an event"), BorderLayout.NORTH);
		listPanel.add(scroll, BorderLayout.CENTER);
		this.add(listPanel, BorderLayout.CENTER);

		cancelButton = new JButton("Cancel");
		okButton = new JButton("OK");

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(cancelButton);
		buttonPanel.add(okButton);

		this.add(buttonPanel, BorderLayout.SOUTH);

		// Connect listeners
		okButton.addActionListener(new EventPickerOkListener(this));
		cancelButton.addActionListener(new EventPickerCancelListener(this));

		// Select automatically
		list.setSelectedIndex(selected);
	}

	/**
	 * Show the dialog window.
	 * 
	 * @return 1 if an event was confirmed, 0 otherwise
	 */
	public final int showDialog() {
		// The dialog is modal, so this blocks until a listener disposes it.
		this.setVisible(true);
		return result;
	}

	/**
	 * Get the selected event.
	 * 
	 * @return the selected index
	 */
	public final int getSelectedIndex() {
		return list.getSelectedIndex();
	}
}
