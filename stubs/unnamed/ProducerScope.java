// Stand-in for kotlinx.coroutines.channels.ProducerScope: what is sent goes straight to the collector.
package unnamed;

public class ProducerScope {
    public final ChannelFlowCollector downstream;
    public final CoroutineContextImpl context;

    public ProducerScope(ChannelFlowCollector downstream, CoroutineContextImpl context) {
        this.downstream = downstream;
        this.context = context;
    }

    public Object send(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return downstream.collect(value, continuation);
    }
}
