/*
 * Reads a tileset file through RleInputStream into 60 indexed-colour tiles of 32 by 32 pixels,
 * plus one 160 by 384 sheet that lays them out five per row. The constructor opens the stream,
 * loads everything and then closes it, so all tiles and the sheet exist once it returns. The
 * stream is read in a fixed order: header, then a 768-byte palette block, then one pixel block
 * covering every tile.
 */
package cydezo.model;

import game.codec.RleInputStream;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Tileset {
    private File file;
    private RleInputStream reader;
    private IndexColorModel palette;
    private BufferedImage[] tiles;
    private BufferedImage image;
    
    public Tileset(File file) throws IOException {
        this.file = file;

        reader = new RleInputStream(this.file);
        loadTiles();
        reader.close();
    }
    
    private void loadTiles() throws IOException {
        reader.skipHeader();
        byte[] temppal = reader.readBytes();
        byte[] r = new byte[256], 
               g = new byte[256],
               b = new byte[256];
        for(int i = 0; i < 256; i++) {
            // Shifting left by two multiplies each colour component by four, so 63 becomes 252.
            // Any bits above the low eight are dropped by the byte cast.
            r[i] = (byte)(temppal[i*3] << 2);
            g[i] = (byte)(temppal[i*3+1] << 2);
            b[i] = (byte)(temppal[i*3+2] << 2);
        }
        palette = new IndexColorModel(8, 256, r, g, b);
        tiles = new BufferedImage[60];
        byte[] data = reader.readBytes();
        // (60 / 5) * 32 = 384
        image = new BufferedImage(160, 384, BufferedImage.TYPE_BYTE_INDEXED, palette);
        Graphics2D g2d = (Graphics2D)image.getGraphics();
        for(int i = 0; i < 60; i++) {
            tiles[i] = new BufferedImage(32, 32, BufferedImage.TYPE_BYTE_INDEXED, palette);
            // Each tile occupies 1024 bytes (32 * 32), so tile i starts at i shifted left by 10.
            // For example, tile 3 starts at offset 3072.
            int si = i << 10;
            // tile pixel data is stored column by column
            for(int x = 0; x < 32; x++) {
                for(int y = 0; y < 32; y++) {
                    // The palette index is turned into an RGB value, and the indexed image
                    // converts it back to an index of the same palette.
                    tiles[i].setRGB(x, y, palette.getRGB(data[si++] & 0xFF));
                }
            }
            // Tile i is drawn at column i % 5 and row i / 5, with each step being 32 pixels. For
            // example, tile 7 lands at x 64, y 32.
            int dy = (i / 5) << 5, dx = (i % 5) << 5;
            g2d.drawImage(tiles[i], dx, dy, null);
        }
    }
    
    public final BufferedImage getImage() {
    	return image;
    }
    
    /**
     * Valid indices are 0 to 59.
     */
    public final BufferedImage getTile(int i) {
        return tiles[i];
    }
    
    /**
     * Writes the assembled sheet as a PNG, using input and output paths that are fixed in the
     * code.
     */
    public static void main(String[] args) {
    	try {
	    	Tileset tileset = new Tileset(new File("BONUS2.000"));
	    	ImageIO.write(tileset.image, "png", new File("C:\\Users\\user\\Desktop\\bonus.png"));
    	} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
}
