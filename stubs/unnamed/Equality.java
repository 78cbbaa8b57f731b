// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual (inlined Kotlin stdlib, renamed); see Checks.
package unnamed;

public final class Equality extends Checks {

    private Equality() {
    }
}
