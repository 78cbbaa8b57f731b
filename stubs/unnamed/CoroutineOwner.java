// Stand-in for camera-pipe's capture sequence owner: pending captures in submit order, a tracker counting the
// in-flight ones, and the suspend entry invoke(...) that submits a capture.
package unnamed;

import kotlin.Unit;

public class CoroutineOwner {
    public final Object lock = new Object();
    public final TaskDeque pending = new TaskDeque();
    public final Tracker tracker = new Tracker();

    public static final class Tracker {
        public volatile int count;

        public synchronized void acquire() {
            count++;
        }

        public synchronized void release() {
            if (count > 0) {
                count--;
            }
        }
    }

    // Records one pending capture; the continuation arguments are unused because nothing suspends here.
    public Object invoke(Object request, Object config, Object tags, Object callback, Object flags, Object continuation) {
        if (request != null) {
            synchronized (lock) {
                pending.add(request);
                tracker.acquire();
            }
        }
        return Unit.INSTANCE;
    }
}
