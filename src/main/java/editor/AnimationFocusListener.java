/*
 * Writes the animation editor's form back into the selected animation when the animation combo
 * gains focus. This way, edits reach the animation before the user picks another one, and
 * AnimationComboListener then reloads the form.
 */
package editor;

import app.sprite.Animation;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Save the animation data when changing animations.
 */
final class AnimationFocusListener implements FocusListener {

    private AnimationEditor editor;

    AnimationFocusListener(AnimationEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // Focus comes before a new item is picked, so this is still the animation the form shows.
        Animation animation = editor.getSelectedAnimation();
        animation.setSpeed((Integer) editor.yOffsetSpinner.getValue());
        animation.setOffset((Integer) editor.attackXSpinner.getValue(), (Integer) editor.attackYSpinner.getValue());
        animation.setHot((Integer) editor.accessoryXSpinner.getValue(), (Integer) editor.accessoryYSpinner.getValue());
        animation.setLink((Animation) editor.accessoryCombo.getSelectedItem());
        animation.setName(editor.nameField.getText());
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }

}
