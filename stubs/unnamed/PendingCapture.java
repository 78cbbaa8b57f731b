// Stand-in for a capture waiting for its frame number (inlined, renamed): completed once that frame's result arrives.
package unnamed;

public final class PendingCapture {
    public final int frameNumber;
    public final ValueCompleter completer;

    public PendingCapture(int frameNumber, ValueCompleter completer) {
        this.frameNumber = frameNumber;
        this.completer = completer;
    }
}
