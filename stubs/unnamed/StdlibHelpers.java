// Stand-in for kotlin-stdlib helpers: setOf(element) (SetsKt), throwOnFailure (ResultKt); see Lists.
package unnamed;

import java.util.Set;

public final class StdlibHelpers extends Lists {

    private StdlibHelpers() {
    }

    public static <T> Set<T> setOf(T element) {
        return setOfSingle(element);
    }

    public static void throwOnFailure(Object result) {
        checkResult(result);
    }
}
