/*
 * Release guard over either a cancellable job (kind 0) or a StateObservable (kind 1), chosen by
 * which constructor is used. Each guard's flag is created from false, and isEnabled reports that
 * flag in both kinds. tryRelease acts only when tryClear on the flag reports success. It then
 * cancels the job, or decrements the registry's reference count and, on the last release of a
 * registry that is not running, launches follow-up work.
 */
package unnamed;

public final class RefCountGuard {
    public final int kind;
    public final Object owner;
    public final MutableStateFlow flag;


    public RefCountGuard(CancellableJob cancellable) {
        this.kind = 0;
        // A null job fails here at construction.
        cancellable.getClass();
        this.owner = cancellable;
        this.flag = SignalFactory.create(false);
    }


    public RefCountGuard(StateObservable registry) {
        this.kind = 1;
        this.owner = registry;
        this.flag = SignalFactory.create(false);
    }


    public final boolean isEnabled() {
        int i = this.kind;
        MutableStateFlow mutableStateFlow = this.flag;
        switch (i) {
            case 0:
                return mutableStateFlow.isSet();
            default:
                return mutableStateFlow.isSet();
        }
    }

    public final boolean tryRelease() {
        int i = this.kind;
        MutableStateFlow mutableStateFlow = this.flag;
        switch (i) {
            case 0:
                if (mutableStateFlow.tryClear()) {

                    ((CancellableJob) this.owner).cancel(null);
                    return true;
                }
                return false;
            default:
                if (!mutableStateFlow.tryClear()) {
                    return false;
                }
                StateObservable registry = (StateObservable) this.owner;
                // The decrement and the launch check share the registry lock, so two releases
                // cannot both see a count of zero.
                synchronized (registry.lock) {
                    // The last release of an open registry launches its follow-up work.
                    int count = --registry.refCount;
                    if (count == 0 && !registry.running) {
                        registry.tracked = CloseUtils.launch((CoroutineScope) registry.source, null, new LaunchBlock(registry, null, 16), 3);
                    }
                }
                return true;
        }
    }
}
