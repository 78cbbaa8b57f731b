// Stand-in for camera-pipe's coroutine scope owner (inlined, renamed): the context child scopes start from.
package unnamed;

public class ScopeOwner {
    public final ContextElement context;

    public ScopeOwner(ContextElement context) {
        this.context = context;
    }
}
