/*
 * When the attack combo fires, loads the attack now selected in the owning attack edit dialog into
 * its fields.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AttackComboListener implements ActionListener {
	
	private AttackEditDialog owner;
	
	AttackComboListener(AttackEditDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		owner.loadAttack(owner.getSelectedAttack());
	}
	
}
