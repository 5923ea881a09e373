package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SoundEditorCloseListener implements ActionListener {

    private SoundEditor owner;

    /**
     * Instantiate a new SoundEditorCloseListener object.
     *
     * @param owner The dialog that owns this listener
     */
    SoundEditorCloseListener(final SoundEditor owner) {
        this.owner = owner;
    }

    /**
     * Closes the dialog.
     * @param ae The action event
     */
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        // Only disposes the SoundEditor window. Applying the selected model is left to
        // SoundSetListener.
        owner.dispose();
    }
}
