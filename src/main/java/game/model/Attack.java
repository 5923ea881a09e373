/*
 * Holds one attack's settings as editable fields and converts them to and from a 20-byte record.
 * The data constructor first runs the default constructor, then slices this attack's record out of
 * a 640-byte section by its index and overwrites the defaults. toBytes writes the same fields back
 * at the same offsets. Frames and motion values come in pairs picked by a bullet number, which
 * every paired getter and setter checks first. Sound links are kept as objects but stored
 * one-based, so a zero byte reads back as a null link.
 */
package game.model;

import app.CodedException;
import app.CodedRuntimeException;
import app.sprite.Animation;
import app.sprite.Sprite;
import app.sprite.SpriteSheet;

import java.util.Arrays;

public final class Attack {

	private int index;
	private String name;
	private AttackLink shotSound;
	private AttackLink hitSound;
	private Animation bullet;
	private AttackType type;

	/**
	 * Each array below has two slots, one per bullet number; the byte record stores the two slots
	 * interleaved rather than array by array.
	 */
	private Sprite[] frontFrames;
	private Sprite[] backFrames;
	private int[] speedX;
	private int[] speedY;
	private int[] accelX;
	private int[] accelY;
	private int[] gravityLeft;
	private int[] gravityRight;

	/**
	 * Starts every field at a default: sprite 0 for all four frames, the first animation, the
	 * first link as both the hit and the shot sound, NORMAL type and zeroed motion values. The anims and
	 * links arrays must each hold at least one entry.
	 */
	public Attack(int id, SpriteSheet sheet, Animation[] anims, AttackLink[] links) {
		index = id;
		// Both slots of each frame pair start as sprite 0, so all four frames are set before any
		// record is read.
		frontFrames = new Sprite[] { sheet.getSprite(0), sheet.getSprite(0) };
		backFrames = new Sprite[] { sheet.getSprite(0), sheet.getSprite(0) };
		bullet = anims[0];
		hitSound = links[0];
		shotSound = links[0];
		type = AttackType.NORMAL;

		speedX = new int[2];
		speedY = new int[2];
		accelX = new int[2];
		accelY = new int[2];
		gravityLeft = new int[2];
		gravityRight = new int[2];
	}

	/**
	 * Requires attackData to be exactly 32 * 20 bytes, else throws CodedException code 1; the
	 * record for an index spans index*20 to index*20+19, so index 3 reads bytes 60 to 79.
	 */
	public Attack(int id, String name, SpriteSheet sheet, Animation[] anims, AttackLink[] links, byte[] attackData) throws CodedException {
		this(id, sheet, anims, links);

		this.name = name;

		// The attack section holds 32 records of 20 bytes each
		if (attackData != null && attackData.length == 32 * 20) {
			byte[] data = Arrays.copyOfRange(attackData, index * 20, index * 20 + 20);

			// Sprite bytes are read unsigned, so 0xC8 selects sprite 200 rather than -56, while
			// the motion bytes below are read signed, so 0xFF becomes -1.
			frontFrames[0] = sheet.getSprite(data[0] & 0xFF);
			backFrames[0] = sheet.getSprite(data[1] & 0xFF);
			frontFrames[1] = sheet.getSprite(data[2] & 0xFF);
			backFrames[1] = sheet.getSprite(data[3] & 0xFF);
			speedX[0] = data[4];
			speedY[0] = data[5];
			speedX[1] = data[6];
			speedY[1] = data[7];
			accelX[0] = data[8];
			accelY[0] = data[9];
			accelX[1] = data[10];
			accelY[1] = data[11];
			gravityLeft[0] = data[12];
			gravityRight[0] = data[13];
			gravityLeft[1] = data[14];
			gravityRight[1] = data[15];
			bullet = anims[data[16]];

			// A stored value of 0 leaves the link null, meaning no sound; a stored value of 3
			// selects links[2].
			if (data[17] - 1 >= 0) hitSound = links[data[17] - 1];
			else hitSound = null;
			if (data[19] - 1 >= 0) shotSound = links[data[19] - 1];
			else shotSound = null;

			// Any frame the sheet returned as null falls back to sprite 0, so toBytes can call
			// getIndex on all four frames.
			if (frontFrames[0] == null) frontFrames[0] = sheet.getSprite(0);
			if (frontFrames[1] == null) frontFrames[1] = sheet.getSprite(0);
			if (backFrames[0] == null) backFrames[0] = sheet.getSprite(0);
			if (backFrames[1] == null) backFrames[1] = sheet.getSprite(0);

			type = AttackType.fromId(data[18]);
		} else {
			throw new CodedException(1, "Attack section has incorrect length.");
		}
	}

	public final String getName() {
		// A null name reads as an empty string here, while toString shows the attack number
		// instead.
		return (name == null) ? "" : name;
	}

	public final void setName(String name) {
		// Null or empty clears the name; longer names keep only their first 20 characters, so a
		// 25-character name loses its last five.
		if (name == null || name.equals("")) {
			this.name = null;
		} else {
			if (name.length() > 20) this.name = name.substring(0, 20);
			else this.name = name;
		}
	}

