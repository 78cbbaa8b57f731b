// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame (asParent() = caller frame).
package unnamed;

public interface CallFrame extends CallerFrame {

    default CallFrame asParent() {
        return null;
    }

    @Override
    default CallerFrame callerFrame() {
        return asParent();
    }
}
