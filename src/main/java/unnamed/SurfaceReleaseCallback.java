package unnamed;

import android.graphics.SurfaceTexture;

import java.util.ArrayDeque;

/**
 * FutureCallback that releases the surface texture
 * on success, or throws if there was an unexpected error.
 */
public final class SurfaceReleaseCallback implements FutureCallback {

    // Either a lock guarding a bounded deque, or a listener paired with the texture to release.
    public final Object holder;
    /**
     * For the first constructor this holds the ArrayDeque; for the second, the SurfaceTexture that
     * onSuccess releases.
     */
    public final Object resource;

    /**
     * Builds the queue form: a private lock plus a deque sized for 3 entries. The callback
     * argument is not kept.
     */
    public SurfaceReleaseCallback(BufferCallback callback) {
        holder = new Object();
        resource = new ArrayDeque(3);
    }

    /**
     * removeLast throws NoSuchElementException when the deque is empty. Only valid for objects
     * built with the first constructor.
     */
    public Object takeLast() {
        Object lock = holder;
        synchronized (lock) {
            return ((ArrayDeque) resource).removeLast();
        }
    }

    /**
     * Only objects built here may receive onSuccess, which casts holder and resource to these two
     * types.
     */
    public SurfaceReleaseCallback(PreviewTextureListener textureProvider, SurfaceTexture surfaceTexture) {
        holder = textureProvider;
        resource = surfaceTexture;
    }

    @Override
    public void onFailure(Throwable throwable) {
        throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", throwable);
    }

    @Override
    public void onSuccess(Object result) {
        SurfaceResult surfaceResult = (SurfaceResult) result;
        // Result code 3 means the same surface was provided twice, which is treated as a broken
        // state.
        CameraUtils.checkStateWithMessage("Unexpected result from SurfaceRequest. Surface was provided twice.", surfaceResult
                .resultCode != 3);
        ((SurfaceTexture) this.resource).release();
        TextureViewPreview textureViewPreview = ((PreviewTextureListener) this.holder)
                .preview;
        if (textureViewPreview.detachedTexture != null) {
            textureViewPreview.detachedTexture = null;
        }
    }
}
