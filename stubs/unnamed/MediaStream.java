// Stand-in for the EXIF reader's seekable byte-ordered input stream (inlined, renamed): bytes held in memory,
// read in order and repositioned with seek().
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only raw byte reads and seek are offered, with no byte order kept, unlike the EXIF reader's
 * stream, which reads multi-byte values in a settable byte order.
 */
public class MediaStream extends InputStream {
    public final ByteArrayInputStream stream;
    public final int length;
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
}
