// Stand-in for a handler-posted timeout's cancel handle (inlined helper, renamed): the handler and the once-only callback posted on it.
package unnamed;

public final class HandlerCallbackPair {
    public final Object handler;
    public final Object callback;

    public HandlerCallbackPair(Object handler, Object callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
