// Stand-in for kotlinx.coroutines.flow.internal.UndispatchedContextCollector: emits in the collector's context.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UndispatchedContextCollector implements ChannelFlowCollector {
    public final ChannelFlowCollector downstream;
    public final CoroutineContextImpl emitContext;

    public UndispatchedContextCollector(ChannelFlowCollector downstream, CoroutineContextImpl emitContext) {
        this.downstream = downstream;
        this.emitContext = emitContext;
    }

    @Override
    public Object collect(Object value, Continuation<? super Unit> continuation) {
        Object state = CameraUtils.normalizeState(emitContext, null);
        try {
            return downstream.collect(value, new ScopedContinuation(continuation, emitContext));
        } finally {
            CameraUtils.restoreState(emitContext, state);
        }
    }
}
