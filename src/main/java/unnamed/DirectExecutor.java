/*
 * Runs each submitted task at once on the calling thread, and getInstance lazily creates one
 * shared instance using double-checked locking on the class.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static volatile DirectExecutor INSTANCE;

    public DirectExecutor() { }

    public static DirectExecutor getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (DirectExecutor.class) {
            // Checked again under the lock so that two racing first callers cannot each create an
            // instance.
            if (INSTANCE == null) {
                INSTANCE = new DirectExecutor();
            }
        }
        return INSTANCE;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
