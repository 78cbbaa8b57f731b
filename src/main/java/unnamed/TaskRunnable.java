/*
 * Runs one of seven tasks selected by the kind code, casting owner, argument and extra to the
 * types that kind expects. Kind 0 fetches a profile status and posts the result or exception to
 * the UI thread. Kind 2 decodes image bytes, posts the bitmap to the UI thread as kind 3, and
 * always calls its finished action. Kinds 1 and 3 change the input panel only while isCurrent
 * accepts the generation. Kinds 4 and 5 forward a call outcome to a dispatcher. The default kind
 * works out purchase availability and a link, then posts them to the purchase screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misania.semaru.purchase.PurchaseActivity;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object extra;
    public final long generation;

    public TaskRunnable(AssistantScreen screen, long generation, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.owner = screen;
        this.generation = generation;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Feeds kinds 4 and 5, where argument is the call and extra holds the success or failure
     * outcome.
     */
    public TaskRunnable(CallDispatcher dispatcher, CallContext call, long generation, CallOutcome outcome, int kind) {
        this.kind = kind;
        this.owner = dispatcher;
        this.argument = call;
        this.generation = generation;
        this.extra = outcome;
    }

    /**
     * Unlike the other constructors, this one takes generation after the extra object.
     */
    public TaskRunnable(Object owner, String argument, Object extra, long generation, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
        this.generation = generation;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long generation = this.generation;
        Object extra = this.extra;
        Object argument = this.argument;
        Object owner = this.owner;
        // Each case casts the Object fields itself, so a wrong type for a kind appears as
        // ClassCastException only when the task runs.
        switch (kind) {
            case 0: {
                ApiClient profile = (ApiClient) owner;
                String query = (String) argument;
                AccessPanel host = (AccessPanel) extra;
                Activity activity = host.activity;
                try {
                    // The fetch runs on the calling thread. Success and exception are each wrapped
                    // in a ProfileCallback, marked 0 or 1, and posted to the UI thread with the
                    // same generation.
                    AccessStatusSnapshot result = ProfileRequests.fetch(profile, query);
                    ProfileCallback callback = new ProfileCallback(generation, host, profile, result, 0);
                    activity.runOnUiThread(new HostTask(0, host, callback));
                } catch (Exception e) {
                    ProfileCallback callback = new ProfileCallback(generation, host, profile, e, 1);
                    activity.runOnUiThread(new HostTask(0, host, callback));
                }
                return;
            }
            case 1: {
                InputPanel screen = (InputPanel) owner;
                String text = (String) argument;
                HttpRequest request = (HttpRequest) extra;
                // When isCurrent rejects the generation, the text is dropped and no view changes.
                if (screen.isCurrent(generation)) {
                    // Switches the panel to its result state: intro and input hidden, result
                    // shown. Each view is checked first, and a view never assigned throws.
                    screen.busy = false;
                    screen.panelState = PanelState.RESULT;
                    View introText = screen.writeRussianIntroText;
                    if (introText == null) {
                        Intrinsics.throwUninitialized("writeRussianIntroText");
                        throw null;
                    }
                    introText.setVisibility(View.GONE);
                    View inputPanel = screen.inputPanel;
                    if (inputPanel == null) {
                        Intrinsics.throwUninitialized("inputPanel");
                        throw null;
                    }
                    inputPanel.setVisibility(View.GONE);
                    View resultPanel = screen.resultPanel;
                    if (resultPanel == null) {
                        Intrinsics.throwUninitialized("resultPanel");
                        throw null;
                    }
                    resultPanel.setVisibility(View.VISIBLE);
                    TextView resultText = screen.resultText;
                    if (resultText == null) {
                        Intrinsics.throwUninitialized("resultText");
                        throw null;
                    }
                    resultText.setText(text);
                    screen.bindResult(request, false);
                    View copyButton = screen.copyButton;
                    if (copyButton == null) {
                        Intrinsics.throwUninitialized("copyButton");
                        throw null;
                    }
                    // Copy is enabled only for text with non-blank content. A result of only
                    // spaces leaves it disabled.
                    copyButton.setEnabled(!Strings.isBlank(text));
                    TextView statusText = screen.statusText;
                    if (statusText == null) {
                        Intrinsics.throwUninitialized("statusText");
                        throw null;
                    }
                    statusText.setText(com.misania.semaru.R.string.am_result_ready);
                    screen.scrollTopTask.create();
                }
                return;
            }
            case 2: {
                InputPanel screen = (InputPanel) owner;
                Activity activity = screen.activity;
                Action loadBytes = (Action) argument;
                Action onFinished = (Action) extra;
                Bitmap bitmap = null;
                try {
                    try {
                        // A generation that is no longer current returns before any bytes are
                        // loaded.
                        if (!screen.isCurrent(generation)) {
                            return;
                        }
                        byte[] bytes = (byte[]) loadBytes.create();
                        // Inputs above 4194304 bytes (4 MiB) throw. The catch below turns that
                        // into the failure task.
                        if (bytes.length > 4194304) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        // This pass only fills outWidth and outHeight and allocates no pixels. If
                        // the bytes cannot be read, both are -1, the loop below does not run, and
                        // the full decode returns null.
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                        // Halve the sample size until the longer side fits in 960 pixels.
                        int sampleSize = 1;
                        // For a 4000 by 3000 image, integer division gives 4000, 2000, 1000 and
                        // then 500, so sampleSize ends at 8.
                        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > 960) {
                            sampleSize *= 2;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = sampleSize;
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        if (bitmap == null) {
                            // A null decode becomes an exception so that it takes the same failure
                            // path as a size error.
                            throw new IllegalArgumentException("Invalid document image.");
                        }
                        // Hands the bitmap and the original bytes to a kind 3 task on the UI
                        // thread.
                        activity.runOnUiThread(new TaskRunnable(screen, generation, bitmap, bytes, 3));
                        return;
                    } catch (Exception e) {
                        // A bitmap decoded before a later failure is recycled so its pixel memory
                        // is not left held.
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        activity.runOnUiThread(new DocumentScreenTask(screen, generation, 0));
                    }
                } finally {
                    // Runs on every way out of the try: a stale-generation return, success, or
                    // failure.
                    onFinished.create();
                }
                return;
            }
            case 3: {
                InputPanel screen = (InputPanel) owner;
                Bitmap bitmap = (Bitmap) argument;
                byte[] bytes = (byte[]) extra;
                // A stale result recycles the bitmap at once, since no view will show it.
                if (!screen.isCurrent(generation)) {
                    bitmap.recycle();
                } else {
                    // releaseImage is called before the new bytes and bitmap are stored, so the
                    // panel keeps one current pair.
                    screen.releaseImage();
                    screen.imageBytes = bytes;
                    screen.imageBitmap = bitmap;
                    ImageView imageView = screen.imageView;
                    if (imageView == null) {
                        Intrinsics.throwUninitialized("imageView");
                        throw null;
                    }
                    imageView.setImageBitmap(bitmap);
                    TextView resultText = screen.resultText;
                    if (resultText == null) {
                        Intrinsics.throwUninitialized("resultText");
                        throw null;
                    }
                    resultText.setText("");
                    screen.busy = false;
                    screen.showStatus(com.misania.semaru.R.string.documents_image_ready);
                }
                return;
            }
            // Kinds 4 and 5 only forward the call, generation and outcome, on whatever thread runs
            // this task.
            case 4:
                ((CallDispatcher) owner).deliverSuccess((CallContext) argument, generation, (CallSuccess) extra);
                return;
            case 5:
                ((CallDispatcher) owner).deliverFailure((CallContext) argument, generation, (CallFailure) extra);
                return;
            default: {
                PurchaseActivity activity = (PurchaseActivity) owner;
                String packageId = (String) argument;
                String token = (String) extra;
                // The boxes carry values set inside the try to the later UI task. messageRes
                // starts as the unavailable message and is replaced only by more specific
                // outcomes.
                BooleanBox available = new BooleanBox();
                IntBox messageRes = new IntBox();
                messageRes.value = com.misania.semaru.R.string.purchase_unavailable;
                Object link = null;
                try {
                    available.value = PurchaseApi.isAvailable();
                    if (available.value) {
                        // A renewal needs a stored profile to build its link. Without one only the
                        // message changes and link stays null.
                        if (activity.getIntent().getBooleanExtra("renewal", false)) {
                            Context applicationContext = activity.getApplicationContext();
                            ApiClient profile = ProfileStore.load(applicationContext);
                            if (profile == null) {
                                messageRes.value = com.misania.semaru.R.string.purchase_profile_unavailable;
                            } else {
                                link = PurchaseApi.renewalUrl(profile, packageId, token);
                            }
                        } else if (packageId != null) {
                            // Outside renewal, a link is built only for a package id in the known
                            // set. A null or unknown id leaves link null with the default message.
                            if (Packages.ids.contains(packageId)) {
                                link = "https://shop.example/buy#package=".concat(packageId);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from isAvailable, switches the message to the
                    // connection error. Values set before the failure, such as available being
                    // true, are kept.
                    messageRes.value = com.misania.semaru.R.string.purchase_connection_error;
                }
                // Posts generation, availability, link (null if none was built) and message
                // together as an ActivityTask of kind 2.
                activity.runOnUiThread(new ActivityTask(activity, generation, available, link, messageRes, 2));
                return;
            }
        }
    }
}
