// Stand-in for kotlin.collections.CollectionsKt.firstOrNull (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class CollectionUtils extends Lists {

    private CollectionUtils() {
    }
}
