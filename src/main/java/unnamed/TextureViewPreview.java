/*
 * A preview renderer that shows frames in a TextureView placed inside a parent FrameLayout.
 * onSurfaceRequested builds a new view sized to the request's resolution, completes an earlier
 * callback if its request can be declined, and stores the new request and callback. Once both a
 * SurfaceTexture and a request exist, attachSurface wraps the texture in a Surface, provides it
 * and registers cleanup on the main executor. onDetached and onAttached reinstall a texture held
 * in detachedTexture after the view is detached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewPreview extends BaseRenderer {
   public TextureView textureView;
   public SurfaceTexture surfaceTexture;
   public CallResult frameFuture;
   public RenderRequest request;
   public boolean detached;
   public SurfaceTexture detachedTexture;
   public AtomicReference completerRef = new AtomicReference();
   public RenderCallback completer;


   @Override
   public final View getView() {
      return this.textureView;
   }


   @Override
   public final Bitmap captureBitmap() {
      TextureView textureView = this.textureView;
      // getBitmap needs an available texture, so null is returned when no view exists yet or its
      // texture isn't ready.
      if (textureView != null && textureView.isAvailable()) {
         return this.textureView.getBitmap();
      }
      return null;
   }


   @Override
   public final void onAttached() {
      // The saved texture is reinstalled only if it differs from the view's current one; if they
      // match, detached and detachedTexture stay set.
      if (this.detached && this.detachedTexture != null) {
         SurfaceTexture current = this.textureView.getSurfaceTexture();
         SurfaceTexture detachedTexture = this.detachedTexture;
         if (current != detachedTexture) {
            this.textureView.setSurfaceTexture(detachedTexture);
            this.detachedTexture = null;
            this.detached = false;
         }
      }
   }


   @Override
   public final void onDetached() {
      // Only the flag is set; onAttached acts on it once detachedTexture is also non-null.
      this.detached = true;
   }


   @Override
   public final void onSurfaceRequested(RenderRequest request, RenderCallback callback) {
      this.resolution = request.resolution;
      FrameLayout parent = this.parent;
      // Every request replaces the parent's children with a new TextureView whose layout size
      // equals the requested resolution in pixels.
      this.textureView = new TextureView(parent.getContext());
      this.textureView.setLayoutParams(new FrameLayout.LayoutParams(this.resolution.getWidth(), this.resolution.getHeight()));
      this.textureView.setSurfaceTextureListener(new SurfaceTextureCallback(this));
      parent.removeAllViews();
      parent.addView(this.textureView);
      RenderRequest previous = this.request;
      // The earlier callback is completed and dropped only when tryDecline() succeeds; otherwise
      // it is simply overwritten below.
      if (previous != null && previous.tryDecline()) {
         RenderCallback previousCallback = this.completer;
         if (previousCallback != null) {
            previousCallback.complete();
            this.completer = null;
         }
      }

      this.request = request;
      this.completer = callback;
      Executor mainExecutor = this.textureView.getContext().getMainExecutor();
      ListenerTask task = new ListenerTask(4, this, request);
      // The ListenerTask is registered to run on the main executor; when the termination future
      // has no listener registry, nothing is registered.
      ListenerRegistry registry = request.terminationFuture.listeners;
      if (registry != null) {
         registry.addListener(task, mainExecutor);
      }

      // attachSurface returns without effect while surfaceTexture is still null.
      this.attachSurface();
   }


   @Override
   public final ObservableFuture waitForNextFrame() {
      // A completer-backed future is built, and its completer is published in completerRef,
      // replacing any earlier one; if publishing throws, the future is failed and still returned.
      ValueCompleter completer = new ValueCompleter();
      completer.cancellationFuture = new ResponseHolder();
      CallResult future = new CallResult(completer);
      completer.future = future;
      completer.tag = Closeables.class;

      try {
         this.completerRef.set(completer);
         completer.tag = "textureViewImpl_waitForNextFrame";
         return future;
      } catch (Exception e) {
         future.fail(e);
         return future;
      }
   }


   public final void attachSurface() {
      Size resolution = this.resolution;
      if (resolution != null) {
         SurfaceTexture surfaceTexture = this.surfaceTexture;
         if (surfaceTexture != null && this.request != null) {
            // The texture's default buffer size is set to the resolution, so frames written to it
            // have that size.
            surfaceTexture.setDefaultBufferSize(resolution.getWidth(), this.resolution.getHeight());
            Surface surface = new Surface(this.surfaceTexture);
            RenderRequest request = this.request;
            // The surface is provided through SurfaceProviderTask and the resulting future is kept
            // in frameFuture; SurfaceCleanupTask is attached to it on the main executor with the
            // surface and the current request.
            CallResult future = CommonUtils.runSync(new SurfaceProviderTask(5, this, surface));
            this.frameFuture = future;
            SurfaceCleanupTask cleanup = new SurfaceCleanupTask(this, surface, future, request, 3);
            Executor mainExecutor = this.textureView.getContext().getMainExecutor();
            future.delegate.addListener(cleanup, mainExecutor);
            // surfaceProvided is set before onSurfaceProvided() is called.
            this.surfaceProvided = true;
            this.onSurfaceProvided();
         }
      }
   }

   public TextureViewPreview(FrameLayout parent, PreviewTransform transform) {
      super(parent, transform);
   }

}
