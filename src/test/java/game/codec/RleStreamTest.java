/*
 * Pins down the run-length format of RleOutputStream and RleInputStream. write encodes each given
 * array as one compressed block in a temporary file, and RleInputStream reads the blocks back in
 * order. As the expected bytes show, a block starts with a two-byte little-endian length of the
 * compressed bytes that follow. Within a block, a counter with the high bit set repeats the next
 * byte count & 0x7F times, a counter from 1 to 127 is followed by that many literal bytes, and a 0
 * counter is followed by the single last byte.
 */
package game.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RleStreamTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(byte[]... blocks) throws IOException {
		File f = tmp.newFile();
		RleOutputStream out = new RleOutputStream(f);
		for (byte[] b : blocks) {
			out.writeCompressed(b);
		}
		out.close();
		return f;
	}

	@Test
	public void runsAndLiteralsAreEncodedAsCountersAndEndOnAZeroPair() throws IOException {
		File f = write(new byte[] { 7, 7, 7, 1, 2, 3 });
		// 3 x 7 as 0x83 7, the literals 1 2 as count 2, the last byte behind a 0 counter
		assertArrayEquals(new byte[] { 7, 0, (byte) 0x83, 7, 2, 1, 2, 0, 3 }, Files.readAllBytes(f.toPath()));
	}

	@Test
	public void longRunsAndLongLiteralStretchesComeBackUnchanged() throws IOException {
		byte[] runs = new byte[1000];
		byte[] literals = new byte[300];
		for (int i = 0; i < literals.length; i++) {
			literals[i] = (byte) i;
		}
		// 1000 zeros need several run counters of at most 127 each, and the final 5 becomes the
		// last byte after the 0 counter. The 300 distinct bytes likewise need several literal
		// counters.
		runs[999] = 5;
		byte[] single = { 42 };
		RleInputStream in = new RleInputStream(write(runs, literals, single));
		assertArrayEquals(runs, in.readBytes());
		assertArrayEquals(literals, in.readBytes());
		// A one-byte block gives one int, the byte's value.
		int[] ints = in.readInts();
		assertEquals(1, ints.length);
		assertEquals(42, ints[0]);
		// end of file gives no block
		assertNull(in.readBytes());
		in.close();
	}

	@Test
	public void skipHeaderAndSkipBlockPassOverTheirBytes() throws IOException {
		File f = tmp.newFile();
		RleOutputStream out = new RleOutputStream(f);
		// 39 raw, uncompressed bytes, which skipHeader passes over.
		out.write(new byte[39]);
		out.writeCompressed(new byte[] { 1, 2 });
		out.writeCompressed(new byte[] { 9, 9, 9 });
		out.close();
		RleInputStream in = new RleInputStream(f);
		in.skipHeader();
		// 4 is the compressed length of { 1, 2 }: counter 1, byte 1, counter 0, byte 2.
		assertEquals(4, in.skipBlock());
		assertArrayEquals(new byte[] { 9, 9, 9 }, in.readBytes());
		try {
			// At end of file skipBlock throws, while readBytes gives null.
			in.skipBlock();
			fail("no block left to skip");
		} catch (IOException expected) {
		}
		in.close();
	}

	@Test(expected = IOException.class)
	public void aLiteralCountRunningPastTheBlockIsRejected() throws IOException {
		File f = tmp.newFile();
		FileOutputStream out = new FileOutputStream(f);
		// The length says 3, but counter 5 asks for five literals when only two bytes are left in
		// the block.
		out.write(new byte[] { 3, 0, 5, 1, 2 });
		out.close();
		RleInputStream in = new RleInputStream(f);
		try {
			in.readBytes();
		} finally {
			in.close();
		}
	}
}
