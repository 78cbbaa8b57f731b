// Stand-in for okhttp's WebSocketWriter (inlined OkHttp): writes masked client frames to the socket.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import okio.ByteString;

public final class WebSocketWriter {
    public static final int OPCODE_TEXT = 1;
    public static final int OPCODE_CONTROL_CLOSE = 8;
    public static final int OPCODE_CONTROL_PONG = 10;

    private final OutputStream sink;
    private final Random random;
    private boolean writerClosed;

    public WebSocketWriter(OutputStream sink, Random random) {
        this.sink = sink;
        this.random = random;
    }

    // Writes a control frame (ping 9, pong 10) with a payload of at most 125 bytes.
    public final void send(int opcode, ByteString payload) throws IOException {
        if (payload.size() > 125) {
            throw new IllegalArgumentException("Payload size must be less than or equal to 125");
        }
        writeFrame(opcode, payload.toByteArray());
    }

    public final void writeClose(int code, String reason) throws IOException {
        Buffer buffer = new Buffer();
        if (code != 0 || reason != null) {
            if (code != 0) {
                String error = RealWebSocket.closeCodeError(code);
                if (error != null) {
                    throw new IllegalArgumentException(error);
                }
            }
            buffer.writeShort(code);
            if (reason != null) {
                buffer.writeUtf8(reason);
            }
        }
        try {
            writeFrame(OPCODE_CONTROL_CLOSE, buffer.readByteArray(buffer.size));
        } finally {
            writerClosed = true;
        }
    }

    public final void writeMessageFrame(int opcode, ByteString data) throws IOException {
        // The payload always goes out uncompressed with no RSV1 bit, whereas OkHttp's writer
        // deflates large messages when per-message compression was negotiated.
        writeFrame(opcode, data.toByteArray());
    }

    private synchronized void writeFrame(int opcode, byte[] payload) throws IOException {
        if (writerClosed) {
            throw new IOException("closed");
        }
        int length = payload.length;
        int headerLength = 2 + (length <= 125 ? 0 : length <= 0xffff ? 2 : 8) + 4;
        byte[] frame = new byte[headerLength + length];
        int pos = 0;
        frame[pos++] = (byte) (0x80 | opcode);
        if (length <= 125) {
            frame[pos++] = (byte) (0x80 | length);
        } else if (length <= 0xffff) {
            frame[pos++] = (byte) (0x80 | 126);
            frame[pos++] = (byte) (length >>> 8);
            frame[pos++] = (byte) length;
        } else {
            frame[pos++] = (byte) (0x80 | 127);
            long longLength = length;
            for (int shift = 56; shift >= 0; shift -= 8) {
                frame[pos++] = (byte) (longLength >>> shift);
            }
        }
        byte[] maskKey = new byte[4];
        random.nextBytes(maskKey);
        System.arraycopy(maskKey, 0, frame, pos, 4);
        pos += 4;
        for (int i = 0; i < length; i++) {
            frame[pos + i] = (byte) (payload[i] ^ maskKey[i & 3]);
        }
        sink.write(frame);
        sink.flush();
    }
}
