// Stand-in for the event forwarders (kind-selected Function1): kind 10 looks the event up in a map, others send it on.
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class ChannelSender implements UnaryFunction {
    public final int kind;
    public final Object target;

    public ChannelSender(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        if (kind == 10 && target instanceof Map) {
            return ((Map) target).get(value);
        }
        if (target instanceof MessageChannel) {
            return ((MessageChannel) target).trySend(value);
        }
        if (target instanceof Function1) {
            return ((Function1) target).invoke(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
