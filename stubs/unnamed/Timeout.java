// Stand-in for okio.Timeout (inlined Okio).
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final Timeout NONE = new Timeout() {
        @Override
        public Timeout timeout(long timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public void throwIfReached() {
        }
    };

    private long timeoutNanos;
    /**
     * Nothing here sets hasDeadline, unlike okio's Timeout, which has deadlineNanoTime(long), so
     * deadlineNanoTime() always throws and throwIfReached checks only interruption.
     */
    private boolean hasDeadline;
    private long deadlineNanoTime;

    public Timeout timeout(long timeout, TimeUnit unit) {
        if (timeout < 0L) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public final long timeoutNanos() {
        return timeoutNanos;
    }

    public final boolean hasDeadline() {
        return hasDeadline;
    }

    public final long deadlineNanoTime() {
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }

    public final Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
