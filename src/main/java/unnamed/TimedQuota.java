/*
 * Immutable holder for a count, an okio ByteString and a long expiry value, with no validation.
 */
package unnamed;

import okio.ByteString;

public final class TimedQuota {
    public final int count;
    public final ByteString unit;
    public final long expiresAt;

    public TimedQuota(int count, ByteString unit, long expiresAt) {
        this.count = count;
        this.unit = unit;
        this.expiresAt = expiresAt;
    }
}
