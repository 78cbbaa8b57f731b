/*
 * Output stream filter that writes ints and shorts as fixed-width raw bytes and passes byte arrays
 * straight to the wrapped stream.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianDataOutput extends FilterOutputStream {

    public final OutputStream out;

    public EndianDataOutput(OutputStream out) {
        super(out);
        this.out = out;
    }

    public final void writeInt(int i) throws IOException {
        // The two ByteOrder constants are distinct, so this test is false and the else branch
        // writes the most significant byte first: 0x01020304 becomes 01 02 03 04.
        if (ByteOrder.BIG_ENDIAN == ByteOrder.LITTLE_ENDIAN) {
            out.write((i) & 0xff);
            out.write((i >>> 8) & 0xff);
            out.write((i >>> 16) & 0xff);
            out.write((i >>> 24) & 0xff);
        } else {
            out.write((i >>> 24) & 0xff);
            out.write((i >>> 16) & 0xff);
            out.write((i >>> 8) & 0xff);
            out.write((i) & 0xff);
        }
    }

    public final void writeShort(short s) throws IOException {
        if (ByteOrder.BIG_ENDIAN == ByteOrder.LITTLE_ENDIAN) {
            out.write((s) & 0xff);
            out.write((s >>> 8) & 0xff);
        } else {
            // Shorts use the same order, and the masks keep 8 bits each, so (short) -2 is written
            // as FF FE.
            out.write((s >>> 8) & 0xff);
            out.write((s) & 0xff);
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        out.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Forwards directly to the wrapped stream instead of FilterOutputStream's per-byte write.
        out.write(buffer, offset, length);
    }
}
