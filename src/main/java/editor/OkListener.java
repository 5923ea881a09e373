/*
 * Copies the form's name, speed, offset, hot point and linked accessory into the selected
 * animation when OK is pressed, then closes the dialog. This is the same copy that
 * AnimationFocusListener makes.
 */
package editor;

import app.sprite.Animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save the data when pressing OK.
 */
final class OkListener implements ActionListener {

    private AnimationEditor editor;
    
    OkListener(AnimationEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Frame timings are not written here; SetListener stores them each time Set is pressed.
        Animation animation = editor.getSelectedAnimation();
        animation.setSpeed((Integer) editor.yOffsetSpinner.getValue());
        animation.setOffset((Integer) editor.attackXSpinner.getValue(), (Integer) editor.attackYSpinner.getValue());
        animation.setHot((Integer) editor.accessoryXSpinner.getValue(), (Integer) editor.accessoryYSpinner.getValue());
        animation.setLink((Animation) editor.accessoryCombo.getSelectedItem());
        animation.setName(editor.nameField.getText());
        editor.dispose();
    }

}
