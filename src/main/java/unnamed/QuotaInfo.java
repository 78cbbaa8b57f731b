/*
 * Value type for one quota. equals, hashCode and toString all use both fields, so two infos are
 * equal when both values match, with nulls included.
 */
package unnamed;

import java.util.Objects;

// What is left of one allowance (milliseconds for conversation, a count otherwise) and the limit
// it counts against; either may be unknown (null).
public final class QuotaInfo {
    /**
     * Null means unknown; for example, new QuotaInfo(null, 60L) has a limit but no remaining
     * value.
     */
    public final Long remainingMs;
    public final Long limit;

    public QuotaInfo(Long remainingMs, Long limit) {
        this.remainingMs = remainingMs;
        this.limit = limit;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof QuotaInfo)) {
            return false;
        }
        QuotaInfo quota = (QuotaInfo) other;
        // Objects.equals compares the boxed values and treats two nulls as equal.
        return Objects.equals(remainingMs, quota.remainingMs) && Objects.equals(limit, quota.limit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(remainingMs, limit);
    }

    @Override
    public String toString() {
        return "QuotaInfo(remainingMs=" + remainingMs + ", limit=" + limit + ")";
    }
}
