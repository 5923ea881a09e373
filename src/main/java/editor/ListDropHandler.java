package editor;

import app.sprite.Sprite;

import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * This class governs the behaviour of the list drag-n-drop.
 */
final class ListDropHandler extends TransferHandler {
	/** Maximum size of the list. */
	private final int maxSize;

	/**
	 * Instantiates a new list drop handler.
	 * 
	 * @param size
	 *            maximum size of the list
	 */
	public ListDropHandler(final int size) {
		super();
		maxSize = size;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean canImport(final TransferHandler.TransferSupport info) {
		if (!info.isDrop()) {
			return false;
		}

		if (!info.isDataFlavorSupported(SpriteTransferable.flavor)) {
			return false;
		}

		// Forces COPY so the dragged item is not removed from its source.
		info.setDropAction(COPY);
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean importData(final TransferHandler.TransferSupport info) {
		if (!canImport(info)) {
			return false;
		}

		Sprite frame;

		try {
			// Any failure to extract the dragged data rejects the drop and leaves the list
			// unchanged.
			frame = (Sprite) info.getTransferable().getTransferData(SpriteTransferable.flavor);
		} catch (Exception e) {
			return false;
		}

		final JList.DropLocation dl = (JList.DropLocation) info.getDropLocation();
		final int index = dl.getIndex();

		final JList list = (JList) info.getComponent();
		final FrameListModel model = (FrameListModel) list.getModel();

		// When the list already holds maxSize entries, the item is not added, yet the drop
		// still reports success and selects the index.
		if (model.getSize() < maxSize) {
			model.addElement(frame, 0, 0, index);
		}

		list.scrollRectToVisible(list.getCellBounds(index, index));
		list.setSelectedIndex(index);
		list.requestFocusInWindow();

		return true;
	}
}
