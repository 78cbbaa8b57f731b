/*
 * Bundles four three-argument callbacks in one class, picking one by switchId and casting the
 * captured target to the type that branch needs. Branch 0 wraps a channel element. Branch 1
 * forwards a cancellation cause, branch 2 clears a job's handle, and any other id releases a
 * permit. Every branch except branch 0 returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class CallbackFunction implements TriFunction
{
    public final int switchId;
    public final Object target;

    /**
     * Always selects branch 2, so invoke clears this job's handle.
     */
    public CallbackFunction(CancellableJob job, OwnerToken owner) {
        switchId = 2;
        target = job;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int id = switchId;
        Unit unit = Unit.INSTANCE;
        Object value = target;
        switch (id) {
            case 0:
                {
                    ChannelBuffer channel = (ChannelBuffer) value;
                    ChannelElement element = (ChannelElement) first;
                    return new ChannelWrapper(third, channel, element);
                }
            case 1:
                {
                    CancelHandle handle = (CancelHandle) value;
                    Throwable e = (Throwable) first;
                    CoroutineContext context = (CoroutineContext) third;
                    handle.onCancel(e);
                    return unit;
                }
            case 2:
                {
                    CancellableJob job = (CancellableJob) value;
                    Throwable e = (Throwable) first;
                    Unit result = (Unit) second;
                    CoroutineContext context = (CoroutineContext) third;
                    // Nulls the handle both through the static atomic updater and through
                    // setHandle, so neither place keeps the old handle.
                    CancellableJob.handleUpdater.set(job, null);
                    job.setHandle(null);
                    return unit;
                }
            // Every id other than 0, 1 and 2 lands here, so any other id is handled as a permit
            // release.
            default:
                {
                    PermitPool pool = (PermitPool) value;
                    Throwable e = (Throwable) first;
                    Unit result = (Unit) second;
                    CoroutineContext context = (CoroutineContext) third;
                    pool.release();
                    return unit;
                }
        }
    }

    public CallbackFunction(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }
}
