/*
 * Renders an animation list entry with the default renderer's text and colours, then uses its
 * first frame's image as the icon. A null value, a missing frame or a frame without an image gives
 * no icon.
 */
package j1e.editor.widgets;

import app.sprite.Animation;
import app.sprite.Sprite;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * List cell of an animation: the image of its first frame and its name.
 */
@SuppressWarnings("serial")
public final class AnimationRenderer extends DefaultListCellRenderer {

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		// Sets the text from the value and the selection colours before the icon is added.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		Sprite frame = value == null ? null : ((Animation) value).getFirstFrame();
		setIcon(frame == null || frame.getImage() == null ? null : new ImageIcon(frame.getImage()));
		return this;
	}
}
