package editor;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

import app.sprite.Sprite;

/**
 * Drag source for lists of Sprite entries. Only copying is offered, so a drag never removes the
 * item from the source list.
 */
final class SpriteTransferHandler extends TransferHandler {

    /**
     * Returns the source actions allowed by this transfer handler.
     * @param c The component for which actions are retrieved.
     * @return The value of TransferHandler.COPY.
     */
    @Override
    public final int getSourceActions(final JComponent c) {
        return TransferHandler.COPY;
    }

    /**
     * Returns a transferable object to be used during an action.
     * @param c The component from which to grab transferable data.
     * @return A <code>SpriteTransferable</code> object.
     */
    @Override
    public final Transferable createTransferable(final JComponent c) {
        // The component must be a JList holding Sprite values. With no selection, null is passed
        // on to SpriteTransferable.
        JList source = (JList) c;
        Sprite sprite = (Sprite) source.getSelectedValue();
        return new SpriteTransferable(sprite);
    }
}
