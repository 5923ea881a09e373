package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class saves the selected entry of the owning dialog.
 */
final class AttackSaveListener implements ActionListener {
	private AttackEditDialog owner;

	AttackSaveListener(final AttackEditDialog parent) {
		owner = parent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent action) {
		// Writes into whichever entry the owner has selected when the event fires.
		AttackEditDialog.saveAttack(owner, owner.getSelectedAttack());
	}
}