	/**
	 * Throws CodedRuntimeException code 1 for bullet numbers above 1.
	 */
	private static void checkBulletNumber(int bullet) {
		if (bullet > 1) {
			throw new CodedRuntimeException(1, "Invalid bullet number.");
		}
	}

	/**
	 * Direction picks the array: 1 gives speedY, 2 accelX, 3 accelY, and any other value,
	 * including 0, speedX.
	 */
	public final int getSpeed(int direction, int bullet) {
		checkBulletNumber(bullet);

		switch (direction) {
		case 1:
			return speedY[bullet];
		case 2:
			return accelX[bullet];
		case 3:
			return accelY[bullet];
		default:
			return speedX[bullet];
		}
	}

	public final void setSpeed(int direction, int bullet, int speed) {
		checkBulletNumber(bullet);

		// The range matches a signed byte, so toBytes can store the value without losing bits; it
		// is checked before the direction is looked at.
		if (speed < -128 || speed > 127) {
			throw new CodedRuntimeException(1, "Speed should be -128 to 127.");
		} else {
			switch (direction) {
			case 1:
				speedY[bullet] = speed;
				break;
			case 2:
				accelX[bullet] = speed;
				break;
			case 3:
				accelY[bullet] = speed;
				break;
			default:
				speedX[bullet] = speed;
				break;
			}
		}
	}

	public final Sprite getFrame(int bullet) {
		checkBulletNumber(bullet);
		return frontFrames[bullet];
	}

	public final void setFrame(int bullet, Sprite frame) {
		checkBulletNumber(bullet);
		frontFrames[bullet] = frame;
	}

	public final Sprite getBackFrame(int bullet) {
		checkBulletNumber(bullet);
		return backFrames[bullet];
	}

	public final void setBackFrame(int bullet, Sprite frame) {
		checkBulletNumber(bullet);
		backFrames[bullet] = frame;
	}

	public final AttackLink getShotSound() {
		return shotSound;
	}

	public final void setShotSound(AttackLink shotSound) {
		this.shotSound = shotSound;
	}

	public final AttackLink getHitSound() {
		return hitSound;
	}

	public final void setHitSound(AttackLink hitSound) {
		this.hitSound = hitSound;
	}

	public final Animation getBullet() {
		return bullet;
	}

	public final void setBullet(Animation bullet) {
		this.bullet = bullet;
	}

	public final AttackType getType() {
		return type;
	}

	public final void setType(AttackType type) {
		this.type = type;
	}

	/**
	 * Direction 0 reads the left value and 1 the right; any other direction throws code 1, unlike
	 * getSpeed, which has a default case.
	 */
	public final int getGravity(int direction, int bullet) {
		checkBulletNumber(bullet);

		switch (direction) {
		case 0:
			return gravityLeft[bullet];
		case 1:
			return gravityRight[bullet];
		default:
			throw new CodedRuntimeException(1, "Invalid attack direction. Only left and right are allowed.");
		}
	}

	public final void setGravity(int direction, int bullet, int gravity) {
		checkBulletNumber(bullet);

		// Range is checked before direction, so an out-of-range value with a bad direction reports
		// the range error.
		if (gravity < -128 || gravity > 127) {
			throw new CodedRuntimeException(1, "Gravity level should be -128 to 127.");
		} else {
			switch (direction) {
			case 0:
				gravityLeft[bullet] = gravity;
				break;
			case 1:
				gravityRight[bullet] = gravity;
				break;
			default:
				throw new CodedRuntimeException(1, "Invalid attack direction. Only left and right are allowed.");
			}
		}
	}

	/**
	 * Writes fields at the same offsets the data constructor reads them from; a sprite index of
	 * 200 is cast to the byte 0xC8, which the constructor's unsigned read turns back into 200.
	 */
	public final byte[] toBytes() {
		byte[] attackData = new byte[20];

		attackData[0] = (byte) frontFrames[0].getIndex();
		attackData[1] = (byte) backFrames[0].getIndex();
		attackData[2] = (byte) frontFrames[1].getIndex();
		attackData[3] = (byte) backFrames[1].getIndex();
		attackData[4] = (byte) speedX[0];
		attackData[5] = (byte) speedY[0];
		attackData[6] = (byte) speedX[1];
		attackData[7] = (byte) speedY[1];
		attackData[8] = (byte) accelX[0];
		attackData[9] = (byte) accelY[0];
		attackData[10] = (byte) accelX[1];
		attackData[11] = (byte) accelY[1];
		attackData[12] = (byte) gravityLeft[0];
		attackData[13] = (byte) gravityRight[0];
		attackData[14] = (byte) gravityLeft[1];
		attackData[15] = (byte) gravityRight[1];
		attackData[16] = (byte) bullet.getId();
		attackData[18] = (byte) type.getId();

		// Links are stored one-based; zero means no link
		if (hitSound != null) attackData[17] = (byte) (hitSound.getIndex() + 1);
		// Bytes 17 and 19 stay zero when their link is null; a link at index 2 is written as 3.
		if (shotSound != null) attackData[19] = (byte) (shotSound.getIndex() + 1);

		return attackData;
	}

	@Override
	public final String toString() {
		// An unnamed attack shows as "Attack #" plus its index, for example "Attack #5".
		return (name == null) ? "Attack #" + index : name;
	}
}
