/*
 * Adapts a MediaStream to the platform MediaDataSource. It tracks the stream position itself and
 * seeks only when a read asks for a different offset. getSize reports -1 for an unknown size, and
 * close does nothing. After an IOException or a failed read the position becomes -1, which forces
 * a seek on the next read.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class CallbackMediaDataSource extends MediaDataSource {
    public final MediaStream source;
    public long position;

    public CallbackMediaDataSource(MediaStream source) {
        this.source = source;
    }

    public final void close() {
    }

    public final long getSize() {
        return -1;
    }

    /**
     * Example with position 100 and 50 bytes available: offset 120 seeks to 120, while offset 200
     * returns -1 because 200 is not below 100 plus 50.
     */
    public final int readAt(long offset, byte[] buffer, int bufferOffset, int size) {
        InputStream inputStream = this.source.stream;
        if (size == 0) {
            return 0;
        }
        try {
            if (offset >= 0) {
                long current = this.position;
                if (current != offset) {
                    if (current < 0 || offset < (((long)inputStream.available()) + current)) {
                        this.source.seek(offset);
                        this.position = offset;
                    } else {
                        return -1;
                    }
                }
                // Never asks the stream for more than it reports as available. A stream that
                // reports none is read as asked, so it can deliver bytes or its end.
                if (size > inputStream.available() && inputStream.available() > 0) {
                    size = inputStream.available();
                }
                int read = this.source.read(buffer, bufferOffset, size);
                if (read >= 0) {
                    // Advancing by the bytes read keeps position equal to the stream offset, so
                    // the next sequential read needs no seek.
                    this.position += (long)read;
                    return read;
                }
            } else {
                return -1;
            }
        } catch (IOException ignored) {
        }
        this.position = -1;
        return -1;
    }
}
