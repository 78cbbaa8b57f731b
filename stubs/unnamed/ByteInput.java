// Stand-in for an InputStream-like byte source (inlined, renamed).
package unnamed;

import java.io.IOException;

public interface ByteInput {

    // Reads up to count bytes into buffer at offset; returns the number read, or -1 at the end.
    int read(byte[] buffer, int offset, int count) throws IOException;
}
