package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SoundSetListener implements ActionListener {

    private SoundEditor owner;

    /**
     * Instantiate a new SoundSetListener object.
     *
     * @param owner The owner of this listener
     */
    SoundSetListener(final SoundEditor owner) {
        this.owner = owner;
    }

    /**
     * Stores the name and pitch fields in the selected sound.
     * @param evt The ActionEvent
     */
    @Override
    public final void actionPerformed(final ActionEvent evt) {
        // Reads the current selection on each action and hands it to saveSound, so repeated
        // presses apply the same model again.
        owner.saveSound(owner.getSelectedSound());
    }
}
