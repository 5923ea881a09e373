/*
 * Holds one tile's index and image together with an editable 8x8 Pattern, which starts with every
 * bit off until setPattern replaces it.
 */
package app.sprite;

import java.awt.image.BufferedImage;

public final class Tile {

	private int index;

	private BufferedImage image;

	private Pattern pattern;

	public Tile(int index, BufferedImage image) {
		this.index = index;
		this.image = image;
		pattern = new Pattern();
	}

	public final int getIndex() {
		return index;
	}

	public final BufferedImage getImage() {
		return image;
	}

	public final Pattern getPattern() {
		return pattern;
	}

	public final void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}

}
