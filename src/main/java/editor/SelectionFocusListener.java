package editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Every focus gain saves the currently selected attack; losing focus does nothing.
 */
final class SelectionFocusListener implements FocusListener {

	private AttackEditDialog owner;
	
	SelectionFocusListener(AttackEditDialog d) {
		owner = d;
	}
	
	public final void focusGained(FocusEvent e) {
		AttackEditDialog.saveAttack(owner, owner.getSelectedAttack());
	}
	
	public final void focusLost(FocusEvent e) {
		// unused
	}
	
}
