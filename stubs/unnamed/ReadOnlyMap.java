// Stand-in for kotlin.jvm.internal.markers.KMappedMarker on a map (renamed): a map Kotlin sees as read-only.
package unnamed;

import java.util.Map;

public interface ReadOnlyMap<K, V> extends Map<K, V>, ReadOnlyMarker {
}
