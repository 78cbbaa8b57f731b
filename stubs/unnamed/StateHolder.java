// Stand-in for a single mutable state slot (inlined, renamed): the current pending result.
package unnamed;

public final class StateHolder {
    public volatile FrameResult current;
}
