// Stand-in for kotlinx.coroutines.flow.internal.ChannelFlow: context, capacity and onBufferOverflow.
// Collecting runs collectTo with a producer scope that hands each value straight to the collector.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFlow implements Flow {
    public final CoroutineContextImpl context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContextImpl context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /** Sends every value of this flow into the scope. */
    public abstract Object collectTo(ProducerScope scope, CoroutineContinuation continuation);

    public Object collectWithContext(ChannelFlowCollector collector, CoroutineContinuation continuation) {
        return collectTo(new ProducerScope(collector, continuation.context()), continuation);
    }

    @Override
    public Object collect(FlowCollector collector, ContextHolder continuation) {
        ChannelFlowCollector target = collector instanceof ChannelFlowCollector ? (ChannelFlowCollector) collector : new ChannelFlowCollector() {
            @Override
            public Object collect(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> cont) {
                return collector.collect(value, cont);
            }
        };
        CoroutineContinuation cont = continuation instanceof CoroutineContinuation ? (CoroutineContinuation) continuation : new ContinuationAdapter(continuation);
        // kotlinx runs collectTo in a produced channel set up from context, capacity and
        // onBufferOverflow; here it runs in the caller with no buffer, and those three fields go
        // unused.
        return collectWithContext(target, cont);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[context=" + context + ", capacity=" + capacity + ", onBufferOverflow=" + onBufferOverflow + "]";
    }
}
