// Stand-in for kotlinx.coroutines.flow.internal.SendingCollector (obfuscated): emits by sending to a producer scope.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ri0 implements su {
    public final kb0 scope;

    public ri0(kb0 scope) {
        this.scope = scope;
    }

    @Override
    public Object collect(Object value, Continuation<? super Unit> continuation) {
        return scope.send(value, continuation);
    }
}
