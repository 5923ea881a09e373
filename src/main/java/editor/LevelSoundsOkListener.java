/*
 * OK stores each combo's selected sound into the matching slot of the array returned by
 * getLevelSounds(), then closes the dialog; the loop runs over that array's length.
 */
package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import game.model.AttackLink;

final class LevelSoundsOkListener implements ActionListener {
	
	private LevelSoundsDialog owner;
	
	LevelSoundsOkListener(LevelSoundsDialog l) {
		owner = l;
	}
	
	public final void actionPerformed(ActionEvent e) {
		
		AttackLink[] sounds = owner.level.getLevelSounds();
		
		for(int i = 0; i < sounds.length; i++) {
			sounds[i] = (AttackLink)
				owner.soundBoxes[i].getSelectedItem();
		}
		
		owner.dispose();
	}
	
}
