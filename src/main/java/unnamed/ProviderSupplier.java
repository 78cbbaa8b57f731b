/*
 * Action that, for kind 0, builds a ZoomValue from the store's primary and secondary fields and,
 * for any other kind, wraps the store's current zoomValue in a ZoomHolder.
 */
package unnamed;

public final class ProviderSupplier implements Action {
    public final int kind;
    public final ZoomStore store;

    public ProviderSupplier(ZoomStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ZoomStore store = this.store;
        switch (kind) {
            case 0:
                return new ZoomValue(store.primary, store.secondary);
            default:
                return new ZoomHolder((ZoomValue) store.zoomValue.getValue());
        }
    }
}
