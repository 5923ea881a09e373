package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListRefreshListener implements ActionListener {

    private SoundEditor owner;

    /**
     * Instantiate a new ListRefreshListener object.
     *
     * @param owner The owner of this listener
     */
    ListRefreshListener(final SoundEditor owner) {
        this.owner = owner;
    }

    /**
     * Applies the currently selected model to the editor.
     * @param evt The ActionEvent
     */
    @Override
    public final void actionPerformed(final ActionEvent evt) {
        // Reads the current selection on each action and hands it to applyModel, so repeated
        // presses apply the same model again.
        SoundEditor.applyModel(owner, SoundEditor.getSelectedModel(owner));
    }
}
