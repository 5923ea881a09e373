package j1e.editor.widgets;

import game.model.AttackLink;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo model of the level's sounds: the first entry, null, stands for no sound.
 */
@SuppressWarnings("serial")
public final class SoundListModel extends DefaultComboBoxModel {

	public SoundListModel(AttackLink[] sounds) {
		addElement(null);
		for (AttackLink sound : sounds) {
			addElement(sound);
		}
	}
}
