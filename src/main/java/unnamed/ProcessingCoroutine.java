package unnamed;

import kotlin.Unit;

public final class ProcessingCoroutine extends rn0 implements lw {
    public final PaneHolder first;
    public final PaneHolder second;
    public final x1 callback;

    public ProcessingCoroutine(PaneHolder first, PaneHolder second, x1 callback, pl continuation) {
        super(1, continuation);
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public final Object h(Object obj) {
        pl continuation = (pl) obj;
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit.INSTANCE
        // as the resume value.
        return new ProcessingCoroutine(this.first, this.second, this.callback, continuation).k(Unit.INSTANCE);
    }

    @Override
    public final Object k(Object obj) {
        e7.r(obj);
        // first.R is cleared before second.R is checked. The callback and the x80 result happen
        // only when second still holds a value; otherwise null is returned.
        this.first.pane = null;
        if (this.second.pane != null) {
            this.callback.a();
            return new x80(null, new xb(13), 1);
        }
        return null;
    }
}
