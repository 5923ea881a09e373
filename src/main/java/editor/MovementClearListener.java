/*
 * Forwards any action to the static MovementsDialog.clearMovement with the stored dialog; the
 * event itself is ignored.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes every point of the selected movement.
 */
final class MovementClearListener implements ActionListener {

	private MovementsDialog owner;

	MovementClearListener(MovementsDialog m) {
		owner = m;
	}

	public final void actionPerformed(ActionEvent e) {
		// The selected movement is read on each click, so later selection changes are followed.
		MovementsDialog.clearMovement(owner, owner.getSelectedMovement());
	}

}
