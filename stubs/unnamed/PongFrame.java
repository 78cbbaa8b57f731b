// Stand-in for okio.ByteString with its Companion (inlined Okio, renamed); same concept as z7.
package unnamed;

public final class PongFrame extends z7 {
    public static final PongFrame Companion = new PongFrame(new byte[0]);
    public static final PongFrame EMPTY = Companion;

    public PongFrame(byte[] data) {
        super(data);
    }
}
