package editor;

import app.sprite.Sprite;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * A data object for a sprite to drag around a JList.
 */
final class SpriteTransferable implements Transferable {

    /** The sprite. */
    private Sprite sprite;
    
    /** Data flavor for this class, set by the constructor. */
    public static DataFlavor flavor;

    /**
     * Construct a sprite data object.
     */
    public SpriteTransferable(Sprite sprite) {
        this.sprite = sprite;
        // The static flavor stays null until the first instance is built, and each new instance
        // replaces it.
        flavor = new DataFlavor(Sprite.class, "Sprite");
    }

    @Override
    public final Object getTransferData(DataFlavor flavor) {
        // Returns the sprite whatever flavor is asked for.
        return sprite;
    }

    @Override
    public final DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { flavor };
    }

    @Override
    public final boolean isDataFlavorSupported(DataFlavor flavor) {
        // Any flavor whose representation class is Sprite is accepted.
        return flavor.getRepresentationClass() == Sprite.class;
    }

}
