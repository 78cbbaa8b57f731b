// Stand-in for kotlin.collections.ArraysKt.asList (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class ArrayAsList extends Lists {

    private ArrayAsList() {
    }
}
