// Stand-in for the camera session's suspend lambdas (inlined, renamed): the launched session block and the wait for
// the camera to open. Plain stand-in: the camera itself is opened by CameraBinder on the camera shadows, so the
// block only records that it ran and completes at once.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SessionBlock implements Function2<Object, Object, Object> {
    public final Object dispatcher;
    public final ListenerEntry entry;
    public final Object completion;
    public final int arity;
    public volatile boolean started;

    public SessionBlock(Object dispatcher, ListenerEntry entry, Object completion, int arity) {
        this.dispatcher = dispatcher;
        this.entry = entry;
        this.completion = completion;
        this.arity = arity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        started = true;
        return kotlin.Unit.INSTANCE;
    }
}
