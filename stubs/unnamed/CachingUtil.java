// Stand-in for the camera-provider chain's step lambdas (int dispatch): kind 5 is an async function
// that runs its Function and yields the result as a done future (or the future it returned); kind 6
// is a plain Function that runs the one it holds.
package unnamed;

import java.util.function.Function;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CachingUtil implements FutureListener, Function {
    public final int kind;
    public final Function function;

    public CachingUtil(int kind, Function function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public ListenableFuture applyAsync(Object input) {
        Object result = function.apply(input);
        return result instanceof ListenableFuture ? (ListenableFuture) result : FutureUtils.immediate(result);
    }

    @Override
    public Object apply(Object input) {
        return function.apply(input);
    }
}
