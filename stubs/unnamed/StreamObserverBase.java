// Stand-in for the base of a frame's per-stream result observer (inlined, renamed): the channel results are offered to.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class StreamObserverBase {
    public final LinkedBlockingQueue<Object> channel = new LinkedBlockingQueue<>();
}
