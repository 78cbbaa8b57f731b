// Stand-in for the posted render step of CameraX SurfaceViewImplementation (inlined, renamed).
package unnamed;

public final class RenderTask implements Runnable {
    public final SurfaceViewRenderer renderer;
    public final RenderRequest request;
    public final RenderCallback callback;
    public final int kind;

    public RenderTask(SurfaceViewRenderer renderer, RenderRequest request, RenderCallback callback, int kind) {
        this.renderer = renderer;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        renderer.holderCallback.setRequest(request, callback);
    }
}
