// Stand-in for kotlin.jvm.internal.markers.KMappedMarker (renamed): marks a read-only Kotlin collection type.
package unnamed;

public interface ReadOnlyMarker {
}
