// Stand-in for kotlin.collections listOf(element) / setOf(element) (inlined Kotlin stdlib, renamed); the helpers are in Lists.
package unnamed;

public final class SingletonCollections extends Lists {

    private SingletonCollections() {
    }
}
