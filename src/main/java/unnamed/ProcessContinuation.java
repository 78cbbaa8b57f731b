/*
 * Saved frame of a suspended ResumeOwner.process call. invokeSuspend stores the resumed value,
 * flags the frame and calls process again, so process continues where it stopped.
 */
package unnamed;

public final class ProcessContinuation extends BaseContinuation {
    /**
     * Value delivered on resumption, for process to read.
     */
    public Object result;
    /**
     * Resume point within process, plus the flag bit set below.
     */
    public int label;
    public final ResumeOwner owner;

    public ProcessContinuation(ResumeOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters process with this frame as continuation. The other arguments are passed as
        // null when resuming.
        return this.owner.process(null, null, this);
    }
}
