// Stand-in for okio.ByteString (inlined Okio, renamed z7): an immutable byte sequence; c = size, l = toByteArray.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class z7 {
    public final byte[] data;

    public z7(byte[] data) {
        this.data = data;
    }

    public static z7 of(byte[] bytes, int offset, int count) {
        return new z7(Arrays.copyOfRange(bytes, offset, offset + count));
    }

    public static z7 encodeUtf8(String text) {
        return new z7(text.getBytes(StandardCharsets.UTF_8));
    }

    public final int c() {
        return data.length;
    }

    public final byte[] l() {
        return data.clone();
    }

    public final String hex() {
        char[] digits = "0123456789abcdef".toCharArray();
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = digits[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = digits[data[i] & 0xf];
        }
        return new String(out);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof z7 && Arrays.equals(((z7) other).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
