// Stand-in for kotlinx.coroutines.flow.internal.NopCollector: a collector that already runs in the collecting context.
package unnamed;

public interface NopCollector extends ChannelFlowCollector {
}
