package game.model;

import app.sprite.Tile;

/**
 * One map cell: its place, tile, creature and flag. A clone is kept as the undo record.
 */
public final class Edit implements Cloneable {

	private int x;
	private int y;
	private Tile tile;
	private Creature creature;
	private boolean flag;

	public Edit(int x, int y, Tile tile, Creature creature) {
		this(x, y, tile, creature, false);
	}

	public Edit(int x, int y, Tile tile, Creature creature, boolean flag) {
		this.x = x;
		this.y = y;
		this.tile = tile;
		this.creature = creature;
		this.flag = flag;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final Tile getTile() {
		return tile;
	}

	public final Creature getCreature() {
		return creature;
	}

	public final void apply(Tile tile) {
		this.tile = tile;
	}

	public final void apply(Creature creature) {
		this.creature = creature;
	}

	/**
	 * Toggles the cell's flag, stored as creature id + 128.
	 */
	public final void toggleFlag() {
		flag = !flag;
	}

	/**
	 * The two bytes of the cell in the map block: tile index, then creature id (+ 128 when
	 * flagged).
	 */
	public final byte[] toBytes() {
		return new byte[] { (byte) tile.getIndex(), (byte) (creature.getId() + (flag ? 128 : 0)) };
	}

	@Override
	public final Edit clone() {
		return new Edit(x, y, tile, creature, flag);
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof Edit)) return false;
		final Edit e = (Edit) o;
		return x == e.x && y == e.y && tile == e.tile && creature == e.creature && flag == e.flag;
	}

	@Override
	public final int hashCode() {
		return ((x * 64 + y) * 31 + System.identityHashCode(tile)) * 31
				+ System.identityHashCode(creature) + (flag ? 1 : 0);
	}
}
