/*
 * Wraps every byte of a PCM array, from offset 0 to its length, in an okio ByteString.
 */
package unnamed;

import okio.ByteString;


// Wraps a microphone chunk as the payload of a binary WebSocket frame.
public final class FrameCodec {
    private FrameCodec() {
    }

    public static ByteString encode(byte[] pcm) {
        return ByteString.of(pcm, 0, pcm.length);
    }
}
