package app.sprite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Pattern keeps an internal grid of booleans that define which pixels of an 8x8
 * pattern are turned on or off. The purpose is to make as easy as possible for
 * a client program to produce and extract bit patterns, while providing
 * a rendered image of how the bit map will look. The renders have 32x32
 * dimensions.
 */
public final class Pattern implements Cloneable {

	/**
	 * Each value in this grid keeps track of whether a pixel is turned on or
	 * not. True means the pixel is on and false means the pixel is off.
	 */
	private boolean[][] bits;

	/**
	 * This is a 32x32 image that renders the pattern for display in an editor.
	 */
	private BufferedImage image;

	/**
	 * Creates an empty 8x8 bit pattern. This provides a starting point for
	 * a client program to start working with the pattern.
	 */
	public Pattern() {
		// Cells are indexed as bits[x][y]: the first index is the column and the second is the
		// row, which is how render() draws them.
		bits = new boolean[8][8];
		render();
	}

	/**
	 * Creates a Pattern from raw bitmap data. The data is transformed to
	 * a grid of bits that indicate which pixels are switched on and off.
	 * 
	 * @param index
	 *            the index of the bitmap to parse
	 * @param bmapData
	 *            the data for the bitmap
	 */
	public Pattern(int index, byte[] bmapData) {
		bits = new boolean[8][8];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				// Pattern number index occupies bytes index*8 to index*8+7. Byte j is row j and
				// bit i is column i. For index 2, bytes 16 to 23 are read, and bit 0 of byte 16
				// sets bits[0][0].
				bits[i][j] = ((bmapData[j + (index << 3)] >> i) & 0x001) > 0;
			}
		}
		render();
	}

	/**
	 * Generates the image render of the pattern for editor drawing operations.
	 * The actual image is 32x32 pixels, though each rendered pixel is 4x4
	 * pixels in size.
	 */
	public final void render() {
		Graphics2D g;
		image = new BufferedImage(32, 32, BufferedImage.TYPE_BYTE_GRAY);
		g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 32, 32);
		g.setColor(Color.BLACK);
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				if (bits[i][j]) {
					// Each cell becomes a 4x4 block, so cell (x, y) covers pixels x*4 to x*4+3.
					g.fillRect(i << 2, j << 2, 4, 4);
				}
			}
		}
		g.dispose();
	}

	/**
	 * Retrieves the pattern's image render for drawing it out in the editor.
	 * 
	 * @return this 32x32 render of the pattern
	 */
	public final BufferedImage getImage() {
		return image;
	}

	public final boolean[][] getBits() {
		return bits;
	}

	/**
	 * The array is stored as given and the image is not redrawn; getImage() shows the new bits
	 * only after render() is called.
	 */
	public final void setBits(boolean[][] patternBits) {
		bits = patternBits;
	}

	@Override
	public final Pattern clone() {
		// Copies cell by cell so the clone does not share its array with this pattern.
		boolean[][] clone = new boolean[8][8];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				clone[i][j] = bits[i][j];
			}
		}
		Pattern result = new Pattern();
		result.setBits(clone);
		result.render();
		return result;
	}

	/**
	 * Converts a Pattern back into raw bitmap data.
	 * 
	 * @return the bitmap data representing this pattern
	 */
	public final byte[] toBytes() {
		byte[] result = new byte[8];
		String bin;
		for (int i = 0; i < 8; i++) {
			bin = "";
			for (int j = 7; j >= 0; j--) {
				if (bits[j][i]) {
					// pixel is on
					bin += '1';
				} else {
					// pixel is off
					bin += '0';
				}
			}
			// The string is built from the highest column down, so column j becomes bit j, the
			// inverse of the constructor. With only cell (0, 3) on, result[3] is 1; a full row
			// gives 255, stored as byte -1.
			result[i] = (byte) Integer.valueOf(bin, 2).intValue();
		}
		return result;
	}

}
