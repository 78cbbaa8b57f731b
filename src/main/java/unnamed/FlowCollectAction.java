/*
 * Function reference bound to a RendezvousChannel. When invoked, it hands the element and the
 * coroutine context to the channel's undelivered-element callback and returns Unit; the cause
 * argument is cast but never passed on.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FlowCollectAction extends FunctionReferenceBase implements Function3 {
    public FlowCollectAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Throwable cause = (Throwable) p1;
        CoroutineContext context = (CoroutineContext) p3;
        RendezvousChannel channel = (RendezvousChannel) this.receiver;
        Function1 onUndeliveredElement = channel.clearCallback;
        // A null callback fails here before any delivery is attempted.
        onUndeliveredElement.getClass();
        CloseUtils.callOnUndelivered(onUndeliveredElement, p2, context);
        return Unit.INSTANCE;
    }
}
