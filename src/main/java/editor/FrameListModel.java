package editor;

import javax.swing.AbstractListModel;

import app.sprite.Animation;
import app.sprite.Sprite;

/**
 * List model that reads straight from an Animation: each entry is one frame, and the size is the
 * frame count. Changes made to the Animation elsewhere fire no list events, so views may show
 * stale entries.
 */
final class FrameListModel extends AbstractListModel {

    private Animation animation;

    /**
     * Instantiate a new FrameListModel object.
     *
     * @param animation The animation whose frames the model displays
     */
    public FrameListModel(final Animation animation) {
        this.animation = animation;
    }

    /**
     * Adds a frame to the list.
     * @param frame The sprite of the frame
     */
    public final void addElement(final Sprite frame, 
                                 final int tw, 
                                 final int th, 
                                 final int idx) {
        // The Animation is changed before the event fires, so listeners already see the new frame
        // count.
        this.animation.addFrame(frame, 0, 0, idx);
        this.fireIntervalAdded(this, idx, idx);
    }

    /**
     * Removes a frame from the list.
     * @param idx The index of the frame to remove
     */
    public final void removeElement(final int idx) {
        this.animation.removeFrame(idx);
        this.fireIntervalRemoved(this, idx, idx);
    }

    /**
     * Returns the length of the list.
     * @return The number of frames in the list
     */
    @Override
    public final int getSize() {
        return this.animation.getFrameCount();
    }

    /**
     * Returns the value at the specified index.
     * @param index The requested index
     * @return The object at the specified index
     */
    @Override
    public final Object getElementAt(final int index) {
        return this.animation.getFrame(index);
    }
}
