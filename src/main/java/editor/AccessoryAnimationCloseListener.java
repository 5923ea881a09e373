package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AccessoryAnimationCloseListener implements ActionListener {

    private AccessoryAnimationDialog owner;

    /**
     * Instantiate a new AccessoryAnimationCloseListener object.
     *
     * @param owner The dialog that owns this listener
     */
    AccessoryAnimationCloseListener(final AccessoryAnimationDialog owner) {
        this.owner = owner;
    }

    /**
     * Handles the action event.
     * @param ae The action event
     */
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        // Closes the owning dialog and releases its window resources; nothing is saved or reverted
        // here.
        this.owner.dispose();
    }
}
