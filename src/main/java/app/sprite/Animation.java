package app.sprite;

import app.CodedException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Animation is an object container for all information required to define an
 * entity's animation sequence. It is composed of frames of Sprites, plus
 * values dictating the animation's speed, appearance offsets, and linked
 * subroutine (used to dictate a sub-animation incorporated into the main one.)
 */
public final class Animation {

	// INSTANCE VARS --------------------------------------------------------->

	/**
	 * The frames of this animation as a list of Sprites.
	 */
	private ArrayList frames;

	/**
	 * The number of ticks between frames.
	 */
	private ArrayList pauses;

	/**
	 * The number of ticks a frame will be visible for.
	 */
	private ArrayList durations;

	/**
	 * The pixel points on the x- and y-axis from where the animation is drawn.
	 */
	private int offsetX, offsetY;

	/**
	 * The id for this animation (used only as a reference field).
	 */
	private int id;

	/**
	 * The name of this animation that is manually assigned to it.
	 */
	private String name;

	/**
	 * Index of a sub-animation.
	 */
	private int linkIndex;

	/**
	 * speed value of the animation
	 */
	private int speed;

	/**
	 * sprite sheet the animation is using
	 */
	private SpriteSheet spriteSheet;

	/**
	 * pixel point on the x-axis for the sprite's hotspot
	 */
	private int hotX;

	/**
	 * pixel point on the y-axis for the sprite's hotspot
	 */
	private int hotY;

	// CONSTRUCTOR ----------------------------------------------------------->

	/**
	 * Creates a stripped-down Animation instance that does not have data assigned.
	 * 
	 * @param id
	 *            index value of this animation
	 * @param spriteSheet
	 *            reference to the sprite sheet file using for loading data
	 */
	public Animation(int id, SpriteSheet spriteSheet) {
		this.id = id;
		this.spriteSheet = spriteSheet;
		speed = 0;
		// frames, durations and pauses are parallel lists: entry i of each belongs to frame i, so
		// every change must touch all three.
		frames = new ArrayList();
		pauses = new ArrayList();
		durations = new ArrayList();
	}

	/**
	 * Creates a fleshed-out Animation instance with all its data set in it.
	 * 
	 * @param id
	 *            index value of this animation
	 * @param name
	 *            the name for the animation
	 * @param spriteSheet
	 *            reference to the sprite sheet file using for loading data
	 * @param animsData
	 *            the animation block data to be parsed
	 * @throws CodedException
	 *             if the animation block is missing or has the wrong size
	 */
	public Animation(int id, String name, SpriteSheet spriteSheet, byte[] animsData) throws CodedException {
		this(id, spriteSheet);
		this.name = name;
		byte[] data;
		if (animsData == null || animsData.length != 8192) {
			throw new CodedException(1, "Animation block has the incorrect size.");
		} else {
			// Each animation is a 64-byte record at id*64, so the 8192-byte block holds 128
			// records. Bytes 0-5 hold offsets, link, hotspot and speed, and byte 6 holds the frame
			// count. Bytes 7-25 hold sprite indices, 26-44 durations and 45-63 pauses, 19 slots
			// each.
			data = Arrays.copyOfRange(animsData, (this.id << 6), (this.id << 6) + 64);
			// The count is read as a signed byte, so a stored count of 128 or more is negative and
			// loads no frames.
			int size = data[6];
			this.offsetX = data[0];
			this.offsetY = data[1];
			this.linkIndex = data[2];
			this.hotX = data[3];
			this.hotY = data[4];
			this.speed = data[5];
			for (int i = 0; i < size; i++) {
				// The sprite index is read unsigned, 0 to 255, while every other field keeps its
				// sign.
				Sprite sprite = this.spriteSheet.getSprite(data[i + 7] & 0xff);
				int duration = data[i + 26];
				int pause = data[i + 45];
				// Frames whose sprite slot is empty are dropped together with their timings, so
				// getFrameCount() can end up below the stored count.
				if (sprite != null) {
					this.frames.add(sprite);
					this.durations.add(duration);
					this.pauses.add(pause);
				}
			}
		}
	}

	// METHODS --------------------------------------------------------------->

	/**
	 * Adds in a frame at a specific position. At most 19 frames are kept; once
	 * that many are present, the add operation does nothing.
	 * 
	 * @param frame
	 *            Sprite to add in as the frame
	 * @param duration
	 *            the number of ticks the frame will be visible for
	 * @param pause
	 *            number of ticks to wait before animating the next frame
	 * @param pos
	 *            index position to insert the frame at
	 */
	public final void addFrame(Sprite frame, int duration, int pause, int pos) {
		// The limit of 19 matches the sprite-index slots in the 64-byte record. pos must lie
		// between 0 and the current frame count.
		if (frames.size() < 19) {
			frames.add(pos, frame);
			durations.add(pos, duration);
			pauses.add(pos, pause);
		}
	}

	/**
	 * Removes the frame at a certain index position.
	 * 
	 * @param pos
	 *            index of the frame to remove
	 */
	public final void removeFrame(int pos) {
		frames.remove(pos);
		pauses.remove(pos);
		durations.remove(pos);
	}

	/**
	 * Retrieves the Sprite for a frame at a certain index.
	 * 
	 * @param pos
	 *            index of the frame to retrieve
	 * @return the Sprite used to display
	 */
	public final Sprite getFrame(int pos) {
		return (Sprite) frames.get(pos);
	}

	/**
	 * Gets the pause time for a frame at the specified index position.
	 * 
	 * @param pos
	 *            index of the frame to check the pause time for
	 * @return the pause time for the frame
	 */
	public final int getPause(int pos) {
		return (Integer) pauses.get(pos);
	}

