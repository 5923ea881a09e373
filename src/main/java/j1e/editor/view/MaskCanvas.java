package j1e.editor.view;

import j1e.gui.view.GridView;

import app.sprite.Pattern;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** An 8 x 8 grid showing the bits of a mask pattern: set bits black, clear bits white */
public class MaskCanvas extends GridView {

	/** Size of one mask cell in pixels */
	private static final int CELL = 20;

	/** The pattern shown; its bits are read on every paint */
	private Pattern pattern;

	public MaskCanvas(Pattern pattern) {
		super(new Dimension(CELL, CELL), new Dimension(8, 8));
		this.pattern = pattern;
	}

	/** Paints the pattern's bits, indexed [column][row] */
	@Override
	protected void paintGrid(Graphics graphics) {
		boolean[][] bits = this.pattern.getBits();
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				graphics.setColor(bits[x][y] ? Color.BLACK : Color.WHITE);
				graphics.fillRect(x * CELL, y * CELL, CELL, CELL);
				graphics.setColor(Color.LIGHT_GRAY);
				graphics.drawRect(x * CELL, y * CELL, CELL - 1, CELL - 1);
			}
		}
	}

}
