// Stand-in for CameraX SafeCloseImageReaderProxy: counts the images handed out and closes the reader when it is
// closed and the last one came back; closeListener hears each returned image.
package unnamed;

public class CountingImageReader {
    public final Object lock = new Object();
    public final AutoCloseable reader;
    public int openCount;
    public boolean closed;
    public boolean readerClosed;
    public Object closeListener;

    public CountingImageReader(AutoCloseable reader) {
        this.reader = reader;
    }

    // Closes the underlying reader once; later calls do nothing.
    public void close() {
        synchronized (lock) {
            closed = true;
            if (readerClosed || openCount > 0) {
                return;
            }
            readerClosed = true;
        }
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Exception ignored) {
        }
    }
}
