// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class CollectionSizes extends Lists {

    private CollectionSizes() {
    }
}
