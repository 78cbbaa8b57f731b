// Stand-in for ListenableFuture under the name the camera and futures code uses.
package unnamed;

public interface SizeFormat<V> extends ListenableFuture<V> {
}
