/*
 * Static predicates over a state string that forward to SemaruUtilsKt. isActiveStatus is another
 * name for isActive.
 */
package unnamed;

// The states of a privacy deletion job, as SemaruUtils.kt defines them. Active states mean the
// deletion is under way (local data goes); known states are every state the server may report.
public final class DeletionStates {
    private DeletionStates() {
    }

    public static boolean isActive(String state) {
        return SemaruUtilsKt.isActiveStatus(state);
    }

    public static boolean isActiveStatus(String state) {
        return isActive(state);
    }

    public static boolean isKnown(String state) {
        return SemaruUtilsKt.isKnownStatus(state);
    }
}
