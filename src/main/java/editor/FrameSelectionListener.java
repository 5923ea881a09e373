/*
 * Reacts to selection changes in the animation editor's frame list. It enables the frame movement
 * spinners and the Set button, then loads the selected frame's values into them.
 */
package editor;

import app.sprite.Animation;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Edit movement when selecting a new frame.
 */
final class FrameSelectionListener implements ListSelectionListener {

    private AnimationEditor editor;

    FrameSelectionListener(AnimationEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void valueChanged(ListSelectionEvent lse) {
        Animation animation = editor.getSelectedAnimation();
        editor.frameYSpinner.setEnabled(true);
        editor.frameXSpinner.setEnabled(true);
        editor.setButton.setEnabled(true);
        int i = editor.frameList.getSelectedIndex();
        // A cleared selection gives -1, so the controls stay enabled but keep their previous
        // values.
        if(i >= 0) {
            // Y shows the pause and X the duration; SetListener passes X then Y to setTiming.
            editor.frameYSpinner.setValue(animation.getPause(i));
            editor.frameXSpinner.setValue(animation.getDuration(i));
        }

    }

}
