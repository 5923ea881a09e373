/*
 * Represents one grid position with fixed x and y coordinates, plus a tile id and a flags value.
 * Callers change the tile id and flags after construction, and both start at zero.
 */
package cydezo.model;

public final class Cell {
    private final int x;
    private final int y;
    private int tileId;
    private int flags;
    
    public Cell(int x, int y) {
        this.x = x; this.y = y;
    }
    
    public final int getTileId() {
        return tileId;
    }

    public final int getFlags() {
        return flags;
    }
    
    public final void setTileId(int id) {
        this.tileId = id;
    }
    
    public final void setFlags(int flags) {
        this.flags = flags;
    }

	public final int getY() {
		return y;
	}

	public final int getX() {
		return x;
	}
}
