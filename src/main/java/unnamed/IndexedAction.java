/*
 * invoke picks a static step by kind. The activity's permission and picker results come back
 * through onCameraPermission and onImagePicked, which ignore a hidden panel. Each step that waits
 * on something takes state.generation before it starts and compares it afterwards. Back, reopening
 * or a newer step therefore make older results drop out. busy blocks new camera, gallery and send
 * actions while a pick or request runs. The bitmap and JPEG bytes belong to SessionState, and
 * clearImage recycles the bitmap.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.io.ByteArrayOutputStream;

// The document capture panel ("explain a document" from the home menu's tasks): its buttons
// 4 back, 5 take photo, 6 choose photo, 7 send, 8 capture, and the steps they start (camera
// permission, camera, picked image, request, result). State lives in the panel's SessionState;
// work after a photo or request is dropped when the generation moved on.
public final class IndexedAction implements Action {
    /** Images are scaled to at most this many pixels on the longer side and sent as JPEG. */
    public static final int MAX_SIDE = 1600;

    /**
     * Kinds 4 to 7 select a step; any other value, not only 8, runs capture.
     */
    public final int kind;
    public final DocumentCapturePanel panel;

    public IndexedAction(int kind, DocumentCapturePanel panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public Object invoke() {
        SessionState state = panel.state;
        switch (kind) {
            case 4:
                back(panel);
                break;
            case 5:
                // While busy (reading a picked image or sending), take photo does nothing.
                if (!state.busy) {
                    if (panel.activity.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        startCamera(panel);
                    } else {
                        // The panel is locked before the system permission request. The answer
                        // comes back through onCameraPermission, which either starts the camera or
                        // reshows the input.
                        lock(panel, R.string.camera_permission_request);
                        panel.activity.documentCameraPermissionLauncher.launch("android.permission.CAMERA");
                    }
                }
                break;
            case 6:
                if (!state.busy) {
                    // busy is not set here, so it stays false while the picker is open.
                    // onImagePicked sets it only when a Uri comes back.
                    lock(panel, R.string.documents_preparing);
                    panel.activity.documentImagePickerLauncher.launch("image/*");
                }
                break;
            case 7:
                submit(panel);
                break;
            default:
                capture(panel);
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Opens the panel for the current account, after the same checks as the assistant. */
    public static void show(MainActivity activity) {
        // Checks in order: no panel does nothing, no account goes to activation, no active access
        // goes to enrollment, and only then does the panel open.
        DocumentCapturePanel panel = activity.documentCaptureController;
        if (panel == null) {
            return;
        }
        if (activity.account == null) {
            activity.showActivation();
            return;
        }
        if (activity.accessController == null || !activity.accessController.hasActiveAccess()) {
            activity.showEnrollment();
            return;
        }
        new MainActivityTask(activity, 17).invoke();
        if (activity.accessController != null) {
            activity.accessController.root.setVisibility(View.GONE);
            activity.accessController.summaryView.setVisibility(View.GONE);
        }
        SessionState state = panel.state;
        state.panel = panel;
        // Bumping the generation drops any camera, pick or request result still pending from an
        // earlier opening. Clearing busy then unlocks the controls.
        state.generation++;
        state.busy = false;
        clearImage(panel);
        panel.resultText.setText("");
        panel.titleText.setText(R.string.semaru_action_document_explain);
        panel.rootLayout.setVisibility(View.VISIBLE);
        state.setEnabled(true);
        showInput(panel, R.string.am_image_required);
    }

    public static void back(DocumentCapturePanel panel) {
        SessionState state = panel.state;
        if (state.cameraOpen) {
            // The generation is bumped before release so a pending provider listener or capture
            // callback sees the change and stops. This path keeps the image and returns to the
            // input.
            state.generation++;
            releaseCamera(panel);
            showInput(panel, state.imageBytes != null ? R.string.documents_image_ready : R.string.am_image_required);
            return;
        }
        // Full exit: cancels pending work, frees the image, resets the panel and leaves for
        // enrollment.
        state.generation++;
        state.busy = false;
        releaseCamera(panel);
        clearImage(panel);
        panel.reset();
        panel.activity.showEnrollment();
    }

    /** The input panel with every control usable; send only with an image. */
    public static void showInput(DocumentCapturePanel panel, int messageRes) {
        SessionState state = panel.state;
        panel.cameraPanel.setVisibility(View.GONE);
        panel.resultPanel.setVisibility(View.GONE);
        panel.inputPanel.setVisibility(View.VISIBLE);
        panel.imageView.setVisibility(state.imageBitmap != null ? View.VISIBLE : View.GONE);
        panel.statusText.setText(messageRes);
        // Camera, gallery and notes need only an idle panel. Send also needs JPEG bytes, so it
        // stays disabled until setImage succeeds.
        boolean idle = !state.busy;
        panel.cameraButton.setEnabled(idle);
        panel.galleryButton.setEnabled(idle);
        panel.notesInput.setEnabled(idle);
        panel.submitButton.setEnabled(idle && state.imageBytes != null);
        panel.scrollTopTask.invoke();
    }

    /** Keeps the input visible but locked while something outside the panel runs. */
    public static void lock(DocumentCapturePanel panel, int messageRes) {
        panel.showStatus(messageRes);
        SessionState state = panel.state;
        panel.imageView.setVisibility(state.imageBitmap != null ? View.VISIBLE : View.GONE);
    }

    public static void clearImage(DocumentCapturePanel panel) {
        SessionState state = panel.state;
        panel.hideImage();
        Bitmap bitmap = state.imageBitmap;
        // State is cleared before the recycle, so no field points at a recycled bitmap. hideImage
        // runs first so the view stops showing it.
        state.imageBitmap = null;
        state.imageBytes = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public static void onCameraPermission(MainActivity activity, boolean granted) {
        DocumentCapturePanel panel = activity.documentCaptureController;
        // A permission answer that arrives after the panel was closed is ignored.
        if (panel == null || panel.rootLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (granted) {
            startCamera(panel);
        } else {
            showInput(panel, R.string.camera_required);
        }
    }

    public static void startCamera(final DocumentCapturePanel panel) {
        final SessionState state = panel.state;
        // Any earlier binding is released first. A new generation then cancels a listener still
        // waiting from a previous start.
        releaseCamera(panel);
        final long generation = ++state.generation;
        state.cameraOpen = true;
        panel.inputPanel.setVisibility(View.GONE);
        panel.resultPanel.setVisibility(View.GONE);
        panel.cameraPanel.setVisibility(View.VISIBLE);
        // Child 0 of cameraPanel is the preview view and child 1 is the capture button.
        // startCamera and capture both rely on this order.
        final View captureButton = panel.cameraPanel.getChildAt(1);
        // The capture button stays disabled until binding succeeds, so capture cannot run without
        // a handle.
        captureButton.setEnabled(false);
        panel.statusText.setText(R.string.camera_starting);
        final MainActivity activity = panel.activity;
        try {
            final ChainedFuture future = CompanionProvider.getCameraProvider(activity);
            future.addListener(() -> {
                // Runs on the main executor. If back, reopening or another start happened
                // meanwhile, the provider result is discarded without binding.
                if (state.generation != generation || !state.cameraOpen) {
                    return;
                }
                try {
                    CameraBinder binder = (CameraBinder) future.get();
                    CameraUseCase preview = new UseCaseBuilder(1).build();
                    preview.setSurfaceProvider(((CameraPreviewView) panel.cameraPanel.getChildAt(0)).getSurfaceProvider());
                    ImageCaptureUseCase still = new UseCaseBuilder(0).buildImageCapture();
                    // Binds the preview and still-capture use cases to the back camera. The handle
                    // is kept for capture and releaseCamera.
                    state.cameraHandle = binder.bind(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, still);
                    captureButton.setEnabled(true);
                    panel.statusText.setText(R.string.camera_ready);
                } catch (Exception e) {
                    // A failure getting the provider or binding closes whatever was bound and
                    // returns to the input with the camera-failed message.
                    releaseCamera(panel);
                    showInput(panel, R.string.camera_failed);
                }
            }, activity.getMainExecutor());
        } catch (RuntimeException e) {
            // Covers getCameraProvider or addListener throwing right away, before any listener can
            // run.
            releaseCamera(panel);
            showInput(panel, R.string.camera_failed);
        }
    }

    public static void releaseCamera(DocumentCapturePanel panel) {
        SessionState state = panel.state;
        // Clears the flag and handle before closing, so repeated calls are harmless and a close
        // error leaves the state consistent. Close errors are ignored.
        state.cameraOpen = false;
        CameraHandle handle = state.cameraHandle;
        state.cameraHandle = null;
        if (handle != null) {
            try {
                handle.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void capture(final DocumentCapturePanel panel) {
        final SessionState state = panel.state;
        final CameraHandle handle = state.cameraHandle;
        // Needs a bound handle, an open camera and an idle panel. The current generation is taken
        // without bumping, so back or a restart cancels the capture.
        if (handle == null || !state.cameraOpen || state.busy) {
            return;
        }
        final long generation = state.generation;
        final MainActivity activity = panel.activity;
        // Disabling the button stops a second tap from starting another capture while one is
        // pending.
        panel.cameraPanel.getChildAt(1).setEnabled(false);
        panel.statusText.setText(R.string.documents_preparing);
        // Both callbacks switch to the UI thread and check the generation before touching panel
        // state.
        handle.captureJpeg(jpeg -> activity.runOnUiThread(() -> {
            if (state.generation != generation) {
                return;
            }
            // The camera is closed before the photo is processed; setImage then shows the input.
            releaseCamera(panel);
            setImage(panel, generation, jpeg);
        }), error -> activity.runOnUiThread(() -> {
            if (state.generation != generation) {
                return;
            }
            releaseCamera(panel);
            showInput(panel, R.string.photo_capture_failed);
        }));
    }

    public static void onImagePicked(final MainActivity activity, final Uri uri) {
        final DocumentCapturePanel panel = activity.documentCaptureController;
        if (panel == null || panel.rootLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        final SessionState state = panel.state;
        if (uri == null) {
            // Without a Uri, the input comes back with a message matching whether an image is
            // already held.
            showInput(panel, state.imageBytes != null ? R.string.documents_image_ready : R.string.am_image_required);
            return;
        }
        final long generation = ++state.generation;
        state.busy = true;
        lock(panel, R.string.documents_preparing);
        try {
            panel.executor.execute(() -> {
                byte[] bytes;
                try {
                    // Read off the UI thread, limited to MAX_PICKED_BYTES; a RuntimeException is
                    // turned into a null result.
                    bytes = LauncherCallback.readBytes(activity, uri, LauncherCallback.MAX_PICKED_BYTES);
                } catch (RuntimeException e) {
                    bytes = null;
                }
                final byte[] picked = bytes;
                activity.runOnUiThread(() -> {
                    if (state.generation != generation) {
                        return;
                    }
                    state.busy = false;
                    // A read that reached the MAX_PICKED_BYTES limit is rejected in the same way
                    // as a failed read.
                    if (picked == null || picked.length >= LauncherCallback.MAX_PICKED_BYTES) {
                        showInput(panel, R.string.documents_image_failed);
                        return;
                    }
                    setImage(panel, generation, picked);
                });
            });
        } catch (RuntimeException e) {
            // If the executor refuses the task, no callback will clear busy, so it is cleared
            // here.
            state.busy = false;
            showInput(panel, R.string.documents_image_failed);
        }
    }

    /** Scales an image for sending and shows it; an unreadable image leaves the old one. */
    public static void setImage(DocumentCapturePanel panel, long generation, byte[] source) {
        SessionState state = panel.state;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(source, 0, source.length, bounds);
        int sample = 1;
        // Halves the sample size until the longer side fits. Example: 4000×3000 checks 4000 at 1,
        // 2000 at 2, then 1000 at 4, giving about 1000×750. If the bounds decode fails, outWidth
        // is -1, the loop does not run, and the second decode returns null.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length, options);
        if (bitmap == null) {
            showInput(panel, R.string.documents_image_failed);
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 85. The bytes sent later are this re-encoding, not the original file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, jpeg);
        // The old image is freed only after the new one decoded, which is why an unreadable image
        // leaves the old one in place.
        clearImage(panel);
        state.imageBitmap = bitmap;
        state.imageBytes = jpeg.toByteArray();
        panel.imageView.setImageBitmap(bitmap);
        showInput(panel, R.string.documents_image_ready);
    }

    public static void submit(final DocumentCapturePanel panel) {
        final SessionState state = panel.state;
        final byte[] image = state.imageBytes;
        if (state.busy || image == null) {
            return;
        }
        final MainActivity activity = panel.activity;
        // The account is resolved on every send; none sends the user to activation instead.
        final ApiClient account = (ApiClient) panel.accountCommand.invoke();
        if (account == null) {
            activity.showActivation();
            return;
        }
        // Notes and language are read on the UI thread before the work is handed to the executor.
        final String notes = panel.notesInput.getText().toString();
        final String language = activity.currentLanguage().code;
        // A new generation, so back or reopening during the request drops its result.
        final long generation = ++state.generation;
        state.busy = true;
        lock(panel, R.string.am_processing);
        try {
            panel.executor.execute(() -> {
                String summary;
                try {
                    // The request runs on the executor. A RuntimeException becomes a null summary,
                    // which showResult reports as a failure.
                    AssistantResponse response = CommonUtils.requestAssistant(activity, account,
                            Document.DOCUMENT_EXPLAIN, language, notes, image);
                    summary = summaryOf(activity, response);
                } catch (RuntimeException e) {
                    summary = null;
                }
                final String text = summary;
                activity.runOnUiThread(() -> showResult(panel, generation, text));
            });
        } catch (RuntimeException e) {
            // If the executor refuses the task, no result will arrive, so busy is cleared and the
            // failure shown here.
            state.busy = false;
            showInput(panel, R.string.am_failed);
        }
    }

    public static String summaryOf(MainActivity activity, AssistantResponse response) {
        return SemaruUtils.buildDocumentSummary(activity, response);
    }

    public static void showResult(DocumentCapturePanel panel, long generation, String text) {
        SessionState state = panel.state;
        // A stale result is dropped entirely. The step that bumped the generation is in charge of
        // busy and the view.
        if (state.generation != generation) {
            return;
        }
        state.busy = false;
        if (text == null) {
            showInput(panel, R.string.am_failed);
            return;
        }
        panel.resultText.setText(text);
        panel.inputPanel.setVisibility(View.GONE);
        panel.cameraPanel.setVisibility(View.GONE);
        panel.resultPanel.setVisibility(View.VISIBLE);
        panel.statusText.setText(R.string.am_result_ready);
        panel.scrollTopTask.invoke();
    }
}
