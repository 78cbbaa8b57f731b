/*
 * Presents the payloads of a chain of continuation frames as one byte stream read from a shared
 * buffered input. A read returns bytes of the current frame until its remaining count reaches
 * zero. It then skips that frame's padding and stops if the current flags have the value 4 set.
 * Otherwise it parses the next frame header (length, type, flags, stream id). The new frame must
 * be type 9 on the same stream id, or the read ends with an IOException or a protocol failure.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationFrameSource implements Source {
    public final BufferedInput source;
    public int length;
    public int flags;
    public int streamId;
    /**
     * Bytes of the current frame not yet returned. Zero means the next call must read a new header
     * first.
     */
    public int left;
    /**
     * Padding to skip once the current frame's bytes are used up. It is reset to zero after the
     * skip.
     */
    public int padding;

    public ContinuationFrameSource(BufferedInput source) {
        this.source = source;
    }

    @Override
    public final void close() {
    }

    @Override
    public final Timeout timeout() {
        return this.source.upstream.timeout();
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            int previousStreamId;
            int newStreamId;
            do {
                int remaining = this.left;
                BufferedInput input = this.source;
                if (remaining != 0) {
                    // Reads at most 8192 bytes or what is left of the frame, whichever is less.
                    // For example, 20000 left reads up to 8192 and leaves 11808.
                    long read = input.read(Math.min(8192L, remaining), sink);
                    if (read != -1L) {
                        this.left -= (int) read;
                        return read;
                    }
                    return -1L;
                }
                input.skip(this.padding);
                this.padding = 0;
                // Once a frame has flag value 4 set, every later call returns -1 without touching
                // the input.
                if ((this.flags & 4) != 0) {
                    return -1L;
                }
                previousStreamId = this.streamId;
                this.length = this.left = HexUtils.readLength(input);
                int type = input.readByte() & 0xff;
                this.flags = input.readByte() & 0xff;
                Logger logger = FrameReader.LOGGER;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(FrameLog.formatHeader(true, this.streamId, this.length, type, this.flags));
                }
                // Masking with 0x7fffffff clears the top bit of the 32-bit stream id.
                newStreamId = this.streamId = input.readInt() & 0x7fffffff;
                if (type != 9) {
                    throw new IOException(type + " != TYPE_CONTINUATION");
                }
            } while (newStreamId == previousStreamId);
            Errors.failProtocol("TYPE_CONTINUATION streamId changed");
            return 0L;
        } catch (Throwable thrown) {
            // IOException and any other throwable leave through the rethrow helper unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked exceptions pass through a signature that does not declare them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
