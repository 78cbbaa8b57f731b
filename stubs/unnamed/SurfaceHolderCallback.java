// Stand-in for CameraX SurfaceViewImplementation's SurfaceHolder.Callback (inlined, renamed): provides the holder's
// surface to the pending request once it is valid, and hands it back when the surface goes away.
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

public final class SurfaceHolderCallback implements SurfaceHolder.Callback {
    public final SurfaceViewRenderer renderer;
    public RenderRequest request;
    public RenderCallback callback;
    public RenderRequest submitted;

    public SurfaceHolderCallback(SurfaceViewRenderer renderer) {
        this.renderer = renderer;
    }

    public void setRequest(RenderRequest request, RenderCallback callback) {
        if (this.request != null && this.request != request) {
            this.request.tryDecline();
        }
        this.request = request;
        this.callback = callback;
        tryToComplete();
    }

    public boolean tryToComplete() {
        RenderRequest pending = request;
        // CameraX's version also waits until the holder's current size equals the request's
        // resolution; this stub submits as soon as the surface is valid.
        if (pending == null || renderer.surfaceView == null) {
            return false;
        }
        Surface surface = renderer.surfaceView.getHolder().getSurface();
        if (surface == null || !surface.isValid()) {
            return false;
        }
        RenderCallback done = callback;
        request = null;
        callback = null;
        submitted = pending;
        pending.submit(surface, Runnable::run, result -> {
            if (done != null) {
                done.complete();
            }
        });
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        tryToComplete();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        RenderRequest used = submitted;
        submitted = null;
        if (used != null) {
            used.release(0);
        } else if (request != null) {
            request.tryDecline();
        }
    }
}
