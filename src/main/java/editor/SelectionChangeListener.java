package editor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener {

    private SoundEditor owner;

    /**
     * Instantiate a new SelectionChangeListener object.
     *
     * @param owner The owner of this listener
     */
    SelectionChangeListener(final SoundEditor owner) {
        this.owner = owner;
    }

    /**
     * Loads a new sound into the editor based on the new selection.
     * @param evt The selection event
     */
    @Override
    public final void valueChanged(final ListSelectionEvent evt) {
        // Runs for every selection event, including intermediate ones while the selection is still
        // adjusting, so a sound may be loaded several times.
        owner.loadSound(owner.getSelectedSound());
    }
}
