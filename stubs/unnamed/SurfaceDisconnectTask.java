// Stand-in for the close listener linked with a settable surface: disconnects it when run.
package unnamed;

public final class SurfaceDisconnectTask implements Runnable {
    public final SettableSurface surface;
    public final int kind;

    public SurfaceDisconnectTask(SettableSurface surface, int kind) {
        this.surface = surface;
        this.kind = kind;
    }

    @Override
    public void run() {
        surface.disconnect();
    }
}
