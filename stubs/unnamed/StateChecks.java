// Stand-in for Kotlin's check/error failure helper (inlined Kotlin stdlib, renamed); see Errors.
package unnamed;

public final class StateChecks extends Errors {

    private StateChecks() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
