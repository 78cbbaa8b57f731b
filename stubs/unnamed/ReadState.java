// Stand-in for the read side state of okhttp's Http2Stream.FramingSource (inlined OkHttp, renamed): finished = the
// peer sent END_STREAM, closed = the reader closed it.
package unnamed;

public final class ReadState {
    public boolean finished;
    public boolean closed;

    public ReadState(boolean finished) {
        this.finished = finished;
    }
}
