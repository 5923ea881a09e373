package game.model;

import app.CodedException;

import java.awt.Point;
import java.util.Arrays;

/**
 * A custom movement path: record id of the 16 x 512 movement block. Byte 0 holds the point count,
 * point i the signed x at 1 + 2i and the signed y at 2 + 2i.
 */
public final class Movement {

	private int id;
	private byte[] data;

	public Movement(int id, byte[] moveSet) throws CodedException {
		if (moveSet == null || moveSet.length != 16 * 512) {
			throw new CodedException(1, "Movement block has incorrect length.");
		}
		this.id = id;
		data = Arrays.copyOfRange(moveSet, id << 9, (id << 9) + 512);
	}

	public final int getCount() {
		return data[0] & 0xFF;
	}

	public final Point getPoint(int i) {
		return new Point(data[1 + (i << 1)], data[2 + (i << 1)]);
	}

	/**
	 * The index of the point at p, or -1 when no point is there.
	 */
	public final int indexAt(Point p) {
		for (int i = 0; i < getCount(); i++) {
			if (getPoint(i).equals(p)) return i;
		}
		return -1;
	}

	/**
	 * Replaces point i, or appends p when i is the count; the record holds at most 255 points.
	 */
	public final void setPoint(int i, Point p) {
		if (i > getCount() || i >= 255) return;
		data[1 + (i << 1)] = (byte) p.x;
		data[2 + (i << 1)] = (byte) p.y;
		if (i == getCount()) data[0]++;
	}

	public final void removePoint(int i) {
		final int count = getCount();
		if (i < 0 || i >= count) return;
		System.arraycopy(data, 3 + (i << 1), data, 1 + (i << 1), (count - i - 1) << 1);
		data[(count << 1) - 1] = 0;
		data[count << 1] = 0;
		data[0]--;
	}

	public final void clear() {
		Arrays.fill(data, (byte) 0);
	}

	public final byte[] toBytes() {
		return data.clone();
	}

	@Override
	public final String toString() {
		return "Movement #" + id;
	}
}
