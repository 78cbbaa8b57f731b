// Stand-in for kotlin.collections.SetsKt.setOf (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class SetUtils extends Lists {

    private SetUtils() {
    }
}
