// Stand-in for CameraX SettableSurface: a surface slot that a provider surface is linked into.
package unnamed;

public final class SettableSurface {
    public DeferrableSurface a;
    public Object b;

    // Links the provider surface; the listener hears when it closes.
    public void f(DeferrableSurface surface, Object closeListener) {
        this.a = surface;
        this.b = closeListener;
    }

    // Disconnects the current provider surface.
    public void a() {
        this.a = null;
        this.b = null;
    }
}
