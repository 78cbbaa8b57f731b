// Stand-in for kotlinx CompletableDeferred / unlimited Channel as the camera code uses them: complete once
// (value or failure), listeners hear the outcome; send queues events for a receiver.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BiConsumer;

public final class FrameResult {
    public final Object lock = new Object();
    public final CountDownLatch done = new CountDownLatch(1);
    public final LinkedBlockingQueue events = new LinkedBlockingQueue();
    public final List<BiConsumer<Object, Throwable>> listeners = new ArrayList<>();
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
        List<BiConsumer<Object, Throwable>> toRun;
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            value = result;
            failure = error;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        done.countDown();
        for (BiConsumer<Object, Throwable> listener : toRun) {
            listener.accept(result, error);
        }
        return true;
    }

    public boolean isCompleted() {
        synchronized (lock) {
            return completed;
        }
    }

    // Runs at once when already complete, else when it completes.
    public void invokeOnCompletion(BiConsumer<Object, Throwable> listener) {
        synchronized (lock) {
            if (!completed) {
                listeners.add(listener);
                return;
            }
        }
        listener.accept(value, failure);
    }

    public Object await() throws InterruptedException, ExecutionException {
        done.await();
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    public Object getCompleted() {
        synchronized (lock) {
            if (!completed) {
                throw new IllegalStateException("This job has not completed yet");
            }
            if (failure != null) {
                throw new IllegalStateException(failure);
            }
            return value;
        }
    }

    public boolean send(Object event) {
        return events.offer(event);
    }

    public Object poll() {
        return events.poll();
    }
}
