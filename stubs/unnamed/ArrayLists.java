// Stand-in for kotlin.collections.CollectionsKt.arrayListOf (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class ArrayLists extends Lists {

    private ArrayLists() {
    }
}
