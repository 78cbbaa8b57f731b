// Stand-in for CameraX SurfaceRequest (inlined, renamed): a camera's request for a preview surface of a given size.
// The consumer submits a surface or declines; the camera hands it back with release(), which reports a
// SurfaceResult to the consumer and runs the termination listeners.
package unnamed;

import java.util.function.Consumer;
import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public class RenderRequest {
    public final Size resolution;
    public final Size size;
    public final Options options = new Options();
    public final Termination terminationFuture = new Termination();

    private Surface surface;
    private Executor resultExecutor;
    private Consumer resultListener;
    private boolean declined;
    private boolean terminated;

    public RenderRequest(Size resolution) {
        this.resolution = resolution;
        this.size = resolution;
    }

    // True if the request was still open and is now declined.
    public boolean tryDecline() {
        synchronized (this) {
            if (surface != null || declined || terminated) {
                return false;
            }
            declined = true;
        }
        terminate();
        return true;
    }

    public void submit(Surface surface, Executor executor, Consumer listener) {
        boolean duplicate;
        synchronized (this) {
            duplicate = this.surface != null || declined || terminated;
            if (!duplicate) {
                this.surface = surface;
                this.resultExecutor = executor;
                this.resultListener = listener;
            }
        }
        // This stub answers code 3 for every late submit, even after tryDecline; CameraX's
        // SurfaceRequest.provideSurface reports RESULT_WILL_NOT_PROVIDE_SURFACE (4) when the
        // request was declined.
        if (duplicate) {
            // Code 3: a surface was already provided (or the request is over); the new one is handed back.
            executor.execute(() -> listener.accept(new SurfaceResult(3, surface)));
        }
    }

    // Called by the camera once it no longer uses the surface (code 0), or when the request is cancelled (code 1).
    public void release(int resultCode) {
        Surface used;
        Executor executor;
        Consumer listener;
        synchronized (this) {
            if (terminated) {
                return;
            }
            used = surface;
            executor = resultExecutor;
            listener = resultListener;
        }
        if (used != null && executor != null && listener != null) {
            executor.execute(() -> listener.accept(new SurfaceResult(resultCode, used)));
        }
        terminate();
    }

    private void terminate() {
        synchronized (this) {
            if (terminated) {
                return;
            }
            terminated = true;
        }
        terminationFuture.listeners.runListeners();
    }

    public static final class Options {
        public CallbackTarget listener;
    }

    public static final class Termination {
        public final ListenerRegistry listeners = new ListenerRegistry();
    }
}
