/*
 * Holds two kinds of listeners behind one shared lock: a map of keyed entries and a list of
 * run-once runnables, each paired with an executor. dispatch looks up one entry by key and sends
 * it an event. runListeners drains the run-once list.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ListenerRegistry {
    public final Object lock = new Object();
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void dispatch(int id, String key, boolean value) {
        // A null key throws a NullPointerException here, before the lock is taken.
        key.getClass();
        ListenerEntry entry;
        synchronized (this.lock) {
            // Only the lookup runs under the lock, and the send happens after it is released, so a
            // slow channel never blocks registrations. An unknown key is silently ignored.
            entry = (ListenerEntry) this.entries.get(new ListenerKey(key));
        }
        if (entry == null) {
            return;
        }
        entry.channel.send(new DispatchEvent(id, value));
    }

    // Update listeners notified when a matching key is consumed.
    public final java.util.concurrent.CopyOnWriteArraySet<Object> listeners = new java.util.concurrent.CopyOnWriteArraySet<>();

    // Termination listeners of a surface request: each runs once on its executor.
    public final java.util.ArrayList<Object[]> runOnce = new java.util.ArrayList<>();

    public final void addListener(Runnable listener, java.util.concurrent.Executor executor) {
        synchronized (this.lock) {
            this.runOnce.add(new Object[]{listener, executor});
        }
    }

    public final void runListeners() {
        java.util.ArrayList<Object[]> pending;
        synchronized (this.lock) {
            // The list is copied and cleared under the lock, and the listeners run outside it, so
            // each listener runs at most once per registration. A listener added while others run
            // waits for the next call.
            pending = new java.util.ArrayList<>(this.runOnce);
            this.runOnce.clear();
        }
        for (Object[] item : pending) {
            ((java.util.concurrent.Executor) item[1]).execute((Runnable) item[0]);
        }
    }
}
