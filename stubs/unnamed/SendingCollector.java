// Stand-in for kotlinx.coroutines.flow.internal.SendingCollector: emits by sending to a producer scope.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SendingCollector implements ChannelFlowCollector {
    public final ProducerScope scope;

    public SendingCollector(ProducerScope scope) {
        this.scope = scope;
    }

    @Override
    public Object collect(Object value, Continuation<? super Unit> continuation) {
        return scope.send(value, continuation);
    }
}
