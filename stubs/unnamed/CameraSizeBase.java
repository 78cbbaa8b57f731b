// Stand-in for CameraX DeferrableSurface: a surface of a format and size with termination/close completers,
// started when a session uses it.
package unnamed;

import android.util.Size;

public abstract class CameraSizeBase {
    public final Object lock = new Object();
    public final int format;
    public final Size size;
    public ValueCompleter terminationCompleter;
    public ValueCompleter closeCompleter;
    public int useCount;
    public boolean closed;

    public CameraSizeBase(int format, Size size) {
        this.format = format;
        this.size = size;
    }

    public abstract ListenableFuture getFormat();

    // Marks the surface in use; throws when it is already closed.
    public void start() {
        synchronized (lock) {
            if (closed) {
                throw new UnquotedStringException(0, "DeferrableSurface already closed.");
            }
            useCount++;
        }
    }
}
