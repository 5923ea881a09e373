/*
 * OK saves the attack currently selected in the owning dialog, then closes it; saving first keeps
 * the last edits.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AttackOkListener implements ActionListener {
	
	private AttackEditDialog owner;
	
	AttackOkListener(AttackEditDialog d) {
		owner = d;
	}
	
	public final void actionPerformed(ActionEvent e) {
		AttackEditDialog.saveAttack(owner, owner.getSelectedAttack());
		owner.dispose();
	}
	
}
