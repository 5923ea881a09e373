/*
 * Decodes the level file's RLE blocks. Each block starts with a 16-bit little-endian length.
 * Inside, a counter above 128 repeats the next byte counter − 128 times, 1 to 127 prefix that many
 * literal bytes, and 0 prefixes the block's final byte. readBytes and readInts decode one block
 * each, and the skip methods pass over the header or a whole block.
 */
package game.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Reads run-length encoded blocks from level files.
 */
public final class RleInputStream extends FileInputStream {

    public RleInputStream(final File file) throws FileNotFoundException {
        super(file);
    }

    private LinkedList<Byte> readRleBlock() throws IOException {
        // At end of file both reads return −1, making the length −1 and the block missing.
        final int length = read() | (read() << 8);
        if (length <= 0) {
            return null;
        }
        final byte[] input = new byte[length];
        read(input);
        final LinkedList<Byte> output = new LinkedList<Byte>();
        int j = 0;
        for (j = 0; j < input.length; j++) {
            // Bytes 0x83, 0x41 expand to three 0x41 bytes.
            if ((input[j] & 0xFF) > 128) {
                if (j + 1 >= input.length) {
                    throw new IOException("Invalid RLE block");
                }
                for (int i = 0; i < (input[j] & 0xFF) - 128; i++) {
                    output.add(input[j + 1]);
                }
                j++;
            } else {
                // The terminator ends decoding, leaving j on the block's last byte.
                if (input[j] == 0) {
                    j++;
                    if (j >= input.length) {
                        throw new IOException("Invalid RLE block");
                    }
                    output.add(input[j]);
                    break;
                } else {
                    // Bytes 0x02, a, b copy a and b. The check rejects counts running past the
                    // block.
                    if (j + input[j] >= input.length) {
                        throw new IOException("Invalid RLE block");
                    }
                    int i = 0;
                    for (i = 0; i < input[j]; i++) {
                        output.add(input[j + i + 1]);
                    }
                    j += i;
                }
            }
        }
        // A well-formed block ends exactly at its terminator. A terminator at index 1 with bytes
        // still remaining yields null instead of an error.
        if (j != input.length - 1) {
            if (j == 1) {
                return null;
            }
            throw new IOException("Invalid RLE block");
        }
        return output;
    }

    /**
     * Returns null for a zero-length or missing block.
     */
    public final byte[] readBytes() throws IOException {
        final LinkedList<Byte> block = readRleBlock();
        if (block != null) {
            final byte[] output = new byte[block.size()];
            int i = 0;
            while (!block.isEmpty()) {
                final Byte b = block.pop();
                output[i] = b;
                i++;
            }
            return output;
        }
        return null;
    }
    
    public final int[] readInts() throws IOException {
        final LinkedList<Byte> block = readRleBlock();
        if (block != null) {
            final int[] output = new int[block.size()];
            int i = 0;
            while (!block.isEmpty()) {
                final Byte b = block.pop();
                // Bytes are unsigned here, so 0xFF becomes 255.
                output[i] = b & 0xFF;
                i++;
            }
            return output;
        }
        return null;
    }

    /**
     * Skips the 39-byte file header (35 + 4) that GameWriter writes.
     */
    public final void skipHeader() throws IOException {
        skip(35+4);
    }

    /**
     * Returns the skipped length and throws at end of file or on a zero length.
     */
    public final int skipBlock() throws IOException {
        final int length = read() | (read() << 8);
        if (length <= 0) {
            throw new IOException("RLE block could not be skipped.");
        }
        skip(length);
        return length;
    }
}
