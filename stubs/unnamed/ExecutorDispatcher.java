// Stand-in for kotlinx.coroutines.ExecutorCoroutineDispatcher (a closeable dispatcher).
package unnamed;

import java.io.Closeable;

/**
 * This stub lacks the abstract executor property that kotlinx.coroutines'
 * ExecutorCoroutineDispatcher declares.
 */
public abstract class ExecutorDispatcher extends CoroutineDispatcher implements Closeable {

    @Override
    public abstract void close();
}
