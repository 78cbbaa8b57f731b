// Stand-in for CallbackToFutureAdapter.FutureGarbageCollectedException.
package unnamed;

public final class GcFailure extends FutureException {
    public GcFailure(int kind, String message) {
        super(kind, message);
    }
}
