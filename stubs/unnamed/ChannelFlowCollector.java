// Stand-in for kotlinx.coroutines.flow.FlowCollector as ChannelFlow passes it downstream (SendingCollector,
// NopCollector, UndispatchedContextCollector, or a wrapped outside collector).
package unnamed;

public interface ChannelFlowCollector extends FlowCollector {
}
