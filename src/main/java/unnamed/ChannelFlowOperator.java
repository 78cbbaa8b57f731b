/*
 * Base flow stage that collects an upstream flow either into a channel producer or straight into a
 * downstream collector. Subclasses supply flowCollect. collectTo wraps the producer scope in a
 * SendingCollector, and collectWithContext chooses between inline collection, an undispatched
 * context switch and the general ChannelFlow path. Every result that is not COROUTINE_SUSPENDED is
 * reported as Unit.INSTANCE, so callers never see the value a subclass returns.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChannelFlowOperator extends ChannelFlow {
    public final Flow flow;

    /**
     * ChannelFlow's constructor takes context first, so the order of the arguments differs between
     * this constructor and super.
     */
    public ChannelFlowOperator(int capacity, BufferOverflow bufferOverflow, CoroutineContextImpl context, Flow flow) {
        super(context, capacity, bufferOverflow);
        this.flow = flow;
    }

    @Override
    public final Object collectTo(ProducerScope scope, CoroutineContinuation continuation) {
        // The SendingCollector forwards each value flowCollect emits into the producer scope's
        // channel.
        Object collect = this.flowCollect(new SendingCollector(scope), continuation);
        // Any non-suspended result collapses to Unit.INSTANCE.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public abstract Object flowCollect(ChannelFlowCollector flowCollector, CoroutineContinuation continuation);

    @Override
    public final Object collectWithContext(ChannelFlowCollector flowCollector, CoroutineContinuation continuation) {
        // The fast paths apply only when capacity is -3; otherwise collection goes through super.collectWithContext.
        if (this.capacity == -3) {
            // The caller's context is the baseline that the merged context is compared against
            // below.
            CoroutineContextImpl callerContext = continuation.context();
            Boolean bool = Boolean.FALSE;
            FoldFunction folder = new FoldFunction(4);
            CoroutineContextImpl newContext;
            // The FoldFunction(4) fold decides whether context can simply be added with plusContext or must be merged
            // through CoroutineContextKt.foldCopies.
            if (!((Boolean) this.context.fold(bool, folder))) {
                // When the fold returns false, the operator's context is simply added on top of
                // the caller's, and its elements replace those with the same keys.
                newContext = callerContext.plusContext(this.context);
            } else {
                newContext = CoroutineContextKt.foldCopies(callerContext, this.context, false);
            }
            // A merged context equal to the caller's means collecting inline with no context
            // switch.
            if (Intrinsics.areEqual(newContext, callerContext)) {
                // Nothing in the context would change, so the subclass collects directly with the
                // caller's collector and continuation.
                Object collect = this.flowCollect(flowCollector, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            // The interceptor key picks out each context's dispatcher for the comparison below.
            ContinuationInterceptorKey key = ContinuationInterceptorKey.KEY;
            // Same job, different dispatcher: collect in the new context undispatched
            if (Intrinsics.areEqual(newContext.get(key), callerContext.get(key))) {
                // This branch is reached only when the contexts differ but share an interceptor,
                // so no thread hop is needed.
                CoroutineContextImpl collectorContext = continuation.context();
                // Collectors already of type SendingCollector or NopCollector pass through; others are wrapped in UndispatchedContextCollector
                // with the collector's context.
                ChannelFlowCollector downstream = !(flowCollector instanceof SendingCollector) && !(flowCollector instanceof NopCollector) ? new UndispatchedContextCollector(flowCollector, collectorContext) : flowCollector;
                // Runs the ChannelFlowLambda body in newContext on the current thread, with
                // newContext's thread-context elements installed around it.
                Object undispatched = ContinuationHelpers.withContextUndispatched(newContext, downstream, ThreadContextKt.threadContextElements(newContext), new ChannelFlowLambda(this, null, 6), continuation);
                return undispatched == CoroutineSingletons.COROUTINE_SUSPENDED ? undispatched : Unit.INSTANCE;
            }
        }
        // Covers capacities other than -3 and contexts with a different interceptor, and hands
        // collection to ChannelFlow.
        Object collected = super.collectWithContext(flowCollector, continuation);
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        // Shows the upstream flow first, then this stage's own description, for example "upstream
        // -> stage".
        return this.flow + " -> " + super.toString();
    }
}
