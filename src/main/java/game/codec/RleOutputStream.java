package game.codec;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Custom compression for level files.
 * 
 * Bytes are stored in blocks.  Each block is preceded by the block's 
 * length in bytes, low byte first.
 * A counter above <code>0x80</code> repeats the following byte
 * (counter - <code>0x80</code>) times.
 * Other bytes are preceded by a counter of how many follow; maximum counter is <code>7Eh</code>.
 * A counter of <code>0</code> precedes the last byte of a block.
 */
public final class RleOutputStream extends FileOutputStream {

    public RleOutputStream(final File file) throws FileNotFoundException {
        super(file);
    }

    public final void writeCompressed(final byte[] unc) throws IOException {
        encodeRle(unc);
    }

    /**
     * Only the low 8 bits of each int are kept.
     */
    public final void writeCompressedInts(final int[] data) throws IOException {
        final byte[] unc = new byte[data.length];
        for (int i = 0; i < unc.length; i++) {
            unc[i] = (byte) data[i];
        }
        encodeRle(unc);
    }

    private void encodeRle(final byte[] unc) throws IOException {

        byte cont = 0;
        final LinkedList<Byte> list = new LinkedList<Byte>();

        // The last byte is never encoded in this loop. It always goes out behind a 0 counter, so
        // the input must hold at least one byte.
        for (int i = 0; i < unc.length-1; i++) {
            int run = 0;

            if (unc[i] == unc[i+1]) {
                // Array of equal data.
                while (unc[i] == unc[i+1]) {
                    run++;
                    i++;
                    if (i == unc.length-1) {
                        // The final byte is held back for the terminating 0 pair, so the run gives
                        // it up.
                        run--;
                        break;
                    }
                    // The cap keeps the counter at or below 0xFF, which is 0x7F copies.
                    if (run == 0x7E) {
                        break;
                    }
                }
                // Here run counts repeats after the first byte, so the total copies are run+1. For
                // example, AAA followed by B gives 0x83 A.
                cont = (byte) (run+0x81);
                // A one-copy run is written as a literal count of 1, which decodes to the same
                // single byte.
                if (cont == (byte) 0x81) {
                    cont = 1;
                }
                list.add(cont);
                list.add(unc[i]);
            } else {
                // Array of differing data.
                final int pos = i;
                // The literal stretch stops before a byte that starts a run, or at the last byte.
                while (unc[i] != unc[i+1]) {
                    run++;
                    i++;
                    if (i == unc.length-1) {
                        break;
                    }
                    if (run == 0x7E) {
                        break;
                    }
                }
                cont = (byte) run;
                list.add(cont);
                for (int j = pos; j < i; j++) {
                    list.add(unc[j]);
                }
                // This step undoes the outer loop's increment, so the byte at i starts the next
                // group.
                i--;
            }
        }
        list.add((byte) 0);
        list.add(unc[unc.length-1]);
        writeBlock(list);
    }

    /**
     * Writes Bytes to file as a block.
     * 
     * @param list
     *        Byte List to be written.
     */
    private void writeBlock(final LinkedList<Byte> list) throws IOException {
        // The block length is written as 16 bits, low byte first.
        write(list.size() % 0x100);
        write(list.size() / 0x100);

        int i = 0;
        final byte[] output = new byte[list.size()];
        while (!list.isEmpty()) {
            output[i] = list.pop();
            i++;
        }
        write(output);
    }

}
