// Stand-in for the active-component state: the key of the active component and its value.
package unnamed;

public final class ComponentState {
    public final Object key;
    public final Object value;

    public ComponentState(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
