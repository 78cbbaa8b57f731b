// Stand-in for kotlin.jvm.internal.markers.KMutableIterator (renamed): marks an iterator whose remove() works.
package unnamed;

public interface MappedMarker {
}
