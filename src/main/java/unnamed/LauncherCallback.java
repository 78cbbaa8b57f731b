/*
 * Routes each result from MainActivity's launchers to a handler chosen by kind, casting the raw
 * result to what that launcher delivers: a Map of grants, a Uri, a Boolean or an ActivityResult.
 * Each handler first looks up its controller on the activity and does nothing when it is absent.
 * It then updates that controller's pending job fields, buttons and status. readBytes is the
 * bounded reader for picked files.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

// Results of MainActivity's launchers, by launcher: 0 location permissions (maps), 1 photo picked
// for photo translation, 2 image picked for the assistant, 3 camera permission for the
// assistant, 4 speech recognised for the assistant, 5 back from purchase, 17 image picked and
// 18 camera permission for the document capture panel.
public final class LauncherCallback implements ActivityResultCallback {
    /** Picked images are read up to one byte past the assistant's 4 MiB limit. */
    public static final int MAX_PICKED_BYTES = 4 * 1024 * 1024 + 1;

    public final MainActivity activity;
    public final int kind;

    public LauncherCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Unknown kinds fall to default and are ignored.
        switch (kind) {
            case 0:
                onLocationPermission((Map) result);
                return;
            case 1:
                onPhotoPicked((Uri) result);
                return;
            case 2:
                onAssistantImagePicked((Uri) result);
                return;
            case 3:
                // Boolean.TRUE.equals treats a null result as denied instead of failing on
                // unboxing.
                onAssistantCameraPermission(Boolean.TRUE.equals(result));
                return;
            case 4:
                onSpeech((ActivityResult) result);
                return;
            case 5:
                // After purchase returns, enrollment is shown only while the activity is alive and
                // the language picker is not on screen, so the picker is not covered.
                if (!activity.destroyed && !activity.languagePickerShown) {
                    activity.showEnrollment();
                }
                return;
            case 17:
                IndexedAction.onImagePicked(activity, (Uri) result);
                return;
            case 18:
                IndexedAction.onCameraPermission(activity, Boolean.TRUE.equals(result));
                return;
            default:
        }
    }

    private void onLocationPermission(Map granted) {
        LocationFinder finder = activity.geoController;
        if (finder == null) {
            return;
        }
        // The pending callback is taken and cleared before the grant check, so it runs at most
        // once and a denial drops it.
        UnaryFunction callback = finder.callback;
        finder.callback = null;
        // One granted entry is enough; one permission granted and another denied still counts as
        // allowed.
        boolean allowed = granted != null && granted.containsValue(Boolean.TRUE);
        if (!allowed) {
            finder.showToast(R.string.geo_unavailable);
            return;
        }
        if (callback != null) {
            finder.requestFix(callback);
        }
    }

    private void onPhotoPicked(final Uri uri) {
        PhotoTranslationPanel photo = activity.photoController;
        // A result arriving after the photo panel was hidden is ignored.
        if (photo == null || photo.rootLayout.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        // A null Uri means nothing was picked; the panel just shows its ready text.
        if (uri == null) {
            photo.showSource(activity.getString(R.string.photo_ready));
            return;
        }
        final Activity owner = activity;
        // Decoding is wrapped in a lambda, so it runs when startTranslation invokes it rather than
        // inside this callback.
        photo.startTranslation(() -> SemaruUtils.decodeToJpegBytes(
                ImageDecoder.createSource(owner.getContentResolver(), uri)));
    }

    private void onAssistantImagePicked(final Uri uri) {
        final InputPanel panel = activity.assistantController;
        if (panel == null) {
            return;
        }
        // Cancelled pick: the pending photo job is dropped and the buttons are refreshed.
        if (uri == null) {
            panel.pendingPhotoJob = null;
            panel.updateButtons();
            return;
        }
        final Activity owner = activity;
        // The reader stops at MAX_PICKED_BYTES. A file of exactly 4 MiB reads as 4,194,304 bytes
        // and any larger one as 4,194,305, so the two cases stay distinguishable.
        panel.submitRequest(() -> readBytes(owner, uri, MAX_PICKED_BYTES), () -> {
            // The completion moves to the UI thread before touching views. It clears
            // pendingPhotoJob either way but skips updateButtons once the panel is destroyed, and
            // returns kotlin.Unit as the function value requires.
            owner.runOnUiThread(() -> {
                panel.pendingPhotoJob = null;
                if (!panel.destroyed) {
                    panel.updateButtons();
                }
            });
            return kotlin.Unit.INSTANCE;
        });
    }

    private void onAssistantCameraPermission(boolean granted) {
        InputPanel panel = activity.assistantController;
        if (panel == null) {
            return;
        }
        // The pending field is cleared before the active and destroyed checks, so it is reset even
        // when the result reaches an inactive panel.
        panel.pendingVoiceJob = null;
        if (!panel.active || panel.destroyed) {
            return;
        }
        if (granted) {
            panel.startCamera();
        } else {
            panel.showStatus(R.string.camera_required);
        }
    }

    private void onSpeech(ActivityResult result) {
        InputPanel panel = activity.assistantController;
        if (panel == null) {
            return;
        }
        panel.pendingDocJob = null;
        if (!panel.active || panel.destroyed) {
            return;
        }
        Intent data = result != null ? result.data : null;
        // Recognised text is read only for RESULT_OK with data; cancellation or failure leaves
        // matches null.
        ArrayList<String> matches = result != null && result.resultCode == Activity.RESULT_OK && data != null
                ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
        // Only the first alternative, the recogniser's most confident one, is used; no usable text
        // just refreshes the buttons and leaves the notes as they are.
        if (matches == null || matches.isEmpty() || matches.get(0) == null || matches.get(0).trim().isEmpty()) {
            panel.updateButtons();
            return;
        }
        EditText notes = panel.notesInput;
        String spoken = matches.get(0).trim();
        String current = notes.getText().toString();
        // Example: notes "red car" and speech "parked outside" give "red car parked outside";
        // notes "red car " get no second space; blank notes are replaced by the speech.
        String joined = current.trim().isEmpty() ? spoken : current + (current.endsWith(" ") ? "" : " ") + spoken;
        notes.setText(joined);
        // The cursor moves to the end so further typing continues after the inserted text.
        notes.setSelection(notes.length());
        panel.showStatus(panel.getStatusMessageRes());
    }

    /** Reads at most limit bytes of a picked file; a longer file yields exactly limit bytes. */
    public static byte[] readBytes(Activity activity, Uri uri, int limit) {
        // try-with-resources closes the stream on every path. A null stream and an IOException
        // from opening, reading or closing all surface as IllegalStateException.
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                throw new IOException("The picked file cannot be opened.");
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int total = 0;
            while (total < limit) {
                // Each read asks for at most the bytes still allowed, so nothing past limit is
                // read. Example with limit 4 MiB + 1: after 512 full 8192-byte reads the total is
                // 4,194,304, and the last read asks for 1 byte.
                int read = input.read(buffer, 0, Math.min(buffer.length, limit - total));
                if (read < 0) {
                    break;
                }
                output.write(buffer, 0, read);
                total += read;
            }
            return output.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("The picked file cannot be read.", e);
        }
    }
}
