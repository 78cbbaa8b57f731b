// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame as a scope coroutine exposes it (callerFrame()
// returns this type).
package unnamed;

public interface CoroutineFrame extends CallerFrame {

    @Override
    default CoroutineFrame callerFrame() {
        return null;
    }
}
