/*
 * Holds the dependency graph for one component. The constructor stores the FutureTransform and
 * ComponentModule it receives, then creates one provider per numbered binding through
 * Closeables.provider, passing this component to each. Two bindings use a hand-built LazyProvider
 * instead: its instance starts as LazyProvider.UNINITIALIZED and its provider is a ComponentModule
 * for that index. context() reads the application context from the FutureTransform's config.
 */
package unnamed;

import android.content.Context;

public final class AppComponent {
    public final AppComponent self = this;
    public final LazyFactory lazyProvider;
    public final LazyFactory secondProvider;
    public final LazyFactory lazyFactory3;
    public final LazyFactory lazyFactory2;
    public final LazyFactory lazyFactory1;
    public final LazyFactory lazyFactory5;
    public final LazyFactory lazyFactory0;
    public final LazyFactory lazyFactory6;
    public final LazyFactory lazyFactory17;
    public final LazyFactory lazyFactory16;
        public final LazyFactory lazyFactory12;
        public final LazyFactory lazyFactory13;
        public final LazyFactory lazyFactory11;
    public final LazyFactory lazyFactory14;
    public final ComponentModule nestedModules;
    public final FutureTransform component;
    public final ComponentModule moduleDeps;
    public final LazyFactory lazyFactory8;
    public final LazyFactory lazyFactory9;
    public final LazyFactory lazyFactory10;

    public final LazyFactory lazyFactory15;
    public final LazyFactory lazyFactory19;
    public final LazyFactory lazyFactory20;
    public final LazyFactory lazyFactory21;
    public final LazyFactory lazyFactory22;
    public final LazyFactory lazyFactory23;

    public AppComponent(FutureTransform futureTransform, ComponentModule componentModule) {
        // One shared marker goes into both hand-built LazyProviders, so each starts in the same
        // not-yet-created state.
        final Object uninitialized = LazyProvider.UNINITIALIZED;

        // Both fields are assigned before any provider is created, so every provider handed this
        // component already sees them set.
        this.component = futureTransform;
        this.moduleDeps = componentModule;
        this.lazyFactory1 = Closeables.provider(this, 1);
        this.lazyFactory0 = Closeables.provider(this, 0);
        this.lazyFactory5 = Closeables.provider(this, 5);
        // Binding 7 is built by hand: a ComponentModule for index 7 becomes the provider of a
        // LazyProvider, which is exposed as lazyProvider and not as a numbered factory.
        final ComponentModule composer7 = new ComponentModule(this, 7);
        final LazyProvider lazyProvider = new LazyProvider();
        lazyProvider.instance = uninitialized;
        lazyProvider.provider = composer7;
        this.lazyProvider = lazyProvider;
        this.lazyFactory8 = Closeables.provider(this, 8);
        this.lazyFactory9 = Closeables.provider(this, 9);
        this.lazyFactory10 = Closeables.provider(this, 10);
        this.lazyFactory6 = Closeables.provider(this, 6);
        this.lazyFactory12 = Closeables.provider(this, 12);
        this.lazyFactory13 = Closeables.provider(this, 13);
        this.lazyFactory11 = Closeables.provider(this, 11);
        this.lazyFactory17 = Closeables.provider(this, 17);
        this.lazyFactory16 = Closeables.provider(this, 16);
        // Index 18 follows the same pattern and is exposed as secondProvider.
        final ComponentModule composer7_2 = new ComponentModule(this, 18);
        final LazyProvider newLazyProvider = new LazyProvider();
        newLazyProvider.instance = uninitialized;
        newLazyProvider.provider = composer7_2;
        this.secondProvider = newLazyProvider;
        this.lazyFactory19 = Closeables.provider(this, 19);
        this.lazyFactory15 = Closeables.provider(this, 15);
        this.lazyFactory20 = Closeables.provider(this, 20);
        this.lazyFactory14 = Closeables.provider(this, 14);
        // Index 4 is kept as a plain ComponentModule and is not wrapped in a provider.
        this.nestedModules = new ComponentModule(this, 4);
        this.lazyFactory3 = Closeables.provider(this, 3);
        this.lazyFactory2 = Closeables.provider(this, 2);
        this.lazyFactory21 = Closeables.provider(this, 21);
        this.lazyFactory22 = Closeables.provider(this, 22);
        this.lazyFactory23 = Closeables.provider(this, 23);
    }

    /**
     * The stored config is cast to CameraConfig, so a FutureTransform that carries another config
     * type fails with ClassCastException.
     */
    public final Context context() {
        return ((CameraConfig)this.component.config).appContext;
    }
}
