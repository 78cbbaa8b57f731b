/*
 * Holds a retry delay in nanoseconds and converts it to whole milliseconds.
 */
package unnamed;

// A retry delay, in nanoseconds.
public final class BackoffDelay {
    public final long nanos;

    public BackoffDelay(long nanos) {
        this.nanos = nanos;
    }

    public long toMillis() {
        // Integer division truncates, so 1,999,999 ns gives 1 ms.
        return nanos / 1000000L;
    }
}
