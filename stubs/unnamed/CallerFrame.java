// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame (c() = caller frame).
package unnamed;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public interface CallerFrame extends CoroutineStackFrame {

    default CallerFrame c() {
        return null;
    }

    @Override
    default CoroutineStackFrame getCallerFrame() {
        return c();
    }

    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
