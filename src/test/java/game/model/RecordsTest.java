/*
 * Tests the byte records behind Creature, Movement and AttackLink without any files. Each is built
 * from a hand-filled block, read through its getters, changed with its setters and encoded again
 * with toBytes. A creature block holds 127 records of 32 bytes and a movement block 16 records of
 * 512 bytes; blocks of other sizes throw CodedException. AttackLink is read from a 598-byte frame
 * and here stands for a sound.
 */
package game.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.CodedException;
import app.sprite.Animation;
import java.awt.Point;

import org.junit.Test;

public class RecordsTest {

	/**
	 * Only animations 0 to 2 exist, so any higher index has none.
	 */
	private final Animation[] animations = { new Animation(0, null), new Animation(1, null), new Animation(2, null) };

	@Test
	public void aCreatureReadsItsOwnRecordAndKeepsTheBytesNobodyNames() throws Exception {
		byte[] block = new byte[127 * 32];
		for (int i = 0; i < 32; i++) {
			// Record 2 starts at 2 * 32 = 64. Each of its bytes gets 100 + i, so bytes nobody sets
			// can be traced; byte 31 holds 131.
			block[2 * 32 + i] = (byte) (100 + i);
		}
		// Byte 4 = 1 picks animation 1 for slot 0. Byte 10 = 2 reads as sounds[1], so that byte
		// holds the index plus one. Bytes 14 and 16 hold the shot animations, where 99 is past the
		// three animations. Byte 18 is a bit set, and its bit 1 marks slot 1 explosive.
		block[2 * 32 + 4] = 1;
		block[2 * 32 + 10] = 2;
		block[2 * 32 + 14] = 2;
		block[2 * 32 + 16] = 99;
		block[2 * 32 + 18] = 2;
		AttackLink[] sounds = { new AttackLink(0, new byte[598]), new AttackLink(1, new byte[598]) };
		Creature c = new Creature(2, null, block, animations, sounds);
		assertEquals("Event #2", c.toString());
		assertEquals(animations[1], c.getAnimation(0));
		assertEquals(sounds[1], c.getSound());
		assertEquals(animations[2], c.getShotAnimation(0));
		// an index past the animations has none
		assertNull(c.getShotAnimation(1));
		assertEquals(true, c.isExplosive(1));
		c.setSound(null);
		c.setExplosive(0, true);
		c.setExplosive(1, false);
		c.setAttackAnimation(1, animations[2]);
		// Names keep at most 15 characters.
		c.setName("A name longer than fifteen");
		assertEquals("A name longer t", c.getName());
		byte[] bytes = c.toBytes();
		// The null sound is written as 0. Slot 0 on and slot 1 off leaves only bit 0, so byte 18
		// is 1. Attack animation 1 lands in byte 7.
		assertEquals(0, bytes[10]);
		assertEquals(1, bytes[18]);
		assertEquals(2, bytes[7]);
		// Byte 31 keeps its 131, and getValue reads it unsigned.
		assertEquals((byte) 131, bytes[31]);
		assertEquals(131, c.getValue(31));
	}

	@Test(expected = CodedException.class)
	public void aCreatureBlockOfTheWrongSizeIsRejected() throws Exception {
		// A single 32-byte record is not a whole block of 127 records.
		new Creature(0, null, new byte[32], animations, new AttackLink[0]);
	}

	@Test
	public void movementPointsAreSignedPairsAfterTheCount() throws Exception {
		byte[] block = new byte[16 * 512];
		// Record 1 starts at byte 512. Byte 512 is the point count, followed by signed x, y byte
		// pairs, here (-3, 4) and (5, -6).
		block[512] = 2;
		block[513] = -3;
		block[514] = 4;
		block[515] = 5;
		block[516] = -6;
		Movement m = new Movement(1, block);
		assertEquals("Movement #1", m.toString());
		assertEquals(2, m.getCount());
		// (5, -6) is point 1. (4, -3) mixes halves of two pairs, so it is not found and gives -1.
		assertEquals(1, m.indexAt(new Point(5, -6)));
		assertEquals(-1, m.indexAt(new Point(4, -3)));
		// Setting index 2, which equals the count, adds a third point. After point 1 is removed
		// the count is 2, and the bytes are 2, (-1, -1), (7, 8), then zeros.
		m.setPoint(2, new Point(7, 8));
		m.setPoint(0, new Point(-1, -1));
		m.removePoint(1);
		assertEquals(2, m.getCount());
		byte[] bytes = m.toBytes();
		assertArrayEquals(new byte[] { 2, -1, -1, 7, 8, 0, 0 }, java.util.Arrays.copyOf(bytes, 7));
		m.clear();
		assertEquals(0, m.getCount());
		assertEquals(-1, m.indexAt(new Point(7, 8)));
	}

	@Test(expected = CodedException.class)
	public void aMovementBlockOfTheWrongSizeIsRejected() throws Exception {
		// 512 bytes is one record, not sixteen.
		new Movement(0, new byte[512]);
	}

	@Test
	public void aSoundHasASignedPitchAndANineByteNameSlot() {
		byte[] frame = new byte[598];
		// Sound 3's pitch sits at 153 + 2 * 3, low byte first, so FE FF reads as the signed 16-bit
		// value -2.
		frame[153 + 2 * 3] = (byte) 0xFE;
		frame[153 + 2 * 3 + 1] = (byte) 0xFF;
		// Name slots are 9 bytes each from offset 217: a length byte, then up to 8 characters.
		frame[217 + 9 * 3] = 4;
		System.arraycopy("Boom".getBytes(), 0, frame, 217 + 9 * 3 + 1, 4);
		AttackLink sound = new AttackLink(3, frame);
		assertEquals(-2, sound.getPitch());
		assertEquals("Boom", sound.toString());
		// Sound 4's slot is empty in the same frame, so toString falls back to its number.
		assertEquals("Sound #4", new AttackLink(4, frame).toString());
		sound.setName("Explosion");
		// A name longer than 8 characters is cut to 8.
		assertEquals("Explosio", sound.getName());
	}
}
