package j1e.editor.widgets;

import app.sprite.Sprite;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * List cell of a sprite: its image, and its name when withText is set; null renders empty.
 */
@SuppressWarnings("serial")
public final class SpriteRenderer extends DefaultListCellRenderer {

	private final boolean withText;

	public SpriteRenderer(boolean withText) {
		this.withText = withText;
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		Sprite sprite = (Sprite) value;
		setText(sprite != null && withText ? sprite.toString() : "");
		setIcon(sprite == null || sprite.getImage() == null ? null : new ImageIcon(sprite.getImage()));
		return this;
	}
}
