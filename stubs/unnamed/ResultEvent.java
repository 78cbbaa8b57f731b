// Stand-in for a stream result sent over the frame's channel (inlined, renamed): a wrapped output or a StateCode.
package unnamed;

public final class ResultEvent {
    public final Object value;

    public ResultEvent(Object value) {
        this.value = value;
    }
}
