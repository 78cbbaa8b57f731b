/*
 * Runnable that stores one deferred call as a kind code, a receiver and three untyped arguments,
 * and casts them back when run, so one class carries several calls. Kinds 0 and 1 forward a
 * completed or failed capture to a CaptureCallbackHolder's callback, 2 calls takePicture on an
 * ImageCaptureUseCase, and any other kind tears down a TextureViewPreview surface.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DispatchTask(Object receiver, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Argument types must match kind; a mismatch surfaces as ClassCastException only when the
        // task runs.
        switch (this.kind) {
            case 0:
                ((CaptureCallbackHolder) this.receiver).callback.onCaptureCompleted((CameraCaptureSession) this.firstArg, (CaptureRequest) this.secondArg, (TotalCaptureResult) this.thirdArg);
                return;
            case 1:
                ((CaptureCallbackHolder) this.receiver).callback.onCaptureFailed((CameraCaptureSession) this.firstArg, (CaptureRequest) this.secondArg, (CaptureFailure) this.thirdArg);
                return;
            case 2:
                ((ImageCaptureUseCase) this.receiver).takePicture((DialogHelper) this.firstArg, (Executor) this.secondArg, (PhotoSaveCallback) this.thirdArg);
                return;
            default:
                TextureViewPreview textureViewPreview = (TextureViewPreview) this.receiver;
                Surface surface = (Surface) this.firstArg;
                CallResult callResult = (CallResult) this.secondArg;
                RenderRequest renderRequest = (RenderRequest) this.thirdArg;
                RenderCallback renderCallback = textureViewPreview.completer;
                // Cancels and drops the pending completer before the surface is released.
                if (renderCallback != null) {
                    renderCallback.cancel();
                    textureViewPreview.completer = null;
                }
                surface.release();
                // Clears frameFuture and request only if they are still the objects captured here,
                // so newer ones set in the meantime survive.
                if (textureViewPreview.frameFuture == callResult) {
                    textureViewPreview.frameFuture = null;
                }
                if (textureViewPreview.request == renderRequest) {
                    textureViewPreview.request = null;
                }
                return;
        }
    }
}
