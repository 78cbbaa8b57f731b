package unnamed;

public class ScopeCoroutine extends AbstractCoroutine implements om {
    public final pl collector;

    public ScopeCoroutine(pl collector, CoroutineContext context) {
        super(context, true);
        this.collector = collector;
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    /**
     * Exposes the collector only if it is itself an om, otherwise null.
     */
    @Override
    public final om c() {
        Object obj = this.collector;
        if (obj instanceof om) {
            return (om) obj;
        }
        return null;
    }

    @Override
    public void afterCompletion(Object result) {
        // afterCompletion routes the converted result through intercepted and resumeCancellableWith, whereas afterResume hands it straight to
        // the collector.
        k60.resumeCancellableWith(l60.intercepted(this.collector), CompletionStateKt.recoverResult(result));
    }

    @Override
    public void afterResume(Object result) {
        this.collector.g(CompletionStateKt.recoverResult(result));
    }
}
