// Stand-in for camera-pipe CameraDeviceWrapper: request building and submission on an open camera, and its close events.
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.List;

public interface CameraDeviceWrapper {
    String getId();

    void onCameraError(int error);

    void onClosed();

    void onStop();

    boolean submitRequest(ExtensionSessionConfig request) throws CameraAccessException;

    boolean submitBurst(ReprocessRequest request);

    CaptureRequest.Builder createRequestBuilder(int templateType) throws CameraAccessException;

    CaptureRequest.Builder createReprocessRequest(TotalCaptureResult input) throws CameraAccessException;

    boolean submitRequestList(ArrayList requests, CaptureCallback callback);

    boolean submitReprocess(ReprocessableInput input, ArrayList configs, CaptureCallback callback);

    boolean submitBurstList(ArrayList requests, CaptureCallback callback);

    boolean createReprocessSession(InputConfiguration sessionConfig, ArrayList inputs, CaptureCallback callback);

    boolean submitCaptureList(List requests, CaptureCallback callback);

    Object getResult(KClassHolder result);
}
