// Stand-in for kotlinx.coroutines.DisposableHandle as a cancel() handle.
package unnamed;

public interface CancelableTask extends CancelHandle {

    void cancel();

    @Override
    default void dispose() {
        cancel();
    }

    @Override
    default void onCancel(Throwable cause) {
        cancel();
    }
}
