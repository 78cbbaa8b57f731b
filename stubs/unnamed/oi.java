// Stand-in for kotlinx.coroutines.flow.internal.ChannelFlow (obfuscated): context Q, capacity R, overflow S.
// Collecting runs collectTo (a) with a producer scope that hands each value straight to the collector.
package unnamed;

public abstract class oi implements ru {
    public final em Q;
    public final int R;
    public final k7 S;

    public oi(em context, int capacity, k7 onBufferOverflow) {
        this.Q = context;
        this.R = capacity;
        this.S = onBufferOverflow;
    }

    /** Sends every value of this flow into the scope. */
    public abstract Object a(kb0 scope, pl continuation);

    public Object j(su collector, pl continuation) {
        return a(new kb0(collector, continuation.d()), continuation);
    }

    @Override
    public Object collect(FlowCollector collector, ContextHolder continuation) {
        su target = collector instanceof su ? (su) collector : new su() {
            @Override
            public Object collect(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> cont) {
                return collector.collect(value, cont);
            }
        };
        pl cont = continuation instanceof pl ? (pl) continuation : new ContinuationAdapter(continuation);
        return j(target, cont);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[context=" + Q + ", capacity=" + R + ", onBufferOverflow=" + S + "]";
    }
}
