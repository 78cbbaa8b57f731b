// Stand-in for okio's ByteString.Companion.decodeHex (inlined Okio, renamed).
package unnamed;

public final class HexCodec {
    private HexCodec() {
    }

    public static PongFrame decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: " + hex);
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Unexpected hex string: " + hex);
            }
            result[i] = (byte) ((high << 4) + low);
        }
        return new PongFrame(result);
    }
}
