package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProcessingCoroutine extends SuspendLambda implements Function1 {
    public final PaneHolder first;
    public final PaneHolder second;
    public final Function0 callback;

    public ProcessingCoroutine(PaneHolder first, PaneHolder second, Function0 callback, CoroutineContinuation continuation) {
        super(1, continuation);
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) {
        CoroutineContinuation continuation = (CoroutineContinuation) obj;
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit.INSTANCE
        // as the resume value.
        return new ProcessingCoroutine(this.first, this.second, this.callback, continuation).doResume(Unit.INSTANCE);
    }

    @Override
    public final Object doResume(Object obj) {
        StdlibHelpers.throwOnFailure(obj);
        // first.pane is cleared before second.pane is checked. The callback and the TransformedValue result happen
        // only when second still holds a value; otherwise null is returned.
        this.first.pane = null;
        if (this.second.pane != null) {
            this.callback.invoke();
            return new TransformedValue(null, new SwitchedFunction(13), 1);
        }
        return null;
    }
}
