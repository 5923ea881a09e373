package game.model;

/**
 * A sound of the level. The 598-byte frame run of a level file holds the pitches of the 32 sounds
 * (signed 16-bit, low byte first, from offset 153) and their names (9-byte slots, a length byte and
 * up to 8 characters, from offset 217).
 */
public final class AttackLink {

	private int index;
	private String name;
	private int pitch;

	public AttackLink(int index, byte[] frame) {
		this.index = index;
		int pos = 153 + (index << 1);
		pitch = (short) ((frame[pos] & 0xFF) | ((frame[pos + 1] & 0xFF) << 8));
		pos = 217 + index * 9;
		setName(new String(frame, pos + 1, Math.min(frame[pos] & 0xFF, 8)));
	}

	public final int getIndex() {
		return index;
	}

	public final String getName() {
		return (name == null) ? "" : name;
	}

	/**
	 * Null and empty names are both stored as null; longer names are cut to 8 characters.
	 */
	public final void setName(String name) {
		if (name == null || name.equals("")) {
			this.name = null;
		} else {
			this.name = (name.length() > 8) ? name.substring(0, 8) : name;
		}
	}

	public final int getPitch() {
		return pitch;
	}

	public final void setPitch(int pitch) {
		this.pitch = pitch;
	}

	@Override
	public final String toString() {
		return (name == null) ? "Sound #" + index : name;
	}
}
