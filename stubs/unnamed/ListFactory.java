// Stand-in for kotlin.collections.CollectionsKt.mutableListOf (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class ListFactory extends Lists {

    private ListFactory() {
    }
}
