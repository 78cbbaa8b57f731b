/*
 * Lock-guarded registry of listener entries, offered as a PresenceSource. The Object-taking
 * constructor sets up a HashMap from callback to StateObserverWrapper, a CopyOnWriteArraySet of
 * live entries and an AtomicReference holding the state. addListener and removeListener keep the
 * map and the set in step under the lock, and each new entry is told the current state at once.
 * The other constructor stores a scope and a callback and launches a job whose handle goes in
 * tracked. close cancels that job once and then launches a close block on the same scope.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Listener methods cast the fields to the map, set and AtomicReference types set by the state
 * constructor.
 */
public final class StateObservable implements PresenceSource
{
    public final Object lock;
    public int version;
    public int refCount;
    public boolean running;
    public final Object entries;
    public Object tracked;
    public final Object source;

    public StateObservable(TaskScope scope, Callback callback) {
        // Calling getClass on the scope throws NullPointerException for a null scope before any
        // field is stored.
        scope.getClass();
        source = scope;
        entries = callback;
        lock = new Object();
        synchronized (lock) {
            // The launch runs while the lock is held, so a launched block that takes the lock
            // waits until tracked has been assigned.
            tracked = CloseUtils.launch(scope, null, new LaunchBlock(this, null, 16), 3);
        }
    }

    @Override
    public void addListener(Executor executor, ResultCallback callback) {
        StateObserverWrapper entry;
        synchronized (lock) {
            // Re-adding a callback deactivates its previous entry first, so each callback has at
            // most one live entry.
            StateObserverWrapper previous = (StateObserverWrapper) ((HashMap) entries).remove(callback);
            if (previous != null) {
                previous.active.set(false);
                ((CopyOnWriteArraySet) tracked).remove(previous);
            }
            // Every entry is built on the same AtomicReference, so all listeners read one shared
            // current state.
            entry = new StateObserverWrapper((AtomicReference) source, executor, callback);
            ((HashMap) entries).put(callback, entry);
            ((CopyOnWriteArraySet) tracked).add(entry);
        }
        // Runs outside the lock, so callback code never executes while the lock is held.
        entry.notifyState(0);
    }

    /**
     * The running flag makes close take effect only once. The tracked job is cancelled under the
     * lock, and the close block launches after the lock is released.
     */
    public void close() {
        synchronized (lock) {
            if (running) {
                return;
            }
            running = true;
            JobHandle job = (LaunchedJob) tracked;
            if (job != null) {
                job.cancel(null);
            }
            tracked = null;
        }
        CloseUtils.launch((TaskScope) source, null, new CloseBlock(this, null, 6), 3);
    }

    @Override
    public void removeListener(ResultCallback callback) {
        synchronized (lock) {
            StateObserverWrapper entry = (StateObserverWrapper) ((HashMap) entries).remove(callback);
            if (entry != null) {
                entry.active.set(false);
                ((CopyOnWriteArraySet) tracked).remove(entry);
            }
            return;
        }
    }

    public StateObservable(Object initialState) {
        lock = new Object();
        version = 0;
        running = false;
        entries = new HashMap<>();
        tracked = new CopyOnWriteArraySet<>();
        source = new AtomicReference<>(initialState);
    }
}
