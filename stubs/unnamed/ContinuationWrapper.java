// Stand-in for kotlin.coroutines.jvm.internal.RestrictedContinuationImpl (context from getTypeInfo, step from transform).
package unnamed;

public abstract class ContinuationWrapper extends ContinuationBase {

    public ContinuationWrapper(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    public abstract CoroutineContext getTypeInfo();

    public abstract Object transform(Object result);

    /**
     * Kotlin's RestrictedContinuationImpl always has EmptyCoroutineContext; here getTypeInfo
     * decides.
     */
    @Override
    public CoroutineContextImpl getContext() {
        return CoroutineContext.of(getTypeInfo());
    }

    @Override
    public Object invokeSuspend(Object result) {
        return transform(result);
    }
}
