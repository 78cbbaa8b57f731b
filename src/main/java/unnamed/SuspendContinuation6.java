package unnamed;

public final class SuspendContinuation6 extends BaseContinuation {

    public Object lastResult;
    public int secondLatch;

    public CollectTarget flowCollector;
    public CollectScope collector;
    public CollectSink parentJob;
    public boolean firstCall;

    public SuspendContinuation6(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Sets the top bit of secondLatch and keeps the other bits.
        this.secondLatch |= Integer.MIN_VALUE;
        // Passes null and false; the state travels in this continuation's fields.
        return MiscUtils.emitAllFromChannel(null, null, false, this);
    }
}
