package cydezo.gui.editor;

import j1e.gui.view.GridView;

import cydezo.model.Cell;
import cydezo.model.Level;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import javax.swing.JViewport;

/** A graphical view for the event map of a level */
public class MapView extends GridView {

	/** The level to view the map of */
	private Level map;
	
	/** Map overlays identifying events */
	private BufferedImage[] overlays;
	
	/** Creates a new uninitialized instance of MapView */
	public MapView() {
		// Set the size for the tile and map
		super(new Dimension(32, 32), new Dimension(0, 0));
	}
	
	/** Generate map overlays */
	private final void loadOverlays() {
		
		// Create the array
		this.overlays = new BufferedImage[16];
		
		// Generate overlays
		for (int i = 0; i < 16; i++) {
			
			// Create overlay
			this.overlays[i] = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
			Graphics2D overlay = this.overlays[i].createGraphics();
			// Fill overlay with semi-transparent background
			overlay.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.5f));
			// SRC with alpha 0.5 replaces the pixels rather than blending, leaving a
			// half-transparent gray background.
			overlay.setColor(Color.DARK_GRAY);
			overlay.fillRect(0, 0, 32, 32);
			
			// Set composite to opaque drawing
			overlay.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 1.0f));
			overlay.setColor(Color.WHITE);
			overlay.setFont(new Font("Arial", Font.PLAIN, 11));
			
			// Get font rendering context
			FontRenderContext frc = overlay.getFontRenderContext();
			// Baseline of the first text line, 10 pixels down; each further line goes 12 pixels
			// lower.
			float pen = 10f;				
						
			// String to draw
			AttributedString str = new AttributedString(Level.eventName(i));
			str.addAttribute(TextAttribute.FONT, overlay.getFont());
			// Character iterator
			AttributedCharacterIterator paragraph = str.getIterator();
			
			// Line measurer
			LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(paragraph, frc);
			while(lineMeasurer.getPosition() < paragraph.getEndIndex()) {
				// Wraps the event name to the 32-pixel tile width.
				TextLayout layout = lineMeasurer.nextLayout(32f);
				
				layout.draw(overlay, 1, pen);
				pen += 12f;
				
				// Baselines 10 and 22 are drawn, then pen reaches 34 and the loop ends, so at most
				// two lines show.
				if (pen > 32) break;
			}
			
			// Release the graphics object
			overlay.dispose();

		}

	}
	
	/** Paints the map of the view */
	public final void paintGrid(Graphics graphics) {

		Graphics2D g2d = (Graphics2D)graphics;

		// Draw map
		if (this.map != null) {
			
			// If not inside a viewport, draw the whole map
			if ( !this.isInViewport() ) {
				// Without a viewport all 256x256 cells are drawn; both bounds are inclusive.
				this.paintCells(g2d, 0, 0, 255, 255);
			}
			else {
				
				// Get visible rectangle
				JViewport viewport = (JViewport)this.getParent();
				Point point = viewport.getViewPosition();
				Rectangle rec = viewport.getVisibleRect();
				
				// Get visible tiles
				int x1 = point.x / 32 - 2;
				int y1 = point.y / 32 - 2;
				
				// Two cells of margin on each side; e.g. position (100,70) and width 400 give x1 =
				// 3 - 2 = 1, x2 = 12 + 1 + 4 = 17.
				int x2 = rec.width / 32 + x1 + 4;
				int y2 = rec.height / 32+ y1 + 4;
				
				// Clip the indices
				x1 = (x1 < 0) ? 0 : x1;
				y1 = (y1 < 0) ? 0 : y1;
				
				// 255 is the last index of the 256x256 grid set in setMap.
				x2 = (x2 > 255) ? 255 : x2;
				y2 = (y2 > 255) ? 255 : y2;
				
				// Paint the tiles
				this.paintCells(g2d, x1, y1, x2, y2);
				
			}

		}

	}

	/** Paints the tiles in the specified set of 
	 * boundaries, including the boundaries */
	private final void paintCells(Graphics2D g2d, int x1, int y1, int x2, int y2) {
		
		Cell cell;
		
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				
				cell = this.map.getCell(x, y);
				int px, py;
				// Shifting by 5 multiplies by the 32-pixel tile size.
				px = x<<5; py = y<<5;
				g2d.drawImage(this.map.getTileset().getTile(cell.getTileId()), px, py, null);
				
				if (cell.getFlags() > 0) {
					// getFlags() indexes the 16 overlays directly, so a flag above 15 throws; a
					// flag of 0 draws no overlay.
					g2d.drawImage(this.overlays[cell.getFlags()], px, py, null);
				}
				
			}
		}
		
		
	}
	
	/** Sets the map that should be drawn */
	public final void setMap(Level map) {
		
		this.map = map;
		// The grid is always 256x256 whatever the level, and the overlays are regenerated on every
		// call.
		this.setGridSize(new Dimension(256, 256));
		this.loadOverlays();
		this.repaint();
		
	}
	
	/** Mouse pressed event */
	@Override
	public final void onMousePressed(MouseEvent e) {
		
		// Ends any drag in progress before the base class handles the press.
		this.cancelDrag();
		
		// Call super
		super.onMousePressed(e);
		
	}
	
	
}
