/*
 * A request whose only state is its own new FrameResult queue; it always prints as
 * RequestCloseAll.
 */
package unnamed;

/**
 * Request to close all resources
 */
public final class RequestCloseAll extends RequestBase {
    public final FrameResult queue;

    public RequestCloseAll() {
        this.queue = new FrameResult();
    }

    @Override
    public final String toString() {
        return "RequestCloseAll";
    }
}
