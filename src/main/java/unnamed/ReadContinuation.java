/*
 * Saved frame of a suspended ReadOwner.read(long, ...) call; invokeSuspend stores the resumed
 * value and runs read again with this frame.
 */
package unnamed;

public final class ReadContinuation extends BaseContinuation {
    public long longValue;
    public ReadState state;
    /**
     * Value delivered on resumption.
     */
    public Object result;
    /**
     * Resume point in read, with its sign bit set on resumption.
     */
    public int label;
    public final ReadOwner owner;

    public ReadContinuation(ReadOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters read with this frame as continuation. longValue and state stay on the frame
        // between suspensions.
        return this.owner.read(0L, this);
    }
}
