/*
 * Runs a coroutine body that schedules one action for later. apply builds a fresh instance through
 * create and runs doResume on it at once. doResume turns the relative delay into an absolute
 * wall-clock time and hands the action to the owner's scheduler. When the owner has no scheduler,
 * nothing is scheduled.
 */
package unnamed;

import kotlin.Unit;

public final class DelayedAction extends SuspendLambda implements Function2 {

    public final long delayMillis;
    public final ReadOwner owner;
    public final FutureFunction action;

    public DelayedAction(long delayMillis, ReadOwner owner, FutureFunction action, CoroutineContinuation completion) {
        super(2, completion);
        this.delayMillis = delayMillis;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final Object apply(Object obj, Object cont) {
        CoroutineScope scope = (CoroutineScope) obj;
        DelayedAction lambda = (DelayedAction) create((CoroutineContinuation) cont, scope);
        Unit unit = Unit.INSTANCE;
        lambda.doResume(unit);
        return unit;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation cont, Object value) {
        ReadOwner owner = this.owner;
        FutureFunction action = this.action;
        return new DelayedAction(delayMillis, owner, action, cont);
    }

    @Override
    public final Object doResume(Object obj) {
        StdlibHelpers.throwOnFailure(obj);
        // Example: with a delay of 500 at a current time of 10000 ms, the action is scheduled at
        // 10500.
        long triggerAtMillis = System.currentTimeMillis() + delayMillis;
        Scheduler scheduler = owner.scheduler;
        if (scheduler != null) {
            scheduler.scheduleAt(triggerAtMillis, action);
        }
        return Unit.INSTANCE;
    }
}
