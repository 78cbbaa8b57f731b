/*
 * Closes a shared resource as soon as any of the four playback callbacks fires. Each callback
 * takes the resource out of the atomic reference with getAndSet(null), so only the first event to
 * arrive closes it, and every later event, on any thread, finds null. Anything close throws is
 * passed on unchecked through rethrow.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Listener that closes the held resource on the first event it receives
 */
public final class CloseOnEventListener implements PlaybackAnalyticsListener {
    public final AtomicReference reference;

    public CloseOnEventListener(AtomicReference reference) {
        this.reference = reference;
    }

    @Override
    public final void onLoadCompleted(CaptureFrame frame, long time, LoadInfo loadEvent) {
        try {
            // The cast fails with ClassCastException if the reference holds an object that is not
            // a Resource.
            AutoCloseable resource = (Resource) this.reference.getAndSet(null);
            if (resource != null) {
                resource.close();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void onVideoInputFormatChanged(CaptureFrame frame, long time, FormatInfo formatInfo) {
        try {
            AutoCloseable resource = (Resource) this.reference.getAndSet(null);
            if (resource != null) {
                resource.close();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void onLoadStarted(CaptureFrame frame, long time, LoadInfo loadEvent) {
        try {
            AutoCloseable resource = (Resource) this.reference.getAndSet(null);
            if (resource != null) {
                resource.close();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline) {
        try {
            // A null timeline throws before the resource is touched, leaving the resource open.
            timeline.getClass();
            AutoCloseable resource = (Resource) this.reference.getAndSet(null);
            if (resource != null) {
                resource.close();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable escapes unchanged; the declared
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
