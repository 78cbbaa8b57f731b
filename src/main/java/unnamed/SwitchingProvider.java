/*
 * Chooses what get returns by id: id 0 resolves the current state's key through the registry, and
 * any other id returns the state's value directly.
 */
package unnamed;

public final class SwitchingProvider implements ObjectSupplier {

    public final Components components;
    public final int id;

    public SwitchingProvider(Components components, int id) {
        this.id = id;
        this.components = components;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return (Component) this.components.registry.resolve(((ComponentState) this.components.state.getValue()).key);
            default:
                return ((ComponentState) this.components.state.getValue()).value;
        }
    }
}
