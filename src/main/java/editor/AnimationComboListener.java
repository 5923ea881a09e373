package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When selecting a new animation from the combo box, show the details.
 */
final class AnimationComboListener implements ActionListener {

    private AnimationEditor editor;
    
    /**
     * Create the listener.
     */
    AnimationComboListener(AnimationEditor editor) {
        this.editor = editor;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Every field is reloaded from the new choice. Edits are stored only by
        // AnimationFocusListener or OkListener.
        editor.showAnimation(editor.getSelectedAnimation());
    }

}
