// Stand-in for androidx.camera.core.impl.utils.futures.AsyncFunction: maps an input to a future.
package unnamed;

public interface FutureListener<I, O> {
    ListenableFuture<O> applyAsync(I input) throws Exception;
}
