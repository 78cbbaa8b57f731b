/*
 * Continuation whose resumeWith is driven by an int decision field updated through Unsafe
 * compare-and-swap. If the decision is still 0, resumeWith just records 2 and returns. If it is
 * already 1, the unwrapped result goes to the intercepted delegate. Any other value is reported as
 * "Already resumed".
 */
package unnamed;

import sun.misc.Unsafe;

public final class ResumeOnceContinuation extends ScopeCoroutine {
    private volatile int _decision$volatile;
    /**
     * Byte offset of the decision field, looked up once and used for Unsafe's volatile read and
     * CAS.
     */
    public static final long decisionOffset;

    public ResumeOnceContinuation(Continuation delegate, CoroutineContext context) {
        super(delegate, context);
    }

    static {
        try {
            decisionOffset = UnsafeHolder.UNSAFE.objectFieldOffset(ResumeOnceContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws x unchanged; the erased type parameter lets a checked Throwable escape without
     * wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    @Override
    public void resume(Object value) {
        this.resumeWith(value);
    }

    @Override
    public void resumeWith(Object result) {
        Unsafe unsafe;
        long decisionOffset;
        int startState;
        do {
            unsafe = UnsafeHolder.UNSAFE;
            decisionOffset = ResumeOnceContinuation.decisionOffset;
            int currentDecision = unsafe.getIntVolatile(this, decisionOffset);

            if (currentDecision != 0) {
                startState = 1;
                if (currentDecision != startState) {
                    Preconditions.throwIllegalState("Already resumed");
                    return;
                }
                Object unwrappedResult = CommonUtils.unwrapValue(result);
                SignalFactory.resumeIntercepted(ChannelHelpersKt.intercepted(continuation), unwrappedResult);
                return;
            }
            startState = 2;
        } while(!unsafe.compareAndSwapInt(this, decisionOffset, 0, startState));
        return;
    }
}
