// Stand-in for the collectors of kotlinx distinctUntilChanged (skips repeats) and catch (records the downstream failure).
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GuardedCollector implements FlowCollector {
    public final Flow owner;
    public final PaneHolder holder;
    public final FlowCollector downstream;
    public final boolean distinct;
    private boolean seen;

    public GuardedCollector(ForwardingFlow owner, PaneHolder previousValue, FlowCollector downstream) {
        this.owner = owner;
        this.holder = previousValue;
        this.downstream = downstream;
        this.distinct = true;
    }

    public GuardedCollector(FlowCollector downstream, PaneHolder failure) {
        this.owner = null;
        this.holder = failure;
        this.downstream = downstream;
        this.distinct = false;
    }

    @Override
    public Object collect(Object value, Continuation<? super Unit> continuation) {
        if (distinct) {
            Object previous = holder.getValue();
            if (seen && Objects.equals(previous, value)) {
                return Unit.INSTANCE;
            }
            seen = true;
            holder.setValue(value);
            return downstream.collect(value, continuation);
        }
        try {
            return downstream.collect(value, continuation);
        } catch (Throwable failure) {
            holder.setValue(failure);
            throw failure;
        }
    }
}
