// Stand-in for camera-pipe's closeable output wrapper: holds an output handle and closes it through its closer;
// unwrap() gives the wrapper that owns the close.
package unnamed;

public class ClosableWrapper implements ResultHandle, AutoCloseable {
    public final ResultHandle handle;
    public final HandleCloser closer;
    public boolean closed;

    public ClosableWrapper(ResultHandle handle, HandleCloser closer) {
        this.handle = handle;
        this.closer = closer;
    }

    public ClosableWrapper unwrap() {
        return this;
    }

    @Override
    public Object get(Object key) {
        if (key instanceof ClassKeys.Key && ((ClassKeys.Key) key).type.isInstance(this)) {
            return this;
        }
        return handle.get(key);
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        closer.close();
    }
}
