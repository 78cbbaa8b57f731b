// Stand-in for okio.AsyncTimeout over a socket (inlined Okio, renamed): a watchdog closes the socket
// when a call runs past its timeout or deadline.
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SocketTimeout extends Timeout {
    private static final ScheduledExecutorService WATCHDOG = newWatchdog();

    public final Socket socket;
    private ScheduledFuture<?> pending;
    private boolean timedOut;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    private static ScheduledExecutorService newWatchdog() {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "Okio Watchdog");
            thread.setDaemon(true);
            return thread;
        });
        executor.setRemoveOnCancelPolicy(true);
        return executor;
    }

    /**
     * Unlike okio's AsyncTimeout, which throws on an enter() that has no matching exit(), this
     * enter() makes no such check.
     */
    public final synchronized void enter() {
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        long remaining = timeoutNanos;
        if (hasDeadline) {
            long untilDeadline = deadlineNanoTime() - System.nanoTime();
            remaining = timeoutNanos == 0L ? untilDeadline : Math.min(timeoutNanos, untilDeadline);
        }
        timedOut = false;
        pending = WATCHDOG.schedule(this::fire, Math.max(0L, remaining), TimeUnit.NANOSECONDS);
    }

    // Returns true if the watchdog fired while the call was running.
    public final synchronized boolean exit() {
        ScheduledFuture<?> future = pending;
        pending = null;
        if (future != null) {
            future.cancel(false);
        }
        boolean result = timedOut;
        timedOut = false;
        return result;
    }

    private void fire() {
        synchronized (this) {
            if (pending == null) {
                return;
            }
            timedOut = true;
        }
        timedOut();
    }

    protected void timedOut() {
        try {
            socket.close();
        } catch (Exception ignored) {
            // The socket is being abandoned anyway.
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new SocketTimeoutException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
