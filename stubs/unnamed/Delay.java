// Stand-in for the close-with-timeout owner: await(timeout, force, continuation) closes its resource and
// reports whether that happened in time. Nothing suspends here, so it finishes at once.
package unnamed;

public class Delay {
    public final AutoCloseable resource;
    public boolean closed;

    public Delay(AutoCloseable resource) {
        this.resource = resource;
    }

    public Object await(long timeoutMillis, boolean force, Object continuation) {
        synchronized (this) {
            if (closed) {
                return Boolean.TRUE;
            }
            closed = true;
        }
        try {
            if (resource != null) {
                resource.close();
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
