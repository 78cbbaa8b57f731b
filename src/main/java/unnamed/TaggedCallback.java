/*
 * Three-argument callback: invoke casts its first argument to Throwable and its third to
 * HandlerContext, hands the stored function, tag and context to CloseUtils.clearSafely, and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class TaggedCallback implements TriFunction {
    public final UnaryFunction clearCallback;
    public final Object tag;

    public TaggedCallback(UnaryFunction clearCallback, Object tag) {
        this.clearCallback = clearCallback;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object cause, Object value, Object context) {
        Throwable error = (Throwable) cause;
        HandlerContext handlerContext = (HandlerContext) context;
        CloseUtils.clearSafely(this.clearCallback, this.tag, handlerContext);
        return Unit.INSTANCE;
    }
}
