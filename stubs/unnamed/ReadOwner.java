// Stand-in for the owner of a suspending read (renamed): read resumes from a saved frame; scheduler runs
// delayed actions for it.
package unnamed;

public abstract class ReadOwner {
    public Scheduler scheduler;

    // Suspending read; returns the result or the suspension marker.
    public abstract Object read(BaseContinuation continuation);

    // Suspending read of up to byteCount; returns the result or the suspension marker.
    public abstract Object read(long byteCount, BaseContinuation continuation);
}
