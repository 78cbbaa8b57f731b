/*
 * Wraps an upstream flow so that each collection routes values through a GuardedCollector, which
 * is given this flow, the caller's collector and a holder for the previous value.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class ForwardingFlow implements Flow {

    public final Flow upstream;

    public ForwardingFlow(Flow upstream) {
        super();
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, ContextHolder sign) {
        // Holds the last value seen, starting at the unset marker.
        PaneHolder previousValue = new PaneHolder();
        previousValue.setValue(CommonUtils.NULL_RESULT);
        // The holder is created anew on every collect call, so separate collections never share
        // previous-value state.
        GuardedCollector guard = new GuardedCollector(this, previousValue, collector);
        Object result = upstream.collect(guard, sign);
        // A suspension marker from upstream is passed back so the caller suspends. Any other
        // completion is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
