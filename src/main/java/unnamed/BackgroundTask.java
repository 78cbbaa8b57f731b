/*
 * Runs one of three jobs, chosen by kind, on a worker thread and hands any outcome to the UI
 * thread. Each constructor fills the shared generic fields differently. The source field holds
 * either an image-loading Action or a report body, and owner holds the panel or activity. The
 * generation value is passed back unchanged with the photo and purchase results. Any kind other
 * than 1 or 2 runs the report upload. Failures are caught and turned into results or a toast
 * rather than thrown to the caller.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.misania.semaru.R;
import com.misania.semaru.purchase.PurchaseActivity;

// Worker-thread jobs: kind 1 translates a photo for the photo panel, kind 2 checks whether the
// checkout is open for the purchase screen, kind 8 sends a problem report (POST /api/v1/support/requests).
public final class BackgroundTask implements Runnable {
    /**
     * Selects the job in run(): 1 and 2 are explicit, and every other value runs the report
     * upload.
     */
    public final int kind;
    public final Object source;
    /**
     * The request id for photos and the screen generation for purchases; always 0 for report
     * uploads.
     */
    public final long generation;
    public final Object owner;
    public final Object client;
    /**
     * The target language for photo translation; null for the other two constructors.
     */
    public final Object argument;

    public BackgroundTask(Action loadImage, long requestId, PhotoTranslationPanel panel, ApiClient client, String targetLanguage, int kind) {
        this.kind = kind;
        this.source = loadImage;
        this.generation = requestId;
        this.owner = panel;
        this.client = client;
        this.argument = targetLanguage;
    }

    public BackgroundTask(PurchaseActivity activity, long generation, int kind) {
        this.kind = kind;
        this.source = null;
        this.generation = generation;
        this.owner = activity;
        this.client = null;
        this.argument = null;
    }

    public BackgroundTask(ApiClient client, byte[] body, Activity activity, int kind) {
        this.kind = kind;
        this.source = body;
        this.generation = 0L;
        this.owner = activity;
        this.client = client;
        this.argument = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                PhotoTranslationPanel panel = (PhotoTranslationPanel) owner;
                Runnable result;
                try {
                    // The image is loaded here on the worker thread, so loading errors also reach
                    // the generic catch below.
                    byte[] jpeg = (byte[]) ((Action) source).invoke();
                    OcrResult ocr = PhotoTranslateClient.translatePhoto((ApiClient) client, (String) argument, jpeg);
                    result = new GenerationRunnable(generation, panel, ocr, 3);
                } catch (TranslationResult e) {
                    result = new GenerationRunnable(generation, panel, e, 4);
                } catch (Exception e) {
                    // Any other failure is wrapped in a new TranslationResult carrying the cause,
                    // so the panel still gets the error result.
                    result = new GenerationRunnable(generation, panel, new TranslationResult(null, e, 8), 4);
                }
                // The result runnable, success or error, is always posted to the panel's activity
                // UI thread.
                panel.activity.runOnUiThread(result);
                return;
            }
            case 2: {
                PurchaseActivity activity = (PurchaseActivity) owner;
                boolean available;
                try {
                    available = PurchaseApi.isAvailable();
                } catch (RuntimeException e) {
                    // A runtime failure in the check counts as unavailable, so the purchase screen
                    // still receives an answer.
                    available = false;
                }
                // The generation is echoed back with the availability flag for the purchase
                // screen.
                activity.runOnUiThread(new PurchaseRetryTask(activity, generation, available));
                return;
            }
            default: {
                Activity activity = (Activity) owner;
                boolean sent;
                try {
                    // 64 KiB: a 4000-character excerpt (up to 6 bytes each once escaped) with its note.
                    HttpResponse response = ApiTransport.post((ApiClient) client, "/api/v1/support/requests", (byte[]) source, 15000, 65536);
                    // Both 200 and 202 count as delivered; any other status, or any exception,
                    // leads to the failure toast.
                    sent = response.statusCode == 200 || response.statusCode == 202;
                } catch (Exception e) {
                    sent = false;
                }
                // No toast is shown for a finishing or destroyed activity, and a successful send
                // stays silent.
                if (!sent && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, R.string.support_link_failed, Toast.LENGTH_SHORT).show());
                }
            }
        }
    }
}
