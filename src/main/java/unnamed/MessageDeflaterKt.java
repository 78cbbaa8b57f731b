/*
 * Abstract holder of one shared ByteString constant built by ByteString.decodeHex; it cannot be
 * instantiated directly.
 */
package unnamed;

import okio.ByteString;

// Bytes 00 00 00 ff ff decoded from hex.
public abstract class MessageDeflaterKt {
    /**
     * Assigned once, when the class is initialised.
     */
    public static final ByteString EMPTY_DEFLATE_BLOCK;

    static {
        EMPTY_DEFLATE_BLOCK = ByteString.decodeHex("000000ffff");
    }
}
