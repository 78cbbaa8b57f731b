// Stand-in for ListenableFuture under the name the preview code uses.
package unnamed;

public interface ObservableFuture<V> extends ListenableFuture<V> {
}
