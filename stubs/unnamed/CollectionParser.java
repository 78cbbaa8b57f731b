// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual (inlined Kotlin stdlib, renamed); see Checks.
package unnamed;

public final class CollectionParser extends Checks {

    private CollectionParser() {
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }
}
