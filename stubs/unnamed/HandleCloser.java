// Stand-in for the closer of an output handle: closes the handle when it is AutoCloseable.
package unnamed;

public final class HandleCloser {
    public final ResultHandle handle;

    public HandleCloser(ResultHandle handle) {
        this.handle = handle;
    }

    public void close() {
        if (handle instanceof AutoCloseable) {
            try {
                ((AutoCloseable) handle).close();
            } catch (Exception ignored) {
            }
        }
    }
}
