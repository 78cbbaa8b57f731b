package unnamed;

// Wraps a microphone chunk as the payload of a binary WebSocket frame.
public final class FrameCodec {
    private FrameCodec() {
    }

    public static z7 encode(byte[] pcm) {
        return z7.of(pcm, 0, pcm.length);
    }
}
