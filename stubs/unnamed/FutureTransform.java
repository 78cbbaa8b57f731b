// Stand-in for futures lambdas (int dispatch). Kind 24: ListFuture's resolver (keeps the combined
// future's completer). Kind 17: propagation callback (hands the input's outcome to the output
// completer). Kinds 2, 7 and 26 are the camera config / restriction / presence holders their
// callers keep (no futures behaviour); as a component's module, config is the object it was given.
package unnamed;

import java.util.concurrent.CancellationException;

public final class FutureTransform implements ValueCallback, FutureCallback {
    public final int kind;
    public final Object target;
    public final Object config;

    public FutureTransform(int kind) {
        this(kind, null);
    }

    public FutureTransform(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.config = target;
    }

    @Override
    public Object apply(ValueCompleter completer) {
        if (kind == 24) {
            FutureCombiner combiner = (FutureCombiner) target;
            combiner.callback = completer;
            return "ListFuture[" + combiner + "]";
        }
        throw new UnsupportedOperationException("kind " + kind);
    }

    @Override
    public void onSuccess(Object result) {
        ((ValueCompleter) target).set(result);
    }

    @Override
    public void onFailure(Throwable throwable) {
        ValueCompleter completer = (ValueCompleter) target;
        if (throwable instanceof CancellationException) {
            completer.cancel();
        } else {
            completer.setException(throwable);
        }
    }
}
