package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PropertiesOkListener implements ActionListener {
	/** The parent window. */
	private LevelPropertiesDialog owner;

	/**
	 * Instantiates a new properties ok listener.
	 * 
	 * @param parent
	 *            the parent window
	 */
	PropertiesOkListener(final LevelPropertiesDialog parent) {
		owner = parent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void actionPerformed(final ActionEvent action) {
		// Always commits before disposing, so closing through this button stores the edits first.
		owner.saveProperties();
		owner.dispose();
	}
}
