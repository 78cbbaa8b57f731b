// Stand-in for a produced frame paired with the request it answers; request.config.closed tells whether the
// receiver is gone.
package unnamed;

public final class FrameEvent {
    public final Sink request;
    public final ClosableImage frame;

    public static final class Sink {
        public final SinkConfig config;

        public Sink(SinkConfig config) {
            this.config = config;
        }
    }

    public static final class SinkConfig {
        public volatile boolean closed;
    }

    public FrameEvent(Sink request, ClosableImage frame) {
        this.request = request;
        this.frame = frame;
    }
}
