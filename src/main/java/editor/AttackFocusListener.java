/*
 * When the watched component gains focus, saves the edits for the attack currently selected in the
 * owning dialog; losing focus does nothing.
 */
package editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class AttackFocusListener implements FocusListener {

	private AttackEditDialog owner;
	
	AttackFocusListener(AttackEditDialog d) {
		owner = d;
	}
	
	public final void focusGained(FocusEvent e) {
		AttackEditDialog.saveAttack(owner, owner.getSelectedAttack());
	}
	
	public final void focusLost(FocusEvent e) {
		// unused
	}
	
}