	/**
	 * Gets the duration time for a frame at the specified index position.
	 * 
	 * @param pos
	 *            index of the frame to check the duration time for
	 * @return the duration time for the frame
	 */
	public final int getDuration(int pos) {
		return (Integer) durations.get(pos);
	}

	/**
	 * Sets both timing values at a given frame.
	 * 
	 * @param pos
	 *            index of the frame to set time for
	 * @param duration
	 *            the value for duration time
	 * @param pause
	 *            the value for pause time
	 */
	public final void setTiming(int pos, int duration, int pause) {
		durations.set(pos, duration);
		pauses.set(pos, pause);
	}

	/**
	 * Retrieves the Sprite representing the first frame. This is used if a
	 * default view of the animation is required to be seen. If no frame is
	 * found, null is returned.
	 * 
	 * @return the first frame Sprite, if any
	 */
	public final Sprite getFirstFrame() {
		if (frames.size() > 0) {
			return (Sprite) frames.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Retrieves the total number of frames for the animation.
	 * 
	 * @return the number of frames
	 */
	public final int getFrameCount() {
		return frames.size();
	}

	/**
	 * Retrieves this animation's unique id.
	 * 
	 * @return the id
	 */
	public final int getId() {
		return id;
	}

	/**
	 * Sets the speed value for the animation.
	 * 
	 * @param speed
	 *            the number representing speed
	 */
	public final void setSpeed(int speed) {
		// Out-of-range values are ignored silently, since the field is written back as one signed
		// byte.
		if (speed >= -128 && speed <= 127) {
			this.speed = speed;
		}
	}

	/**
	 * Sets both offset values.
	 * 
	 * @param offsetX
	 *            the value for the x offset
	 * @param offsetY
	 *            the value for the y offset
	 */
	public final void setOffset(int offsetX, int offsetY) {
		// Each axis is checked on its own, so one value can be applied while the other is ignored.
		if (offsetY >= -128 && offsetY <= 127) {
			this.offsetY = offsetY;
		}
		if (offsetX >= -128 && offsetX <= 127) {
			this.offsetX = offsetX;
		}
	}

	/**
	 * Retrieves the x offset pixel value.
	 * 
	 * @return x offset value
	 */
	public final int getOffsetX() {
		return offsetX;
	}

	/**
	 * Retrieves the y offset pixel value.
	 * 
	 * @return y offset value
	 */
	public final int getOffsetY() {
		return offsetY;
	}

	/**
	 * Gets the Animation's actual name.
	 * 
	 * @return the name
	 */
	public final String getName() {
		if (name == null) {
			return "";
		}
		return name;
	}

	/**
	 * Retrieves a referenced Animation found at the specified id. This
	 * subroutine method finds the animation found at the linked index in
	 * animation list parameter.
	 * 
	 * @param animations
	 *            the Animation array in which the link will be found
	 * @return the Animation referenced by the linkIndex
	 */
	public final Animation resolveLink(Animation[] animations) {
		// animations must have an entry at linkIndex, otherwise an ArrayIndexOutOfBoundsException
		// is thrown.
		return animations[linkIndex];
	}

	/**
	 * Retrieves the hotspot X position value, from which point the sprite
	 * images are drawn at.
	 * 
	 * @return the hotspot X position value
	 */
	public final int getHotX() {
		return hotX;
	}

	/**
	 * Retrieves the hotspot Y position value, from which point the sprite
	 * images are drawn at.
	 * 
	 * @return the hotspot Y position value
	 */
	public final int getHotY() {
		return hotY;
	}

	/**
	 * Links this animation to another one by that animation's id.
	 * 
	 * @param animation
	 *            the animation to link to
	 */
	public final void setLink(Animation animation) {
		// Only the id is stored; toBytes() writes it as a single byte.
		linkIndex = animation.getId();
	}

	/**
	 * Sets the hotspot value.
	 * 
	 * @param x
	 *            the x point for the hot position
	 * @param y
	 *            the y point for the hot position
	 */
	public final void setHot(int x, int y) {
		hotX = x;
		hotY = y;
	}

	public final int getSpeed() {
		return speed;
	}

	/**
	 * Sets the internal name value. The name is limited to 15 characters; an
	 * empty name clears it.
	 * 
	 * @param newName
	 *            the new name
	 */
	public final void setName(String newName) {
		// A null name and an empty name both clear the field. getName() then returns "" and
		// toString() falls back to "Animation #" plus the id.
		if (newName == null || newName.equals("")) {
			name = null;
		} else {
			if (newName.length() > 15) {
				name = newName.substring(0, 15);
			} else {
				name = newName;
			}
		}
	}

	/**
	 * Converts the Animation into raw data that can be written to the binary
	 * file.
	 * 
	 * @return the data representing the structure of the Animation
	 */
	public final byte[] toBytes() {
		byte[] result = new byte[64];
		result[0] = (byte) offsetX;
		result[1] = (byte) offsetY;
		result[2] = (byte) linkIndex;
		result[3] = (byte) hotX;
		result[4] = (byte) hotY;
		result[5] = (byte) speed;
		// The count includes null frames, whose sprite and timing slots are left at zero.
		result[6] = (byte) frames.size();
		for (int i = 0; i < frames.size(); i++) {
			Sprite sprite = (Sprite) frames.get(i);
			if (sprite != null) {
				result[i + 7] = (byte) ((Sprite) frames.get(i)).getIndex();
				// byteValue() keeps the low 8 bits, so a duration of 200 is stored as -56 and is
				// read back as -56.
				result[i + 26] = ((Integer) durations.get(i)).byteValue();
				result[i + 45] = ((Integer) pauses.get(i)).byteValue();
			}
		}
		return result;
	}

	@Override
	public final String toString() {
		if (name == null) {
			return new StringBuilder("Animation #").append(id).toString();
		}
		return name;
	}

}
