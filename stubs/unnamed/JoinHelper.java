// Stand-in for kotlin.collections.CollectionsKt.joinToString (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class JoinHelper extends Lists {

    private JoinHelper() {
    }
}
