// Stand-in for the suspend lambdas given to launch (kind picks the work). Kind 16 is the reference guard's idle
// timeout (camera-pipe WakeLock): after the timeout an unused, open guard closes and runs its callback. Kind 6
// (CloseBlock) runs the guard's callback. A flow owner is collected; a function owner is called with the scope.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

public class LaunchBlock implements Function2<Object, Object, Object> {
    /** How long an unused guard stays open. */
    public static final long IDLE_TIMEOUT_MS = 1000L;

    public final Object owner;
    public final Object completion;
    public final int kind;

    public LaunchBlock(Object owner, Object completion, int kind) {
        this.owner = owner;
        this.completion = completion;
        this.kind = kind;
    }

    /** A collector that drops every value. */
    public static final FlowCollector IGNORE = (value, continuation) -> Unit.INSTANCE;

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        Continuation<Object> cont = (Continuation<Object>) continuation;
        if (owner instanceof StateObservable) {
            StateObservable registry = (StateObservable) owner;
            if (kind == 16) {
                Object delayed = DelayKt.delay(IDLE_TIMEOUT_MS, new Continuation<Unit>() {
                    @Override
                    public kotlin.coroutines.CoroutineContext getContext() {
                        return cont.getContext();
                    }

                    @Override
                    public void resumeWith(Object result) {
                        if (result instanceof kotlin.Result.Failure) {
                            cont.resumeWith(result);
                            return;
                        }
                        try {
                            closeIfIdle(registry);
                            cont.resumeWith(Unit.INSTANCE);
                        } catch (Throwable failure) {
                            cont.resumeWith(kotlin.ResultKt.createFailure(failure));
                        }
                    }
                });
                if (delayed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return delayed;
                }
                closeIfIdle(registry);
                return Unit.INSTANCE;
            }
            runCallback(registry.entries);
            return Unit.INSTANCE;
        }
        if (owner instanceof Flow) {
            Object result = ((Flow) owner).collect(IGNORE, ContinuationAdapter.of(cont));
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }
        if (owner instanceof Function2) {
            return ((Function2) owner).invoke(scope, cont);
        }
        if (owner instanceof Function1) {
            return ((Function1) owner).invoke(cont);
        }
        runCallback(owner);
        return Unit.INSTANCE;
    }

    /** Closes the guard when nobody took a reference during the timeout, then runs its callback. */
    private static void closeIfIdle(StateObservable registry) {
        synchronized (registry.lock) {
            if (registry.running || registry.refCount != 0) {
                return;
            }
            registry.tracked = null;
            registry.running = true;
        }
        runCallback(registry.entries);
    }

    private static void runCallback(Object callback) {
        if (callback instanceof Function0) {
            ((Function0) callback).invoke();
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + kind + ", " + owner + ")";
    }
}
