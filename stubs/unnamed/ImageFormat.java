// Stand-in for three things under one name: a Function lambda (int dispatch; kind 24 applies the
// function it holds), the require/check failure helpers, and DEFAULT, the done (null) surface
// future a fixed-format surface reports.
package unnamed;

import java.util.function.Function;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ImageFormat implements Function {
    public static final ListenableFuture DEFAULT = FutureUtils.immediate(null);

    public final int kind;
    public final Object target;

    public ImageFormat(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 24:
            default:
                return ((Function) target).apply(input);
        }
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(Object state, String message) {
        throw new IllegalStateException(message + state);
    }
}
