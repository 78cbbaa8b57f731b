/*
 * Checked exception for a rate-limited reply; its two constructors differ only in whether a retry
 * hint is kept.
 */
package unnamed;

// The server answered 429; retryAfterSeconds is its hint (or the caller's default), null if none.
public final class RateLimitedException extends Exception {
    /**
     * Null when no hint was given. RequestTask then waits 30 seconds, and it clamps any hint to
     * between 3 and 3600.
     */
    public final Long retryAfterSeconds;

    public RateLimitedException() {
        super("SEMARU rate limit reached.");
        this.retryAfterSeconds = null;
    }

    public RateLimitedException(long retryAfterSeconds) {
        super("SEMARU rate limit reached.");
        this.retryAfterSeconds = retryAfterSeconds;
    }
}
