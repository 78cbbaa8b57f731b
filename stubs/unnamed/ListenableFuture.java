// Stand-in for com.google.common.util.concurrent.ListenableFuture: a Future that runs listeners when done.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
