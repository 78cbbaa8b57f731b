package unnamed;

public class ScopeCoroutine extends AbstractCoroutine implements om {
    public final pl collector;

    public ScopeCoroutine(pl collector, CoroutineContext context) {
        super(context, true);
        this.collector = collector;
    }

    @Override
    public final boolean O() {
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
    public void n(Object result) {
        // n routes the converted result through l60.m and k60.y, whereas q hands it straight to
        // the collector.
        k60.y(l60.m(this.collector), ah.q(result));
    }

    @Override
    public void q(Object result) {
        this.collector.g(ah.q(result));
    }
}
