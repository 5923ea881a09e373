package game.model;

import app.CodedException;
import app.sprite.Animation;

import java.util.Arrays;

/**
 * An event of the level: record id of the 127 x 32 creature block. The record is kept whole;
 * the named fields read and write their own bytes (0 behavior, 1 type, 3 difficulty, 4/5
 * animation left/right, 6/7 attack animation left/right, 10 sound + 1, 14/16 shot animation
 * left/right, 18 explosive flags) and the others are reached through getValue/setValue.
 */
public final class Creature {

	private int id;
	private String name;
	private byte[] data;
	private Animation[] animations;
	private AttackLink[] sounds;

	public Creature(int id, String name, byte[] creatures, Animation[] animations, AttackLink[] sounds)
			throws CodedException {
		if (creatures == null || creatures.length != 127 * 32) {
			throw new CodedException(1, "Creature section has incorrect length.");
		}
		this.id = id;
		this.animations = animations;
		this.sounds = sounds;
		data = Arrays.copyOfRange(creatures, id << 5, (id << 5) + 32);
		setName(name);
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return (name == null) ? "" : name;
	}

	/**
	 * Null and empty names are both stored as null; longer names are cut to 15 characters.
	 */
	public final void setName(String name) {
		if (name == null || name.equals("")) {
			this.name = null;
		} else {
			this.name = (name.length() > 15) ? name.substring(0, 15) : name;
		}
	}

	/**
	 * Byte n of the record, 0 to 255.
	 */
	public final int getValue(int n) {
		return data[n] & 0xFF;
	}

	public final void setValue(int n, int value) {
		data[n] = (byte) value;
	}

	public final MovementType getBehavior() {
		return MovementType.fromId(getValue(0));
	}

	public final void setBehavior(MovementType behavior) {
		setValue(0, behavior.getId());
	}

	public final EventType getType() {
		return EventType.fromId(getValue(1));
	}

	public final void setType(EventType type) {
		setValue(1, type.getId());
	}

	public final Difficulty getDifficulty() {
		return Difficulty.fromId(getValue(3));
	}

	public final void setDifficulty(Difficulty difficulty) {
		setValue(3, difficulty.getId());
	}

	/**
	 * The sound played by the event, or null for none.
	 */
	public final AttackLink getSound() {
		final int index = getValue(10) - 1;
		return (index >= 0 && index < sounds.length) ? sounds[index] : null;
	}

	public final void setSound(AttackLink sound) {
		setValue(10, (sound == null) ? 0 : sound.getIndex() + 1);
	}

	/** Direction 0 is left, 1 right. */
	public final Animation getAnimation(int direction) {
		return animationAt(4 + direction);
	}

	public final void setAnimation(int direction, Animation animation) {
		setAnimationAt(4 + direction, animation);
	}

	public final Animation getAttackAnimation(int direction) {
		return animationAt(6 + direction);
	}

	public final void setAttackAnimation(int direction, Animation animation) {
		setAnimationAt(6 + direction, animation);
	}

	/** The shot animations sit at bytes 14 (left) and 16 (right). */
	public final Animation getShotAnimation(int direction) {
		return animationAt(14 + (direction << 1));
	}

	public final void setShotAnimation(int direction, Animation animation) {
		setAnimationAt(14 + (direction << 1), animation);
	}

	public final boolean isExplosive(int i) {
		return ((getValue(18) >> i) & 1) == 1;
	}

	public final void setExplosive(int i, boolean explosive) {
		if (explosive) {
			setValue(18, getValue(18) | (1 << i));
		} else {
			setValue(18, getValue(18) & ~(1 << i));
		}
	}

	private Animation animationAt(int n) {
		return (getValue(n) < animations.length) ? animations[getValue(n)] : null;
	}

	/** A null animation leaves the byte as it was. */
	private void setAnimationAt(int n, Animation animation) {
		if (animation != null) setValue(n, animation.getId());
	}

	public final byte[] toBytes() {
		return data.clone();
	}

	@Override
	public final String toString() {
		return (name == null) ? "Event #" + id : name;
	}
}
