/*
 * Declares a camera session that can also be closed. It can send single, burst and repeating
 * capture requests, each with a callback. It can check whether a list of requests may be
 * submitted, and it reports its device wrapper, input surface, closed state and reprocessable
 * state.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public interface CameraSessionImpl extends CameraSession, AutoCloseable {
    public abstract boolean canSubmit(List list);

    /**
     * Each submit method returns a boxed Integer rather than an int, so the type permits null, and
     * each can throw CameraAccessException.
     */
    public abstract Integer capture(CaptureRequest captureRequest, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    public abstract Integer captureBurst(ArrayList arrayList, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    public abstract CameraDeviceWrapper getDevice();

    public abstract Surface getInputSurface();

    public abstract boolean isClosed();

    public abstract boolean isReprocessable();

    public abstract Integer setRepeatingBurst(ArrayList arrayList, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;

    public abstract Integer setRepeatingRequest(CaptureRequest captureRequest, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException;
}
