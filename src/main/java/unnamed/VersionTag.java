/*
 * Holds the two parts of a code that CommonUtils.parseAppToken produces, and the patterns each
 * part is checked against.
 */
package unnamed;

// A pasted activation code. The full form "S1.<token>.<key>" carries both parts; a bare key
// (token null) is recognised only to ask for the full code.
public final class VersionTag {
    /** The key part: 43 base64url characters. */
    public static final PatternMatcher firstPattern = new PatternMatcher("^[A-Za-z0-9_-]{43}$");
    /** The token part: base64url characters. */
    public static final PatternMatcher secondPattern = new PatternMatcher("^[A-Za-z0-9_-]{8,128}$");

    public final String token;
    public final String key;

    public VersionTag(String token, String key) {
        this.token = token;
        this.key = key;
    }

    @Override
    public String toString() {
        // Prints only whether the token is null, never its value, and leaves out the key, so
        // logging this object does not show the code.
        return "VersionTag(token=" + (token == null ? "null" : "…") + ")";
    }
}
