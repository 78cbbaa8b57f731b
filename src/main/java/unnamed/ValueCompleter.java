/*
 * Producer side of a CallResult future: set, setException and cancel each try to complete it, and
 * the first to succeed drops the completer's references, so later calls return false or do
 * nothing. If the completer is collected while its future is still open, finalize fails the future
 * with a message naming the tag. When no completion was ever attempted, finalize also completes
 * cancellationFuture with null.
 */
package unnamed;

/**
 * Completes a future with a value, an exception or cancellation
 */
public final class ValueCompleter<V> {
    public Object tag;
    /**
     * Completed with null from finalize, and only if no completion call was ever made.
     */
    public ResponseHolder cancellationFuture;
    public boolean completionStarted;
    public CallResult future;

    /**
     * Set the value for completion
     */
    public final boolean set(Object value) {
        boolean result;
        // Set even when completion fails, so finalize leaves cancellationFuture alone afterwards.
        completionStarted = true;

        CallResult future = this.future;
        if (future != null) {
            Waiter waiter = future.task;
            waiter.getClass();
            // A null value is stored as NULL_VALUE, because null in the waiter means not yet
            // completed, and the compare-and-set expects that null.
            Object val = (value == null) ? FutureSupport.NULL_VALUE : value;
            // Only one completion wins; if a value is already there, this returns false.
            if (FutureSupport.waiterUpdater.compareAndSet(waiter, null, val)) {
                FutureSupport.notifyWaiters(waiter);
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        if (result) {
            this.tag = null;
            this.future = null;
            this.cancellationFuture = null;
        }
        return result;
    }

    /**
     * Cancel the completion
     */
    public final void cancel() {
        completionStarted = true;
        CallResult future = this.future;
        // Nothing is cleared if cancel(true) fails, for example because the future is already
        // done.
        if (future == null || !future.task.cancel(true)) {
            return;
        }
        this.tag = null;
        this.future = null;
        this.cancellationFuture = null;
    }

    /**
     * Set exception for completion
     */
    public final boolean setException(Throwable exception) {
        boolean result;
        completionStarted = true;

        CallResult future = this.future;
        if (future != null && future.task.setException(exception)) {
            result = true;
        } else {
            result = false;
        }

        if (result) {
            this.tag = null;
            this.future = null;
            this.cancellationFuture = null;
        }
        return result;
    }

    @Override
    public final void finalize() {
        CallResult future = this.future;
        // Only a future that is still open is failed; one completed elsewhere is left as it is.
        if (future != null && !future.task.isDone()) {
            future.fail(new GcFailure(1,
                    "The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                    + tag));
        }

        if (!completionStarted) {
            ResponseHolder responseHolder = this.cancellationFuture;
            if (responseHolder != null) {
                responseHolder.set(null);
            }
        }
    }
}
