package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class loads the selected entry of the owning dialog.
 */
final class AttackLoadListener implements ActionListener {
	/** parent containing window */
	private AttackEditDialog owner;

	/**
	 * Instantiates a new attack load listener.
	 * 
	 * @param parent
	 *            the parent window
	 */
	AttackLoadListener(final AttackEditDialog parent) {
		owner = parent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent action) {
		// The selected entry is read at event time, so the form shows whatever entry the owner has
		// selected when the action fires.
		owner.loadAttack(owner.getSelectedAttack());
	}
}
