/*
 * Holds one level's name, description, tileset, start cell, time and gem count. Construction fills
 * a fixed 256 by 256 grid with cells that know their own coordinates. A static table turns event
 * ids into display names and falls back to a numbered name past its end.
 */
package cydezo.model;

public final class Level {
    private String name;
    private String description;
    private Cell startCell;
    private Tileset tileset;
    private Cell[][] cells;
    private int time;
    private int gems;
    
    public Level(String name) {
    	this.name = name;
    	// Each cell is created up front, so getCell never returns null for coordinates from 0 to
    	// 255.
    	this.cells = new Cell[256][256];

    	for(int x = 0; x < 256; x++) {
    		for(int y = 0; y < 256; y++) {
    			this.cells[x][y] = new Cell(x, y);
    		}
    	}
    }
    
    public final String getName() {
    	return name;
    }
    
    public final Tileset getTileset() {
    	return tileset;
    }
    
    public final void setTileset(Tileset tileset) {
    	this.tileset = tileset;
    }
    
    public final void setDescription(String description) {
    	this.description = description;
    }
    
    public final String getDescription() {
    	return description;
    }
    
    /**
     * Cells are indexed as [x][y], and coordinates outside 0 to 255 throw
     * ArrayIndexOutOfBoundsException.
     */
    public final Cell getCell(int x, int y) {
    	return cells[x][y];
    }

	public final Cell getStartCell() {
		return startCell;
	}

	public final void setStartCell(Cell startCell) {
		this.startCell = startCell;
	}

	/**
	 * Ids 0 to 5 return the table entry, so 4 gives "Exit", while 6 gives "Event #6". A negative
	 * id passes the length check and throws.
	 */
	public static String eventName(int id) {
		if(id < eventNames.length) return eventNames[id];
		return "Event #" + id;
	}
	
	private static String[] eventNames = {
		"None",
		"Time",
		"Gem",
		"Hand",
		"Exit",
		"Pole",
	};
	
	public static String[] getEventNames() {
		return eventNames;
	}

	public final int getTime() {
		return time;
	}

	public final void setTime(int time) {
		this.time = time;
	}

	public final int getGems() {
		return gems;
	}

	public final void setGems(int gems) {
		this.gems = gems;
	}
}
