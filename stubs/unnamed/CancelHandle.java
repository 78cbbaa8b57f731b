// Stand-in for kotlinx.coroutines.DisposableHandle / CancelHandler (dispose, onCancel).
package unnamed;

public interface CancelHandle extends kotlinx.coroutines.DisposableHandle {

    /**
     * The default dispose does nothing in this stub, whereas kotlinx DisposableHandle declares
     * dispose with no body.
     */
    @Override
    default void dispose() {
    }

    default void onCancel(Throwable cause) {
        dispose();
    }

    static CancelHandle of(kotlinx.coroutines.DisposableHandle handle) {
        if (handle instanceof CancelHandle) {
            return (CancelHandle) handle;
        }
        return new CancelHandle() {
            @Override
            public void dispose() {
                handle.dispose();
            }
        };
    }
}
