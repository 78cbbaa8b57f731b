// Stand-in for AbstractResolvableFuture.AtomicHelper: the atomic steps on a future's waiter and
// listener stacks and its value (implemented by AppUtils).
package unnamed;

public interface ChangeObserver {
    void onPairChanged(Value first, Value second);

    void onThreadChanged(Value value, Thread thread);

    boolean onStatesChanged(Listenable target, State expected, State update);

    boolean onValuesChanged(Listenable target, Object expected, Object update);

    boolean onItemsChanged(Listenable target, Value expected, Value update);
}
