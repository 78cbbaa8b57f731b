/*
 * Reports a failure to a CompletionState and always allows interrupts. setFailure derives the
 * cause from the future and its deferred, ignoring the throwable argument. When the future is set,
 * it first tries to place that cause into the reusable slot of the target DispatchedContinuation
 * through volatile reads and compare-and-swap. If the cause takes the place of a pending marker,
 * it returns at once. Otherwise it records the exception on the future and completes it if the
 * future is not set.
 */
package unnamed;

public final class ExceptionSettingFuture extends FutureBase {
    public final CompletionState future;

    public ExceptionSettingFuture(CompletionState future) {
        this.future = future;
    }

    @Override
    public final boolean allowsInterrupt() {
        return true;
    }

    @Override
    public final void setFailure(Throwable throwable) {
        Throwable cause = this.future.findCause(getDeferred());
        if (this.future.isSet()) {
            DispatchedContinuation continuation = (DispatchedContinuation) this.future.target;
            long offset = DispatchedContinuation.reusableOffset;
            retry:
            while (true) {
                // Volatile read of the slot; each branch below retries when another thread has
                // changed the value between this read and the swap.
                Object resultOrWaiter = UnsafeHolder.UNSAFE.getObjectVolatile(continuation, offset);
                if (Checks.equal(resultOrWaiter, SignalFactory.PENDING)) {
                    do {
                        // The pending marker is replaced by the cause, which ends the method
                        // without calling setException.
                        if (UnsafeHolder.UNSAFE.compareAndSwapObject(continuation, DispatchedContinuation.reusableOffset, SignalFactory.PENDING, cause)) {
                            return;
                        }
                    } while (UnsafeHolder.UNSAFE.getObjectVolatile(continuation, offset) == SignalFactory.PENDING);
                    continue;
                }
                // A throwable already in the slot means a failure has already been delivered, so
                // nothing else is done.
                if (resultOrWaiter instanceof Throwable) {
                    return;
                }
                do {
                    // Any other value is cleared to null, then the loop exits and the exception is
                    // set on the future below.
                    if (UnsafeHolder.UNSAFE.compareAndSwapObject(continuation, DispatchedContinuation.reusableOffset, resultOrWaiter, null)) {
                        break retry;
                    }
                } while (UnsafeHolder.UNSAFE.getObjectVolatile(continuation, offset) == resultOrWaiter);
            }
        }
        this.future.setException(cause);
        if (!this.future.isSet()) {
            this.future.complete();
        }
    }
}
