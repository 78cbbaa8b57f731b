// Stand-in for camera-pipe's UnsafeWrapper over an output (inlined, renamed): looks up a view by class key.
package unnamed;

public interface ResultHandle {
    Object get(Object key);
}
