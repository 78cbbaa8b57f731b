// Stand-in for kotlin.collections.CollectionsKt (first, joinToString, plus, toSet) (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class ListUtils extends Lists {

    private ListUtils() {
    }
}
