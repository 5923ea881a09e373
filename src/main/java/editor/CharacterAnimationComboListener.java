/*
 * On each action event, copies the item now selected in one of the dialog's combo boxes into the
 * selected-animation slot with the same index.
 */
package editor;

import app.sprite.Animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CharacterAnimationComboListener implements ActionListener {
    private CharacterAnimationsDialog dialog;
    private final int index;

    CharacterAnimationComboListener(CharacterAnimationsDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.selectedAnimations[index] = (Animation) dialog.animationBoxes[index].getSelectedItem();
    }
}
