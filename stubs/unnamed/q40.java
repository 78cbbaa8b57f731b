// Stand-in for ListenableFuture (obfuscated name).
package unnamed;

public interface q40<V> extends SizeFormat<V> {
}
