// Stand-in for a surface request's transformation-info listener slot: addCallback runs the holder on the executor.
package unnamed;

import java.util.concurrent.Executor;

public interface CallbackTarget {
    void addCallback(Runnable callback, Executor executor);
}
