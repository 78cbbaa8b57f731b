/*
 * Each constant holds the same wire string in both code and value. ALL_STATUSES wraps values() in
 * a list once, when the enum initializes.
 */
package unnamed;

// The server's access_status codes, in the order the access panel maps them to messages
// (0 not activated, 1 pending, 2 not activated, 3 period ended, 4 revoked).
public enum AccessStatus {
    UNBOUND("unbound"),
    PENDING("pending"),
    ACTIVE("active"),
    ENDED("ended"),
    REVOKED("revoked");

    public static final AccessStatusSet ALL_STATUSES = new AccessStatusSet(values());

    public final String code;
    public final String value;

    AccessStatus(String code) {
        this.code = code;
        this.value = code;
    }
}
