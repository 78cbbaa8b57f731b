/*
 * Keeps audio restriction states by key and reports the strongest one. Its coroutine scope
 * combines a policy wrapper, the owner's context and a name element. The constructor registers a
 * scope listener on the event bus as its last step, after every field is set.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Controls audio restriction state
 * Registers for scope events on construction
 */
public final class RestrictionController {

    public final CoroutineScope scope;
    public final FutureTransform transform;
    public final Object lock;
    public final LinkedHashMap states;

    @SuppressWarnings("unchecked")
    public final CopyOnWriteArrayList listeners;

    @SuppressWarnings("unchecked")
    public RestrictionController(ScopeOwner owner, EventBus eventBus, PolicyProvider policyProvider) {
        this.scope = CloseUtils.createScope(
                ChannelHelpersKt.plusContext(new PolicyWrapper(policyProvider),
                        ChannelHelpersKt.plusContext(owner.context,
                                new NamedElement("CXCP-AudioRestrictionControllerImpl")))
        );
        this.transform = new FutureTransform(7);
        this.lock = new Object();
        this.states = new LinkedHashMap<>();
        this.listeners = new CopyOnWriteArrayList<>();
        eventBus.register(EventType.SCOPE, new ScopeListener(0, this));
    }

    /**
     * Get current state
     */
    public final RestrictionState currentState() {
        // Returns the first state present in the order 3, 1, 0, or null if none is present: values
        // {a: 1, b: 3} give 3. containsValue compares with equals, and the lock is taken afresh
        // for each check.
        synchronized (lock) {
            if (states.containsValue(new RestrictionState(3))) {
                return new RestrictionState(3);
            }
        }
        synchronized (lock) {
            if (states.containsValue(new RestrictionState(1))) {
                return new RestrictionState(1);
            }
        }
        synchronized (lock) {
            if (states.containsValue(new RestrictionState(0))) {
                return new RestrictionState(0);
            }
        }
        return null;
    }
}
