package app.sprite;

import java.awt.image.BufferedImage;

/**
 * Sprite is a wrapper class for the BufferedImages pulled off of the sprite
 * sheet. This adds the index value to determine the image's position in the
 * sprite sheet.
 */
public class Sprite {

	/**
	 * the position Sprite has in the sprite sheet.
	 */
	private int index;

	/**
	 * the actual image data stored in the memory
	 */
	private BufferedImage image;

	/**
	 * Creates a Sprite from an index and an image. The flag marking a masked
	 * (BOB) sprite is accepted but not stored.
	 * 
	 * @param index
	 *            the index position of the sprite in the sheet
	 * @param image
	 *            the image representing the sprite
	 * @param isBOBImage
	 *            whether the sprite was read with masks
	 */
	public Sprite(int index, BufferedImage image, boolean isBOBImage) {
		// isBOBImage is not kept, so a Sprite cannot tell which decoder produced it.
		this.index = index;
		this.image = image;
	}

	/**
	 * Constructor to create a new Sprite from a BufferedImage and an index.
	 * 
	 * @param index
	 *            the index position of the sprite in the sheet
	 * @param image
	 *            the image representing the sprite
	 */
	public Sprite(int index, BufferedImage image) {
		this(index, image, false);
	}

	/**
	 * Retrieves the index position of the sprite from the sheet.
	 * 
	 * @return the index of the sprite on the sheet
	 */
	public final int getIndex() {
		// The index is the slot in SpriteSheet's array. Animation.toBytes() writes it as one byte,
		// so only values 0 to 255 survive saving.
		return index;
	}

	/**
	 * Gets the image of the sprite.
	 * 
	 * @return the image of the sprite
	 */
	public final BufferedImage getImage() {
		return image;
	}

	@Override
	public final String toString() {
		return new StringBuilder().append("Sprite #").append(index).toString();
	}

}
