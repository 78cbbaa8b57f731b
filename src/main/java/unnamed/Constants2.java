package unnamed;

// Bytes 00 00 00 ff ff decoded from hex.
public abstract class Constants2 {
    /**
     * Assigned once, when the class is initialised.
     */
    public static final PongFrame DEFAULT_VALUE;

    static {
        PongFrame companion = PongFrame.Companion;
        DEFAULT_VALUE = HexCodec.decodeHex("000000ffff");
    }
}
