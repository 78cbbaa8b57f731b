// Stand-in for kotlinx CompletableDeferred / unlimited Channel as the camera code uses them: completes once
// (value or failure); send queues events for a receiver.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public final class FrameResult {
    public final Object lock = new Object();
    public final LinkedBlockingQueue events = new LinkedBlockingQueue();
    public boolean completed;
    public Object value;
    public Throwable failure;

    public boolean complete(Object result) {
        return finish(result, null);
    }

    public boolean completeExceptionally(Throwable error) {
        return finish(null, error);
    }

    public boolean finish(Object result, Throwable error) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            value = result;
            failure = error;
            return true;
        }
    }

    public boolean send(Object event) {
        return events.offer(event);
    }
}
