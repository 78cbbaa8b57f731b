// Stand-in for CameraX SettableSurface: a surface slot that a provider surface is linked into.
package unnamed;

public final class SettableSurface {
    public DeferrableSurface provider;
    public Object closeListener;

    // Links the provider surface; the listener hears when it closes.
    public void setProvider(DeferrableSurface surface, Object closeListener) {
        this.provider = surface;
        this.closeListener = closeListener;
    }

    // Disconnects the current provider surface.
    public void disconnect() {
        this.provider = null;
        this.closeListener = null;
    }
}
