// Stand-in for the camera-provider chain's lambdas (int dispatch): kind 16 is Futures.transform's
// async function (runs the Function it holds, yields a done future); kind 23 is the init future's
// callback, which on failure drops the camera repository so a later start builds a new one.
package unnamed;

import java.util.function.Function;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class LambdaTask implements FutureListener, FutureCallback {
    public final int kind;
    public final Object target;

    public LambdaTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public ListenableFuture applyAsync(Object input) {
        return FutureUtils.immediate(((Function) target).apply(input));
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (kind == 23) {
            CameraState state = (CameraState) target;
            synchronized (state.lock) {
                state.repository = null;
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
    }
}
