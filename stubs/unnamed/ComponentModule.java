// Stand-in for Dagger's generated SwitchingProvider of the camera component (int dispatch); a plain stand-in:
// every id yields the component's camera configuration, the one object the graph's consumers read.
package unnamed;

public final class ComponentModule implements ObjectSupplier {
    public final AppComponent component;
    public final int id;

    public ComponentModule(AppComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        return component.component.config;
    }
}
