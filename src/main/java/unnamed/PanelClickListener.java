/*
 * Click handler shared by the assistant screen and the photo translation panel, with kind picking
 * the button. Assistant clicks are handed to a new DocumentScanAction, while photo clicks act
 * directly on the panel's views, flags and tasks. A capture stores the temp file and disables the
 * capture button until the PhotoSaveCallback, created with the panel's current requestId, reports
 * back. Bumping requestId (new photo) makes any later callback from an earlier capture be ignored.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.view.View;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.io.File;

import kotlin.Unit;

/**
 * Buttons of the two camera screens. On the assistant screen (AssistantScreen) each index is the
 * DocumentScanAction of the same index. On the photo translation panel: 0 back, 1 take a photo,
 * 2 choose a photo, 3 capture, 4 report a problem, 5 copy, 6 new photo, 7 back.
 */
public final class PanelClickListener implements Action, View.OnClickListener {
    /**
     * Either an AssistantScreen or a PhotoTranslationPanel, as chosen by the constructor; invoke
     * tells them apart with instanceof.
     */
    public final Object panel;
    public final int kind;

    public PanelClickListener(AssistantScreen screen, int kind) {
        this.panel = screen;
        this.kind = kind;
    }

    public PanelClickListener(PhotoTranslationPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        invoke();
    }

    @Override
    public Object invoke() {
        if (panel instanceof AssistantScreen) {
            // The screen is cast to InputPanel for DocumentScanAction, and that action's result is
            // returned as it is.
            return new DocumentScanAction((InputPanel) panel, kind).invoke();
        }
        PhotoTranslationPanel photo = (PhotoTranslationPanel) panel;
        MainActivity activity = photo.activity;
        switch (kind) {
            case 1:
                if (activity.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    photo.showCamera();
                } else {
                    // awaitingCamera records that the camera was the goal of the permission
                    // request; choosing a photo (kind 2) clears it.
                    photo.awaitingCamera = true;
                    photo.statusText.setText(activity.getString(R.string.camera_permission_request));
                    photo.cameraPermissionTask.execute();
                }
                break;
            case 2:
                photo.awaitingCamera = false;
                photo.galleryTask.execute();
                break;
            case 3:
                capture(photo);
                break;
            case 4:
                SupportReportDialog.showSupportDialog(activity, photo.executor, activity.account, "photo",
                        photo.resultText.getText().toString(), 96);
                break;
            case 5: {
                String text = photo.resultText.getText().toString();
                Object service = activity.getSystemService("clipboard");
                // Nothing is copied when the text is blank or the clipboard service is missing,
                // and the status then stays unchanged.
                if (!Strings.isBlank(text) && service instanceof ClipboardManager) {
                    ((ClipboardManager) service).setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.photo_translation_title), text));
                    photo.statusText.setText(activity.getString(R.string.copied));
                }
                break;
            }
            case 6:
                // Bumping requestId makes save callbacks from an earlier capture fail their
                // requestId check, so they leave the panel alone.
                photo.requestId++;
                photo.resultText.setText("");
                photo.showSource(activity.getString(R.string.photo_ready));
                break;
            // Kinds 0 and 7, and any other unknown value, land here.
            default:
                // Back goes the way of the panel's enrollmentTask (MainActivityTask 20, showEnrollment),
                // which re-checks access so home shows the counts after this panel's work.
                photo.reset();
                photo.enrollmentTask.execute();
                break;
        }
        return Unit.INSTANCE;
    }

    // Takes a still into a semaru-photo-*.jpg cache file; PhotoSaveCallback (kind 1) translates it.
    private static void capture(PhotoTranslationPanel photo) {
        ImageCaptureUseCase camera = photo.activeRequest;
        // Skips the capture when no camera request is active, the panel is not in camera mode, or
        // a capture is already running (the button is disabled then). This keeps at most one
        // capture pending at a time.
        if (camera == null || !photo.cameraMode || !photo.captureButton.isEnabled()) {
            return;
        }
        File file;
        try {
            file = File.createTempFile("semaru-photo-", ".jpg", photo.activity.getCacheDir());
        } catch (Exception e) {
            photo.statusText.setText(photo.activity.getString(R.string.photo_capture_failed));
            return;
        }
        // The file is stored and the button disabled before the capture starts, so the callback
        // can match this file, clear it and re-enable the button.
        photo.tempFile = file;
        photo.captureButton.setEnabled(false);
        photo.statusText.setText(photo.activity.getString(R.string.photo_processing));
        try {
            camera.capture(new DialogHelper(file), photo.activity.getMainExecutor(), new PhotoSaveCallback(photo, file, photo.requestId, 1));
        } catch (Exception e) {
            // Clears the panel's reference only if it still names this file, then deletes the file
            // and re-enables capture.
            if (Checks.areEqual(photo.tempFile, file)) {
                photo.tempFile = null;
            }
            file.delete();
            photo.captureButton.setEnabled(true);
            photo.statusText.setText(photo.activity.getString(R.string.photo_capture_failed));
        }
    }
}
