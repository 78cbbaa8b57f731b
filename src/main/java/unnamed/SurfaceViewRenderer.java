/*
 * Draws into a SurfaceView inside the given FrameLayout, replacing the view whenever the requested
 * size changes, and can copy the current surface into a bitmap with PixelCopy. render registers a
 * CallbackHolder with the request's listener and posts a RenderTask to the view. captureBitmap
 * blocks the calling thread briefly on a semaphore released by the copy listener. Pause and resume
 * do nothing here.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SurfaceViewRenderer extends BaseRenderer {
    public SurfaceView surfaceView;
    public final SurfaceHolderCallback holderCallback = new SurfaceHolderCallback(this);

    public SurfaceViewRenderer(FrameLayout layout, ViewConfig config) {
        super(layout, config);
    }

    @Override
    public final View getView() {
        return surfaceView;
    }

    @Override
    public final Bitmap captureBitmap() {
        SurfaceView sv = surfaceView;
        // Returns null when no view exists yet or its surface is missing or invalid, since there
        // is nothing to copy.
        if (sv == null || sv.getHolder().getSurface() == null || !sv.getHolder().getSurface().isValid())
            return null;
        Semaphore semaphore = new Semaphore(0);
        Bitmap bitmap = Bitmap.createBitmap(sv.getWidth(), sv.getHeight(),
                Bitmap.Config.ARGB_8888);
        // The copy result arrives on its own handler thread, so waiting on the semaphore here does
        // not block delivery; the thread is quit in finally.
        final HandlerThread handlerThread = new HandlerThread("pixelCopyRequest Thread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        try {
            PixelCopy.request(sv, bitmap, new PixelCopySemaphoreListener(semaphore), handler);
            // Waits at most 100 ms for the copy; the bitmap is returned either way.
            semaphore.tryAcquire(1, 100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupted wait still returns the bitmap, which may not have been filled yet.
            return bitmap;
        } finally {
            handlerThread.quitSafely();
        }
        return bitmap;
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void render(RenderRequest request, RenderCallback callback) {
        SurfaceView sv = surfaceView;
        boolean sameSize = Objects.equals(size, request.size);
        // A new view is built when none exists or the size differs from the last request; clearing
        // the layout first keeps a single surface view in it.
        if (sv == null || !sameSize) {
            size = request.size;
            sv = new SurfaceView(layout.getContext());
            sv.setLayoutParams(new FrameLayout.LayoutParams(
                    request.size.getWidth(), request.size.getHeight()));
            surfaceView = sv;
            layout.removeAllViews();
            layout.addView(sv);
            // Each new view gets the holder callback so its surface events reach this renderer.
            sv.getHolder().addCallback(holderCallback);
        }
        Executor executor = sv.getContext().getMainExecutor();
        CallbackHolder callbackHolder = new CallbackHolder(17, callback);
        CallbackTarget listener = request.options.listener;
        if (listener != null) {
            listener.addCallback(callbackHolder, executor);
        }
        // Drawing is deferred to the view's own thread through post, after the view is in the
        // layout.
        sv.post(new RenderTask(this, request, callback, 10));
    }

    @Override
    public final DebugInfo getDebugInfo() {
        return OverrideUtility.SURFACE_VIEW_RENDERER;
    }
}
