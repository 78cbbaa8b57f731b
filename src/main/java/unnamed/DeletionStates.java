package unnamed;

import java.util.Set;

// The states of a privacy deletion job. Active states mean the deletion is under way (local data
// goes); known states are every state the server may report.
public final class DeletionStates {
    public static final Set<String> ACTIVE = Set.of("queued", "draining", "executing", "waiting_copies", "completed");
    public static final Set<String> KNOWN = Set.of("awaiting_confirmation", "queued", "draining", "executing",
            "waiting_copies", "completed", "cancelled", "expired");

    private DeletionStates() {
    }

    public static boolean isActive(String state) {
        return state != null && ACTIVE.contains(state);
    }

    public static boolean isActiveStatus(String state) {
        return isActive(state);
    }

    public static boolean isKnown(String state) {
        return state != null && KNOWN.contains(state);
    }

    public static boolean isPendingStatus(String state) {
        return isKnown(state);
    }
}
