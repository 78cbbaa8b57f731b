/*
 * Runs one of two release actions when a frame is handed in: kind 0 closes a stored image,
 * ignoring the first constructor argument, and kind 1 counts one frame as released on a reader and
 * may close that reader.
 */
package unnamed;

import androidx.camera.core.ImageProcessingUtil;

public final class ReleaseTask implements ThrowingConsumer {
    public final int kind;
    public final Object target;

    public ReleaseTask(ClosableImage source, ClosableImage image) {
        this.kind = 0;
        this.target = image;
    }

    @Override
    public final void accept(ImageFrame frame) throws Exception {
        switch (this.kind) {
            case 0: {
                AutoCloseable image = (ClosableImage) this.target;
                // Forces initialization of the image processing utility class.
                int loaded = ImageProcessingUtil.a;
                image.close();
                return;
            }
            default: {
                CountingImageReader reader = (CountingImageReader) this.target;
                FrameCloseListener listener;
                // Decrement and close check share the reader's lock, so the reader closes when it
                // is already marked closed and this release takes the open count to zero.
                synchronized (reader.lock) {
                    int remaining = --reader.openCount;
                    if (reader.closed && remaining == 0) {
                        reader.close();
                    }
                    listener = (FrameCloseListener) reader.closeListener;
                }
                // The listener is read under the lock but called after leaving it, so it runs
                // without holding reader.lock.
                if (listener != null) {
                    listener.accept(frame);
                }
                return;
            }
        }
    }

    public ReleaseTask(CountingImageReader reader) {
        this.kind = 1;
        this.target = reader;
    }
}
