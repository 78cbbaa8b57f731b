// Stand-in for kotlinx.coroutines.flow.Flow (collect with an explicit continuation).
package unnamed;

public interface Flow {

    Object collect(FlowCollector collector, ContextHolder continuation);
}
