// Stand-in for the coroutine await's cancellation handler: cancelling the coroutine cancels the future.
package unnamed;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FutureCancelHandler implements Function1<Throwable, Unit> {
    public final Future future;

    public FutureCancelHandler(Future future) {
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
