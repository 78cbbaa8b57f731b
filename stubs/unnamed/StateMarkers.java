// Stand-in for kotlinx.coroutines.Active (the state of an active cancellable continuation).
package unnamed;

public final class StateMarkers {
    public static final NotCompleted ACTIVE = NotCompleted.ACTIVE;

    private StateMarkers() {
    }
}
