/*
 * Pairs a ResultCallback with the Executor it belongs to; nothing in this class calls either.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Holds an executor together with its listener; both fields are final.
 */
public final class ListenerRegistration {
    public final Executor executor;
    public final ResultCallback callback;

    public ListenerRegistration(Executor executor, ResultCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
