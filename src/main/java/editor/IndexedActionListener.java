package editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * One instance per slot button, with the index fixed at construction. Every button shares this
 * class, and saveSlot learns which slot was pressed.
 */
final class IndexedActionListener implements ActionListener {

    private AccessoryAnimationDialog owner;
    private final int index;

    /**
     * Instantiate a new IndexedActionListener object.
     * @param owner The AccessoryAnimationDialog object holding this listener
     * @param index The slot index of the button
     */
    IndexedActionListener(final AccessoryAnimationDialog owner,
                          final int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Handles the action event.
     * @param ae The action event
     */
    @Override
    public final void actionPerformed(final ActionEvent ae) {
        AccessoryAnimationDialog.saveSlot(this.owner, this.index);
    }
}
