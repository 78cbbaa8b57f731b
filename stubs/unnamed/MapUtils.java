// Stand-in for kotlin.collections.MapsKt.mapCapacity (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class MapUtils extends Lists {

    private MapUtils() {
    }
}
