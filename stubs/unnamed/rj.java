// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (inlined Kotlin stdlib, renamed rj).
package unnamed;

import java.util.Collection;

public final class rj {
    private rj() {
    }

    public static int x(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
