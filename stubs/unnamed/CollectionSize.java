// Stand-in for kotlin.collections.CollectionsKt (joinToString, firstOrNull) (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class CollectionSize extends Lists {

    private CollectionSize() {
    }
}
