/*
 * Stores the frame X and Y spinner values as the timing of the selected frame of the shown
 * animation when Set is pressed.
 */
package editor;

import app.sprite.Animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter movement data for the selected frame.
 */
final class SetListener implements ActionListener {

    private AnimationEditor editor;
    
    SetListener(AnimationEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        Animation animation = editor.getSelectedAnimation();
        int i = editor.frameList.getSelectedIndex();
        // An index of -1 means no frame is selected, so nothing is written.
        if(i >= 0) {
            animation.setTiming(i, (Integer) editor.frameXSpinner.getValue(),
                (Integer) editor.frameYSpinner.getValue());
        }
    }

}
