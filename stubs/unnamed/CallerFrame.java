// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame (callerFrame() = caller frame).
package unnamed;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public interface CallerFrame extends CoroutineStackFrame {

    default CallerFrame callerFrame() {
        return null;
    }

    @Override
    default CoroutineStackFrame getCallerFrame() {
        return callerFrame();
    }

    /**
     * Gives null; Kotlin's interface leaves this abstract.
     */
    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
