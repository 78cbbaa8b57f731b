/*
 * Plain mutable holder with no logic: callers read and write the three public fields directly,
 * without any locking.
 */
package unnamed;

// The support screen's request bookkeeping: the id of the request in flight (0 = none), whether it
// runs in the background, and the last id handed out.
public final class RequestTracker {
    public long activeRequest;
    public boolean background;
    public long sequence;
}
