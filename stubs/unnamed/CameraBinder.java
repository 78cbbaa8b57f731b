// Stand-in for CameraX ProcessCameraProvider: binds a preview and an image capture use case to the camera
// a selector picks and unbinds them again. state is the provider's shared initialisation state.
// Plain stand-in: one camera at a time, opened through CameraManager by CameraHandle (no camera-pipe graph).
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public final class CameraBinder {
    public static final CameraBinder INSTANCE = new CameraBinder();
    public static final CameraBinder instance = INSTANCE;
    public static final CameraBinder EMPTY = INSTANCE;

    public final CameraState state = new CameraState();
    // The bound camera, or null while nothing is bound.
    public volatile CameraHandle session;

    public CameraHandle bind(Context context, CameraSelector selector, CameraUseCase preview, ImageCaptureUseCase imageCapture) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        String cameraId;
        try {
            cameraId = selector.select(manager);
        } catch (Exception e) {
            throw new IllegalStateException("Camera list unavailable.", e);
        }
        if (cameraId == null) {
            throw new IllegalArgumentException("No available camera can be found.");
        }
        // Any earlier binding is closed first, so only one camera is ever bound; CameraX adds to
        // use cases already bound.
        unbindAll();
        CameraHandle handle = new CameraHandle(cameraId, preview, imageCapture);
        if (preview != null) {
            preview.camera = handle;
        }
        if (imageCapture != null) {
            imageCapture.camera = handle;
        }
        session = handle;
        try {
            handle.open(context);
        } catch (Exception e) {
            handle.close();
            session = null;
            throw new IllegalStateException("Failed to open camera " + cameraId + ".", e);
        }
        return handle;
    }

    // Closes the bound camera when it serves any of the given use cases.
    public void unbind(CameraRequest... useCases) {
        CameraHandle handle = session;
        if (handle == null) {
            return;
        }
        for (CameraRequest useCase : useCases) {
            // One match closes the whole camera with all its use cases; CameraX unbinds only the
            // given ones.
            if (useCase != null && useCase.camera == handle) {
                unbindAll();
                return;
            }
        }
    }

    public void unbindAll() {
        CameraHandle handle = session;
        session = null;
        if (handle != null) {
            handle.close();
        }
    }
}
