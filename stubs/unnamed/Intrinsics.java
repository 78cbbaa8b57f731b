// Stand-in for kotlin.jvm.internal.Intrinsics under its own name where callers use the renamed throwUninitialized (see Checks).
package unnamed;

public final class Intrinsics extends Checks {

    private Intrinsics() {
    }
}
