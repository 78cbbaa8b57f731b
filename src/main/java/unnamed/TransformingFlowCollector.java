package unnamed;

import kotlin.Unit;

public abstract class TransformingFlowCollector extends oi {
    public final ru transform;

    public TransformingFlowCollector(int i, k7 bufferOverflow, em context, ru flow) {
        super(context, i, bufferOverflow);
        this.transform = flow;
    }

    @Override
    public final Object a(kb0 scope, pl plVar) {
        Object collect = this.collect(new ri0(scope), plVar);
        // Any non-suspended result collapses to Unit.INSTANCE.
        return collect == nm.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public abstract Object collect(su flowCollector, pl plVar);

    @Override
    public final Object j(su flowCollector, pl plVar) {
        // The fast paths apply only when R is -3; otherwise collection goes through super.j.
        if (this.R == -3) {
            em callerContext = plVar.d();
            Boolean bool = Boolean.FALSE;
            wj folder = new wj(4);
            em newContext;
            // The wj(4) fold decides whether Q can simply be added with o or must be merged
            // through r70.g.
            if (!((Boolean) this.Q.m(bool, folder))) {
                newContext = callerContext.o(this.Q);
            } else {
                newContext = r70.g(callerContext, this.Q, false);
            }
            // A merged context equal to the caller's means collecting inline with no context
            // switch.
            if (n20.a(newContext, callerContext)) {
                Object collect = this.collect(flowCollector, plVar);
                return collect == nm.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            z3 key = z3.Z;
            // Same job, different dispatcher: collect in the new context undispatched
            if (n20.a(newContext.s(key), callerContext.s(key))) {
                em collectorContext = plVar.d();
                // Collectors already of type ri0 or d80 pass through; others are wrapped in zu
                // with the collector's context.
                su downstream = !(flowCollector instanceof ri0) && !(flowCollector instanceof d80) ? new zu(flowCollector, collectorContext) : flowCollector;
                Object w = k60.B(newContext, downstream, w3.J(newContext), new q8(this, null, 6), plVar);
                return w == nm.COROUTINE_SUSPENDED ? w : Unit.INSTANCE;
            }
        }
        Object j = super.j(flowCollector, plVar);
        return j == nm.COROUTINE_SUSPENDED ? j : Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return this.transform + " -> " + super.toString();
    }
}
