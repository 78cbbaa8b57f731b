/*
 * Computes the SHA-256 digest of a byte array and renders it as 64 lowercase hex characters. It
 * also exposes a pattern matching 43-character unpadded base64url strings.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Sha256Hex {
    private static final String HEX = "0123456789abcdef";
    public static final PatternMatcher BASE64URL_NO_PAD = new PatternMatcher("^[A-Za-z0-9_-]{43}$");

    public static String hexDigest(byte[] input) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(input);
        char[] output = new char[digest.length * 2];
        for (int index = 0; index < digest.length; index++) {
            // Masking with 0xff turns a negative byte into 0–255. For example, -1 becomes 255,
            // which gives the hex digits f and f.
            int value = digest[index] & 0xff;
            output[index * 2] = HEX.charAt(value >>> 4);
            output[index * 2 + 1] = HEX.charAt(value & 0x0f);
        }
        return new String(output);
    }

}
