// Obfuscated kotlin-stdlib helpers: o = setOf(element), throwOnFailure = ResultKt.throwOnFailure; see Lists.
package unnamed;

import java.util.Set;

public final class e7 extends Lists {

    private e7() {
    }

    public static <T> Set<T> o(T element) {
        return setOfSingle(element);
    }

    public static void throwOnFailure(Object result) {
        checkResult(result);
    }
}
