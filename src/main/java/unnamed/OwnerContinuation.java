/*
 * Saved state for a suspended call on CoroutineOwner: resuming stores the result and calls the
 * owner again with this continuation as the last argument and null for the other five.
 */
package unnamed;

public final class OwnerContinuation extends BaseContinuation {
    public SavedState savedState;
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public OwnerContinuation(CoroutineOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object continueWith(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering the owner.
        label |= Integer.MIN_VALUE;
        return owner.invoke(null, null, null, null, null, this);
    }
}
