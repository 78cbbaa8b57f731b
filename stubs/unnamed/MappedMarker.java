// Stand-in for kotlin.jvm.internal.markers.KMutableIterator (renamed); see ReadOnlyMarker.
package unnamed;

public interface MappedMarker extends ReadOnlyMarker {
}
