// Stand-in for the EXIF reader's seekable byte-ordered input stream (inlined, renamed): bytes held in memory,
// read in order and repositioned with seek().
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class MediaStream extends InputStream {
    public final ByteArrayInputStream stream;
    public final int length;
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    public int position;

    public MediaStream(byte[] data) {
        this.stream = new ByteArrayInputStream(data);
        this.length = data.length;
        this.stream.mark(data.length);
    }

    public MediaStream(InputStream input) throws IOException {
        this(readAll(input));
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = input.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    public void seek(long offset) throws IOException {
        if (offset < 0 || offset > length) {
            throw new IOException("Invalid seek position " + offset);
        }
        stream.reset();
        stream.skip(offset);
        position = (int) offset;
    }

    @Override
    public int read() throws IOException {
        int b = stream.read();
        if (b >= 0) {
            position++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int n = stream.read(buffer, offset, count);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    @Override
    public int available() {
        return stream.available();
    }

    public int readInt() throws IOException {
        int b1 = read(), b2 = read(), b3 = read(), b4 = read();
        if ((b1 | b2 | b3 | b4) < 0) {
            throw new java.io.EOFException();
        }
        return byteOrder == ByteOrder.LITTLE_ENDIAN
                ? (b4 << 24) | (b3 << 16) | (b2 << 8) | b1
                : (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
    }

    public int readUnsignedShort() throws IOException {
        int b1 = read(), b2 = read();
        if ((b1 | b2) < 0) {
            throw new java.io.EOFException();
        }
        return byteOrder == ByteOrder.LITTLE_ENDIAN ? (b2 << 8) | b1 : (b1 << 8) | b2;
    }
}
