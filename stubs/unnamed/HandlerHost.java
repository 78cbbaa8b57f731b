// Stand-in for kotlinx.coroutines.android.HandlerContext: dispatches onto an android Handler, with delays.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HandlerHost extends CoroutineDispatcher implements DelaySupport {
    public final Handler handler;
    public final String name;
    public final boolean invokeImmediately;

    public HandlerHost(Handler handler, String name, boolean invokeImmediately) {
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
    }

    public HandlerHost(Handler handler, String name) {
        this(handler, name, false);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContextImpl context) {
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // A rejected post goes to the fallback without cancelling the context, unlike kotlinx,
        // which cancels its job first.
        if (!handler.post(block)) {
            DefaultDispatcher.DEFAULT.dispatch(CoroutineContext.of(context), block);
        }
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CompletionState continuation) {
        Runnable block = new DispatchRunnable(4, continuation, this);
        if (handler.postDelayed(block, Math.min(timeMillis, 4611686018427387903L))) {
            continuation.invokeOnCancellation(new CancelableRemoval(this, block));
        } else {
            Delays.DEFAULT.scheduleResumeAfterDelay(timeMillis, continuation);
        }
    }

    @Override
    public String toString() {
        // With a null name no ".immediate" is added, unlike kotlinx, which adds it to the
        // handler's text too.
        return name != null ? (invokeImmediately ? name + ".immediate" : name) : handler.toString();
    }
}
