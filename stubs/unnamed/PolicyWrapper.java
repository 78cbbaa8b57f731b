// Stand-in for the coroutine-context element that carries the audio-restriction policy (inlined, renamed).
package unnamed;

public final class PolicyWrapper implements ContextElement {
    public static final kotlin.coroutines.CoroutineContext.Key<PolicyWrapper> KEY =
            new kotlin.coroutines.CoroutineContext.Key<PolicyWrapper>() {
            };

    public final PolicyProvider policyProvider;

    public PolicyWrapper(PolicyProvider policyProvider) {
        this.policyProvider = policyProvider;
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Key<?> getKey() {
        return KEY;
    }
}
