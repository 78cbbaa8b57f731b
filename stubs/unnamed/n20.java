// Obfuscated kotlin.jvm.internal.Intrinsics.areEqual (inlined Kotlin stdlib); see Checks.
package unnamed;

public final class n20 extends Checks {

    private n20() {
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }
}
