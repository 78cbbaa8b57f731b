// Stand-in for listener runnables (int dispatch). Kind 4: a preview's surface request was cancelled,
// so the preview drops it if it is still the current one. Kind 22: the camera provider future is
// done, so the photo panel binds preview and capture (still in camera mode only).
package unnamed;

import android.widget.TextView;

import com.misania.semaru.R;

import java.util.concurrent.Future;

public final class ListenerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ListenerTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                TextureViewPreview preview = (TextureViewPreview) target;
                if (preview.request != null && preview.request == value) {
                    preview.request = null;
                    preview.completer = null;
                }
                return;
            }
            case 22:
            default: {
                PhotoTranslationPanel panel = (PhotoTranslationPanel) target;
                if (!panel.cameraMode) {
                    return;
                }
                try {
                    CameraBinder provider = (CameraBinder) ((Future) value).get();
                    CameraUseCase preview = new UseCaseBuilder(1).build();
                    preview.setSurfaceProvider(panel.cameraPreview.getSurfaceProvider());
                    UseCaseBuilder captureBuilder = new UseCaseBuilder(0);
                    captureBuilder.options.insertOption(CaptureOptions.MODE_KEY, 1);
                    ImageCaptureUseCase capture = captureBuilder.buildImageCapture();
                    provider.bind(panel.activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture);
                    panel.activeSession = provider;
                    panel.activeRequest = capture;
                    panel.captureButton.setEnabled(true);
                    TextView status = panel.statusText;
                    status.setText(R.string.camera_ready);
                } catch (Exception e) {
                    panel.showSource(panel.activity.getString(R.string.camera_failed));
                }
            }
        }
    }
}
