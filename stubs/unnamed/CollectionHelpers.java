// Stand-in for kotlin.collections.SetsKt.setOf (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class CollectionHelpers extends Lists {

    private CollectionHelpers() {
    }
}
