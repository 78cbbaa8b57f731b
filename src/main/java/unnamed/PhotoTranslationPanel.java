/*
 * Builds in code, and then drives, a vertical screen where a photo is taken with the camera or
 * picked from a gallery, then processed, and a result text is shown. The constructor creates every
 * view and gives each button a PanelClickListener with its own index. The listener decides what
 * each index does. showSource, showCamera and startTranslation each switch which of the source,
 * camera and result panels is visible. Each of them, like reset, calls releaseCamera, which closes
 * any open camera session. requestId is incremented by both startTranslation and reset, and the
 * current value is handed to the background work.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class PhotoTranslationPanel {
    public final MainActivity activity;
    public final ExecutorService executor;
    public final MainActivityTask accountTask;
    public final MainActivityTask languageCodeTask;
    public final MainActivityTask languageLabelTask;
    public final MainActivityTask enrollmentTask;
    public final MainActivityTask cameraPermissionTask;
    public final MainActivityTask galleryTask;
    public final LinearLayout rootLayout;
    public final TextView subtitleText;
    public final TextView statusText;
    public final LinearLayout sourcePanel;
    public final Button cameraSourceButton;
    public final Button gallerySourceButton;
    public final LinearLayout cameraPanel;
    public final CameraPreviewView cameraPreview;
    public final Button captureButton;
    public final LinearLayout resultPanel;
    public final TextView resultText;
    public final Button copyButton;
    /**
     * True only while the camera panel is requested; showCamera sets it, and the other screen
     * changes clear it.
     */
    public boolean cameraMode;
    public boolean awaitingCamera;
    /**
     * reset deletes this file, if one is set, and clears the reference.
     */
    public File tempFile;
    public String recognizedText;
    /**
     * Being volatile, a write on one thread is seen by reads on others, such as the executor's
     * threads.
     */
    public volatile long requestId;
    /**
     * Closed and cleared by releaseCamera; activeRequest is cleared with it.
     */
    public CameraBinder activeSession;
    public ImageCaptureUseCase activeRequest;

    /**
     * Every size comes from dimenFactory.dimension(n), whose result is cast to Number and
     * truncated to int. rootLayout starts GONE, and the camera and result panels start GONE inside
     * it. Once the root is shown, only the back button, title, subtitle, status and source panel
     * are visible.
     */
    public PhotoTranslationPanel(MainActivity activity, ExecutorService executor, MainActivityTask accountTask, MainActivityTask languageCodeTask, MainActivityTask languageLabelTask, MainActivityTask enrollmentTask, MainActivityTask cameraPermissionTask, MainActivityTask galleryTask, DimenResolver dimenFactory) {
        this.activity = activity;
        this.executor = executor;
        this.accountTask = accountTask;
        this.languageCodeTask = languageCodeTask;
        this.languageLabelTask = languageLabelTask;
        this.enrollmentTask = enrollmentTask;
        this.cameraPermissionTask = cameraPermissionTask;
        this.galleryTask = galleryTask;
        LinearLayout rootLayout = new LinearLayout(activity);
        // Orientation 1 is LinearLayout.VERTICAL and gravity 1 is Gravity.CENTER_HORIZONTAL;
        // gravity 17, used below, is Gravity.CENTER.
        rootLayout.setOrientation(1);
        rootLayout.setGravity(1);
        rootLayout.setPadding(0, ((Number) dimenFactory.dimension(10)).intValue(), 0, ((Number) dimenFactory.dimension(10)).intValue());
        rootLayout.setVisibility(View.GONE);
        Button backButton = new Button(activity);
        backButton.setText(activity.getString(R.string.back));
        backButton.setTextSize(18.0f);
        backButton.setAllCaps(false);
        backButton.setMinHeight(((Number) dimenFactory.dimension(60)).intValue());
        // Button indices run 0 back, 1 camera source, 2 gallery, 3 capture, 4 report, 5 copy, 6
        // new photo, 7 back from result.
        backButton.setOnClickListener(new PanelClickListener(this, 0));
        rootLayout.addView(backButton, layoutParams(0));
        TextView titleText = new TextView(activity);
        titleText.setText(activity.getString(R.string.photo_translation_title));
        titleText.setTextSize(24.0f);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setGravity(17);
        titleText.setPadding(((Number) dimenFactory.dimension(8)).intValue(), ((Number) dimenFactory.dimension(18)).intValue(), ((Number) dimenFactory.dimension(8)).intValue(), ((Number) dimenFactory.dimension(10)).intValue());
        rootLayout.addView(titleText, layoutParams(0));
        TextView subtitleText = new TextView(activity);
        // With saving off, the framework does not restore this text from saved instance state.
        subtitleText.setSaveEnabled(false);
        subtitleText.setTextSize(17.0f);
        subtitleText.setTypeface(Typeface.DEFAULT_BOLD);
        subtitleText.setGravity(17);
        subtitleText.setPadding(((Number) dimenFactory.dimension(8)).intValue(), 0, ((Number) dimenFactory.dimension(8)).intValue(), ((Number) dimenFactory.dimension(8)).intValue());
        this.subtitleText = subtitleText;
        rootLayout.addView(this.subtitleText, layoutParams(0));
        TextView statusText = new TextView(activity);
        statusText.setTextSize(16.0f);
        statusText.setGravity(17);
        statusText.setPadding(((Number) dimenFactory.dimension(12)).intValue(), ((Number) dimenFactory.dimension(10)).intValue(), ((Number) dimenFactory.dimension(12)).intValue(), ((Number) dimenFactory.dimension(16)).intValue());
        this.statusText = statusText;
        rootLayout.addView(this.statusText, layoutParams(0));
        LinearLayout sourcePanel = new LinearLayout(activity);
        sourcePanel.setOrientation(1);
        sourcePanel.setPadding(0, ((Number) dimenFactory.dimension(4)).intValue(), 0, 0);
        this.sourcePanel = sourcePanel;
        Button cameraSourceButton = new Button(activity);
        cameraSourceButton.setText(activity.getString(R.string.take_photo));
        cameraSourceButton.setTextSize(18.0f);
        cameraSourceButton.setAllCaps(false);
        cameraSourceButton.setMinHeight(((Number) dimenFactory.dimension(64)).intValue());
        cameraSourceButton.setOnClickListener(new PanelClickListener(this, 1));
        this.cameraSourceButton = cameraSourceButton;
        LinearLayout linearLayout = this.sourcePanel;
        // sourcePanel was assigned just above, so this guard cannot fire here; the same holds for
        // the later guards in this constructor.
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourcePanel");
            throw null;
        }
        linearLayout.addView(cameraSourceButton, layoutParams(0));
        Button galleryButton = new Button(activity);
        galleryButton.setText(activity.getString(R.string.choose_photo));
        galleryButton.setTextSize(18.0f);
        galleryButton.setAllCaps(false);
        galleryButton.setMinHeight(((Number) dimenFactory.dimension(64)).intValue());
        galleryButton.setOnClickListener(new PanelClickListener(this, 2));
        this.gallerySourceButton = galleryButton;
        LinearLayout linearLayout2 = this.sourcePanel;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourcePanel");
            throw null;
        }
        // The top margin from dimension(12) separates the gallery button from the camera button
        // above it.
        linearLayout2.addView(galleryButton, layoutParams(((Number) dimenFactory.dimension(12)).intValue()));
        LinearLayout linearLayout3 = this.sourcePanel;
        if (linearLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourcePanel");
            throw null;
        }
        rootLayout.addView(linearLayout3, layoutParams(0));
        LinearLayout cameraPanel = new LinearLayout(activity);
        cameraPanel.setOrientation(1);
        cameraPanel.setVisibility(View.GONE);
        this.cameraPanel = cameraPanel;
        CameraPreviewView cameraPreview = new CameraPreviewView(activity);
        this.cameraPreview = cameraPreview;
        LinearLayout linearLayout4 = this.cameraPanel;
        if (linearLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraPanel");
            throw null;
        }
        // The preview fills the width (-1 is MATCH_PARENT) and has a fixed height from
        // dimension(420).
        linearLayout4.addView(cameraPreview, new LinearLayout.LayoutParams(-1, ((Number) dimenFactory.dimension(420)).intValue()));
        Button captureButton = new Button(activity);
        captureButton.setText(activity.getString(R.string.take_photo));
        captureButton.setTextSize(18.0f);
        captureButton.setAllCaps(false);
        captureButton.setMinHeight(((Number) dimenFactory.dimension(60)).intValue());
        captureButton.setOnClickListener(new PanelClickListener(this, 3));
        this.captureButton = captureButton;
        LinearLayout linearLayout5 = this.cameraPanel;
        if (linearLayout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraPanel");
            throw null;
        }
        linearLayout5.addView(captureButton, layoutParams(((Number) dimenFactory.dimension(10)).intValue()));
        LinearLayout linearLayout6 = this.cameraPanel;
        if (linearLayout6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraPanel");
            throw null;
        }
        rootLayout.addView(linearLayout6, layoutParams(0));
        LinearLayout resultPanel = new LinearLayout(activity);
        resultPanel.setOrientation(1);
        resultPanel.setVisibility(View.GONE);
        this.resultPanel = resultPanel;
        TextView translationTitle = new TextView(activity);
        translationTitle.setText(activity.getString(R.string.translation_title));
        translationTitle.setTextSize(20.0f);
        translationTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // 8388611 is Gravity.START, so the text lines up with the start edge.
        translationTitle.setGravity(8388611);
        translationTitle.setPadding(0, ((Number) dimenFactory.dimension(8)).intValue(), 0, ((Number) dimenFactory.dimension(8)).intValue());
        this.resultPanel.addView(translationTitle, layoutParams(0));
        TextView resultText = new TextView(activity);
        // Not saved across state restore, and selectable so the user can mark part of the result.
        resultText.setSaveEnabled(false);
        resultText.setTextSize(17.0f);
        resultText.setMinHeight(((Number) dimenFactory.dimension(160)).intValue());
        resultText.setGravity(8388611);
        resultText.setPadding(((Number) dimenFactory.dimension(12)).intValue(), ((Number) dimenFactory.dimension(12)).intValue(), ((Number) dimenFactory.dimension(12)).intValue(), ((Number) dimenFactory.dimension(12)).intValue());
        resultText.setTextIsSelectable(true);
        this.resultText = resultText;
        LinearLayout linearLayout7 = this.resultPanel;
        if (linearLayout7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultPanel");
            throw null;
        }
        linearLayout7.addView(resultText, layoutParams(0));
        LinearLayout linearLayout8 = this.resultPanel;
        if (linearLayout8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultPanel");
            throw null;
        }
        Button reportProblemButton = new Button(activity);
        // The text is set from the resource id directly, and since neither text size nor all-caps
        // is set, the Button defaults apply.
        reportProblemButton.setText(R.string.support_report);
        reportProblemButton.setOnClickListener(new PanelClickListener(this, 4));
        linearLayout8.addView(reportProblemButton, layoutParams(0));
        Button copyButton = new Button(activity);
        copyButton.setText(activity.getString(R.string.copy));
        copyButton.setAllCaps(false);
        copyButton.setOnClickListener(new PanelClickListener(this, 5));
        this.copyButton = copyButton;
        LinearLayout linearLayout9 = this.resultPanel;
        if (linearLayout9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultPanel");
            throw null;
        }
        linearLayout9.addView(copyButton, layoutParams(((Number) dimenFactory.dimension(12)).intValue()));
        LinearLayout linearLayout10 = this.resultPanel;
        if (linearLayout10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultPanel");
            throw null;
        }
        Button newPhotoButton = new Button(activity);
        newPhotoButton.setText(activity.getString(R.string.new_photo));
        newPhotoButton.setAllCaps(false);
        newPhotoButton.setOnClickListener(new PanelClickListener(this, 6));
        linearLayout10.addView(newPhotoButton, layoutParams(((Number) dimenFactory.dimension(8)).intValue()));
        LinearLayout linearLayout11 = this.resultPanel;
        if (linearLayout11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultPanel");
            throw null;
        }
        Button backFromResultButton = new Button(activity);
        backFromResultButton.setText(activity.getString(R.string.back));
        backFromResultButton.setAllCaps(false);
        backFromResultButton.setOnClickListener(new PanelClickListener(this, 7));
        linearLayout11.addView(backFromResultButton, layoutParams(((Number) dimenFactory.dimension(8)).intValue()));
        LinearLayout linearLayout12 = this.resultPanel;
        if (linearLayout12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultPanel");
            throw null;
        }
        rootLayout.addView(linearLayout12, layoutParams(0));
        // The field is set only after every child has been added.
        this.rootLayout = rootLayout;
    }

    /**
     * Width is MATCH_PARENT (-1) and height WRAP_CONTENT (-2), with a top margin of i pixels;
     * layoutParams(0) adds no gap.
     */
    public static LinearLayout.LayoutParams layoutParams(int i) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = i;
        return layoutParams;
    }

    /**
     * Without an account it calls enrollmentTask and leaves the screen as it is. Otherwise it hides
     * every panel, disables the source buttons and runs the work on executor.
     */
    public final void startTranslation(Action action) {
        // The account is read straight from the activity field that accountTask holds.
        ApiClient account = this.accountTask.activity.account;
        if (account == null) {
            this.enrollmentTask.execute();
            return;
        }
        // The language code is fetched on the calling thread before any work is queued.
        String languageCode = (String) this.languageCodeTask.execute();
        this.cameraMode = false;
        releaseCamera();
        LinearLayout sourcePanel = this.sourcePanel;
        if (sourcePanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourcePanel");
            throw null;
        }
        sourcePanel.setVisibility(View.GONE);
        LinearLayout cameraPanel = this.cameraPanel;
        if (cameraPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraPanel");
            throw null;
        }
        cameraPanel.setVisibility(View.GONE);
        LinearLayout resultPanel = this.resultPanel;
        if (resultPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultPanel");
            throw null;
        }
        resultPanel.setVisibility(View.GONE);
        setSourceButtonsEnabled(false);
        TextView textView = this.statusText;
        // The processing message is shown before the task is queued, so it appears even if the
        // task finishes at once.
        if (textView != null) {
            textView.setText(this.activity.getString(R.string.photo_processing));
            // A new id lets the background task notice when it has been superseded
            this.requestId++;
            // The value is read once into a local, so this task keeps the id of its own run even
            // if reset or a later call bumps the field.
            long currentRequestId = this.requestId;
            this.executor.execute(new BackgroundTask(action, currentRequestId, this, account, languageCode, 1));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("statusText");
        throw null;
    }

    /**
     * Bumping requestId means the id held by any task already queued no longer equals the field.
     * The camera is then released, the temp file deleted with its result ignored, and the whole
     * screen hidden.
     */
    public final void reset() {
        this.requestId++;
        this.cameraMode = false;
        releaseCamera();
        File file = this.tempFile;
        if (file != null) {
            file.delete();
        }
        this.tempFile = null;
        this.rootLayout.setVisibility(View.GONE);
    }

    /**
     * Both source buttons always change together; startTranslation passes false and showSource
     * passes true.
     */
    public final void setSourceButtonsEnabled(boolean enabled) {
        Button cameraSourceButton = this.cameraSourceButton;
        if (cameraSourceButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraSourceButton");
            throw null;
        }
        cameraSourceButton.setEnabled(enabled);
        Button gallerySourceButton = this.gallerySourceButton;
        if (gallerySourceButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gallerySourceButton");
            throw null;
        }
        gallerySourceButton.setEnabled(enabled);
    }

    /**
     * Shows only the source panel with its buttons enabled and puts the given text in the status
     * line. The copy button is disabled while the result panel is hidden.
     */
    public final void showSource(String status) {
        releaseCamera();
        this.cameraMode = false;
        LinearLayout sourcePanel = this.sourcePanel;
        if (sourcePanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourcePanel");
            throw null;
        }
        sourcePanel.setVisibility(View.VISIBLE);
        LinearLayout cameraPanel = this.cameraPanel;
        if (cameraPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraPanel");
            throw null;
        }
        cameraPanel.setVisibility(View.GONE);
        LinearLayout resultPanel = this.resultPanel;
        if (resultPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultPanel");
            throw null;
        }
        resultPanel.setVisibility(View.GONE);
        setSourceButtonsEnabled(true);
        Button button = this.copyButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("copyButton");
            throw null;
        }
        button.setEnabled(false);
        TextView textView = this.statusText;
        if (textView != null) {
            textView.setText(status);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("statusText");
            throw null;
        }
    }

    /**
     * releaseCamera hides cameraPanel, so it has to run before the panel is made visible again
     * below.
     */
    public final void showCamera() {
        releaseCamera();
        this.cameraMode = true;
        LinearLayout sourcePanel = this.sourcePanel;
        if (sourcePanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourcePanel");
            throw null;
        }
        sourcePanel.setVisibility(View.GONE);
        LinearLayout resultPanel = this.resultPanel;
        if (resultPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultPanel");
            throw null;
        }
        resultPanel.setVisibility(View.GONE);
        LinearLayout cameraPanel = this.cameraPanel;
        if (cameraPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraPanel");
            throw null;
        }
        cameraPanel.setVisibility(View.VISIBLE);
        Button button = this.captureButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("captureButton");
            throw null;
        }
        // Capture stays disabled, with the camera-starting message shown, until the provider
        // future completes.
        button.setEnabled(false);
        TextView textView = this.statusText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusText");
            throw null;
        }
        textView.setText(this.activity.getString(R.string.camera_starting));
        ChainedFuture cameraProvider = CommonUtils.getCameraProvider(this.activity);
        // The listener is registered with the activity's main executor, so its code runs on the
        // main thread.
        cameraProvider.addListener(new ListenerTask(22, this, cameraProvider), this.activity.getMainExecutor());
    }

    /**
     * Can be called repeatedly; without a session it only clears the fields and hides the camera
     * panel.
     */
    public final void releaseCamera() {
        try {
            // Any exception from close is swallowed, so the fields below are cleared even when
            // closing fails.
            CameraBinder activeSession = this.activeSession;
            if (activeSession != null) {
                activeSession.session.close();
            }
        } catch (Exception unused) {
        }
        this.activeSession = null;
        this.activeRequest = null;
        LinearLayout linearLayout = this.cameraPanel;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }
}
