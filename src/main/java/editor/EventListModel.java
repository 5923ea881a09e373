package editor;

import javax.swing.AbstractListModel;

import app.sprite.Animation;
import app.sprite.Sprite;

/**
 * List model that reads straight from an Animation: each entry is one frame, and the size is the
 * frame count. Changes made to the Animation elsewhere fire no list events, so views may show
 * stale entries.
 */
final class EventListModel extends AbstractListModel {

    private Animation tiles;

    /**
     * Instantiate a new EventListModel object.
     *
     * @param tiles The tiles to display in the model
     */
    public EventListModel(final Animation tiles) {
        this.tiles = tiles;
    }

    /**
     * Adds a tile to the list.
     * @param tile The tile bitmap to display
     */
    public final void addElement(final Sprite tile, 
                                 final int tw, 
                                 final int th, 
                                 final int idx) {
        // The Animation is changed before the event fires, so listeners already see the new frame
        // count.
        this.tiles.addFrame(tile, 0, 0, idx);
        this.fireIntervalAdded(this, idx, idx);
    }

    /**
     * Removes a tile from the list.
     * @param idx The index of the tile to remove
     */
    public final void removeElement(final int idx) {
        this.tiles.removeFrame(idx);
        this.fireIntervalRemoved(this, idx, idx);
    }

    /**
     * Returns the length of the list.
     * @return The number of tiles in the list
     */
    @Override
    public final int getSize() {
        return this.tiles.getFrameCount();
    }

    /**
     * Returns the value at the specified index.
     * @param index The requested index
     * @return The object at the specified index
     */
    @Override
    public final Object getElementAt(final int index) {
        final int position = index;
        return this.tiles.getFrame(position);
    }
}
