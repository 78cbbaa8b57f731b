// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (inlined Kotlin stdlib, renamed); see Lists.
package unnamed;

public final class CollectionCapacity extends Lists {

    private CollectionCapacity() {
    }

    public static int of(Iterable<?> items) {
        return sizeOrDefault(items);
    }
}
