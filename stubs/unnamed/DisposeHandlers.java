// Stand-in for kotlinx.coroutines.AwaitAll.DisposeHandlersOnCancel (disposes every node's handle).
package unnamed;

public final class DisposeHandlers implements CancelHandle {
    public final AwaitAllNode[] nodes;

    public DisposeHandlers(AwaitAllNode[] nodes) {
        this.nodes = nodes;
    }

    public void disposeAll() {
        for (AwaitAllNode node : nodes) {
            // Null handles are skipped; kotlinx's lateinit handle throws if unset.
            if (node != null && node.handle != null) {
                node.handle.dispose();
            }
        }
    }

    @Override
    public void onCancel(Throwable cause) {
        disposeAll();
    }

    @Override
    public String toString() {
        return "DisposeHandlersOnCancel[" + nodes.length + "]";
    }
}
