package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the movement chosen in the combo box.
 */
final class MovementComboListener implements ActionListener {

	private MovementsDialog owner;

	MovementComboListener(MovementsDialog m) {
		owner = m;
	}

	public final void actionPerformed(ActionEvent e) {
		MovementsDialog.showMovement(owner, owner.getSelectedMovement());
	}

}
