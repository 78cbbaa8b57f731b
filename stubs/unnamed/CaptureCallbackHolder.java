// Stand-in for CameraX's CaptureCallbackExecutorWrapper: runs each framework capture callback on the executor.
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.Executor;

/**
 * Forwards only completion and failure; the other callbacks keep the framework's empty defaults,
 * unlike CameraX's wrapper, which forwards them all.
 */
public final class CaptureCallbackHolder extends CameraCaptureSession.CaptureCallback {
    public final Executor executor;
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackHolder(Executor executor, CameraCaptureSession.CaptureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        executor.execute(new DispatchTask(this, session, request, result, 0));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        executor.execute(new DispatchTask(this, session, request, failure, 1));
    }
}
