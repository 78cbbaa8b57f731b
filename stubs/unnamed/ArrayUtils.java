// Stand-in for kotlin.collections SetsKt.setOf / CollectionsKt.listOfNotNull / ArraysKt.filterNotNull (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class ArrayUtils extends Lists {

    private ArrayUtils() {
    }
}
