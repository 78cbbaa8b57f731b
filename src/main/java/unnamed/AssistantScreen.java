/*
 * Builds its whole view tree in the constructor: four stacked panels under one hidden root. It
 * switches between input, camera and result by setting panelState and panel visibility. Each
 * button reaches a PanelClickListener numbered by action, and back presses reach backCallback
 * through the dispatcher. Asynchronous work is tagged with the job id it started under, and
 * isCurrentJob compares that id against generation. The busy, active and destroyed flags gate what
 * may start. showStatus is the common route back to the input panel and recomputes the controls
 * through updateButtons.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misania.semaru.MainActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

/**
 * Screen that collects a photo, gallery image, voice input or typed notes for one document
 * request, then shows the answer. Work runs on executor. Each asynchronous job is tagged with the
 * generation it started under and counts as stale once generation has moved on.
 */
public class AssistantScreen {
    /**
     * The length filter keeps the notes field at this many characters; longer typed or pasted text
     * is cut, not rejected.
     */
    private static final int MAX_NOTES_LENGTH = 8_000;

    public final MainActivity activity;
    public final ExecutorService executor;
    /**
     * Of these MainActivityTask callbacks, this class invokes only enrollmentTask, from
     * onBackPressed, and scrollTopTask, after showStatus and startCamera; the others are only
     * stored here.
     */
    public final MainActivityTask accountTask;
    public final MainActivityTask languageCodeTask;
    public final MainActivityTask languageLabelTask;
    public final MainActivityTask enrollmentTask;
    public final MainActivityTask cameraPermissionTask;
    public final MainActivityTask imagePickerTask;
    public final MainActivityTask speechTask;
    /**
     * Every margin and height literal in the layout goes through resolve, and the result is read
     * as a Number and truncated with intValue.
     */
    public final DimenResolver dimens;
    public final MainActivityTask scrollTopTask;
    public final MainActivityTask geoMenuTask;
    /**
     * Holds at most one open AlertDialog. reset, showStatus and handleResponse dismiss it and then
     * clear the slot.
     */
    public final DialogHelper dialogHolder;
    public final LinearLayout rootLayout;
    public final LinearLayout inputPanel;
    public final LinearLayout cameraPanel;
    public final LinearLayout resultPanel;
    public final CameraPreviewView cameraPreview;
    public final ImageView imageView;
    public final EditText notesInput;
    public final TextView statusText;
    public final TextView languageText;
    public final TextView resultText;
    public final TextView writeRussianIntroText;
    public final TextView titleText;
    public final Button cameraButton;
    public final Button galleryButton;
    public final Button voiceButton;
    public final Button removeImageButton;
    public final Button submitButton;
    public final Button exampleButton;
    public final Button captureButton;
    public final Button copyButton;
    public final Button showPersonButton;
    /**
     * showStatus sets INPUT and startCamera sets CAMERA. isInputEnabled and onBackPressed read the
     * value to decide what input and back may do.
     */
    public PanelState panelState = PanelState.INPUT;
    /**
     * The document being asked about. It is null after reset, which makes getStatusMessageRes ask
     * for text or an image and keeps submit disabled.
     */
    public Document requestType;
    /**
     * imageBytes is what counts as a chosen image for submit and for the status text; clearImage
     * recycles the bitmap and drops both together.
     */
    public byte[] imageBytes;
    public Bitmap imageBitmap;
    /**
     * Set by handleResponse only for an ok reply that needs no clarification and has a non-blank
     * answer field; showStatus and reset clear it.
     */
    public String answerText;
    public boolean showPersonFlag;
    /**
     * Any non-null pending job id keeps the input controls disabled (see isInputEnabled).
     */
    public Long pendingPhotoJob;
    public Long pendingVoiceJob;
    public Long pendingDocJob;
    public File photoFile;
    /**
     * Blocks new requests, camera starts and input. Within this class, reset, a back press on the
     * camera panel and a rejected submit clear it.
     */
    public boolean busy;
    public boolean cameraOpen;
    /**
     * volatile so that a thread other than the writer sees the latest value when isCurrentJob
     * compares job ids.
     */
    public volatile boolean destroyed;
    /**
     * Cleared by reset. isCurrentJob and isInputEnabled require it, and onBackPressed does nothing
     * without it.
     */
    public volatile boolean active;
    /**
     * Advanced by every new request, every camera start, a back press on the camera panel, and
     * reset; a job whose id differs is stale.
     */
    public volatile long generation;
    public CameraUseCase cameraUseCase;
    public CameraBinder cameraBinder;
    public ImageCaptureUseCase cameraCallback;

    public final BackCallback backCallback;

    public AssistantScreen(
            MainActivity activity,
            ExecutorService executor,
            MainActivityTask accountTask,
            MainActivityTask languageCodeTask,
            MainActivityTask languageLabelTask,
            MainActivityTask enrollmentTask,
            MainActivityTask cameraPermissionTask,
            MainActivityTask imagePickerTask,
            MainActivityTask speechTask,
            DimenResolver dimens,
            MainActivityTask scrollTopTask,
            MainActivityTask geoMenuTask
    ) {
        // active starts false, so until it is set, input stays disabled and every job id counts as
        // stale.
        this.activity = activity;
        this.executor = executor;
        this.accountTask = accountTask;
        this.languageCodeTask = languageCodeTask;
        this.languageLabelTask = languageLabelTask;
        this.enrollmentTask = enrollmentTask;
        this.cameraPermissionTask = cameraPermissionTask;
        this.imagePickerTask = imagePickerTask;
        this.speechTask = speechTask;
        this.dimens = dimens;
        this.scrollTopTask = scrollTopTask;
        this.geoMenuTask = geoMenuTask;
        dialogHolder = new DialogHelper(3, activity);
        backCallback = new BackCallback(this);
        // Children are added in order, so the view order is back, title, intro, language and
        // status, then the input, camera and result panels.
        LinearLayout linearLayout = createPanel();
        // The root starts hidden, and reset hides it again.
        linearLayout.setVisibility(View.GONE);
        // Every button uses PanelClickListener, told apart by its number; the back button here is
        // action 0.
        linearLayout.addView(createButton(com.misania.semaru.R.string.back, new PanelClickListener(this, 0)), layoutParamsWithTopMargin(0));

        TextView createText = createText(23.0f);
        createText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText = createText;
        linearLayout.addView(createText, layoutParamsWithTopMargin(((Number) dimens.resolve(12)).intValue()));
        TextView textView = createText(16.0f);
        textView.setText(com.misania.semaru.R.string.am_write_russian_intro);
        textView.setTextDirection(5);
        textView.setVisibility(View.GONE);
        writeRussianIntroText = textView;
        linearLayout.addView(textView, layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        TextView languageText = createText(16.0f);
        this.languageText = languageText;
        linearLayout.addView(languageText, layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        TextView statusText = createText(17.0f);
        this.statusText = statusText;
        linearLayout.addView(statusText, layoutParamsWithTopMargin(((Number) dimens.resolve(12)).intValue()));

        LinearLayout panel2 = createPanel();
        inputPanel = panel2;
        // Camera and gallery are actions 9 and 10, and updateButtons recomputes whether they are
        // enabled.
        Button cameraButton = createButton(com.misania.semaru.R.string.take_photo, new PanelClickListener(this, 9));
        this.cameraButton = cameraButton;
        Button galleryButton = createButton(com.misania.semaru.R.string.choose_photo, new PanelClickListener(this, 10));
        this.galleryButton = galleryButton;
        panel2.addView(cameraButton, layoutParamsWithTopMargin(0));
        panel2.addView(galleryButton, layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        // The preview keeps its aspect ratio through adjustViewBounds and FIT_CENTER, and its
        // height is capped at a resolved 240.
        imageView.setMaxHeight(((Number) dimens.resolve(240)).intValue());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setContentDescription(activity.getString(com.misania.semaru.R.string.am_selected_image));
        imageView.setVisibility(View.GONE);
        this.imageView = imageView;
        panel2.addView(imageView, layoutParamsWithTopMargin(((Number) dimens.resolve(12)).intValue()));
        Button removeImageButton = createButton(com.misania.semaru.R.string.am_remove_image, new PanelClickListener(this, 11));
        this.removeImageButton = removeImageButton;
        panel2.addView(removeImageButton, layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        voiceButton = createButton(com.misania.semaru.R.string.am_voice, new PanelClickListener(this, 12));
        panel2.addView(voiceButton, layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        EditText editText = new EditText(activity);
        editText.setHint(com.misania.semaru.R.string.am_input_hint);
        editText.setInputType(147457);
        editText.setGravity(8388659);
        editText.setMinLines(3);
        editText.setMaxLines(8);
        editText.setTextSize(18.0f);
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_NOTES_LENGTH) });
        editText.addTextChangedListener(new NotesWatcher(0, this));
        // With state saving off, the framework does not put old notes back after recreation, so a
        // cleared screen stays cleared.
        editText.setSaveEnabled(false);
        // updateButtons reads this field's text directly to decide whether any text is present.
        notesInput = editText;
        panel2.addView(editText, layoutParamsWithTopMargin(((Number) dimens.resolve(12)).intValue()));
        panel2.addView(createButton(com.misania.semaru.R.string.geo_title, new PanelClickListener(this, 13)), layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        // Submit is action 1; it stays disabled until updateButtons finds the input the request
        // type needs.
        Button submitButton = createButton(com.misania.semaru.R.string.semaru_action_document_explain, new PanelClickListener(this, 1));
        this.submitButton = submitButton;
        panel2.addView(submitButton, layoutParamsWithTopMargin(((Number) dimens.resolve(12)).intValue()));
        Button exampleButton = createButton(com.misania.semaru.R.string.am_example, new PanelClickListener(this, 2));
        // Only shown in debuggable builds
        exampleButton.setVisibility((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? View.VISIBLE : View.GONE);
        this.exampleButton = exampleButton;
        panel2.addView(exampleButton, layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        linearLayout.addView(panel2, layoutParamsWithTopMargin(((Number) dimens.resolve(12)).intValue()));

        LinearLayout panel3 = createPanel();
        // The camera panel starts hidden; startCamera shows it and showStatus hides it again.
        panel3.setVisibility(View.GONE);
        cameraPanel = panel3;
        CameraPreviewView cameraPreviewView = new CameraPreviewView(activity);
        cameraPreview = cameraPreviewView;
        panel3.addView(cameraPreviewView, new LinearLayout.LayoutParams(-1, ((Number) dimens.resolve(Integer.valueOf(360))).intValue()));
        Button captureButton = createButton(com.misania.semaru.R.string.take_photo, new PanelClickListener(this, 3));
        this.captureButton = captureButton;
        panel3.addView(captureButton, layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        linearLayout.addView(panel3, layoutParamsWithTopMargin(((Number) dimens.resolve(12)).intValue()));

        LinearLayout panel4 = createPanel();
        // The result panel starts hidden too; in this class only showStatus and startCamera change
        // its visibility, and both hide it.
        panel4.setVisibility(View.GONE);
        resultPanel = panel4;
        TextView resultText = createText(18.0f);
        // The answer can be selected, and with state saving off it is not restored after
        // recreation, just like the notes field.
        resultText.setTextIsSelectable(true);
        resultText.setSaveEnabled(false);
        this.resultText = resultText;
        panel4.addView(resultText, layoutParamsWithTopMargin(0));
        panel4.addView(createButton(com.misania.semaru.R.string.support_report, new PanelClickListener(this, 4)), layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        Button copyButton = createButton(com.misania.semaru.R.string.copy, new PanelClickListener(this, 5));
        this.copyButton = copyButton;
        panel4.addView(copyButton, layoutParamsWithTopMargin(((Number) dimens.resolve(16)).intValue()));
        Button showPersonButton = createButton(com.misania.semaru.R.string.am_show_person, new PanelClickListener(this, 6));
        // Hidden until handleResponse finds an answer; showStatus and reset hide it again.
        showPersonButton.setVisibility(View.GONE);
        this.showPersonButton = showPersonButton;
        panel4.addView(showPersonButton, layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        panel4.addView(createButton(com.misania.semaru.R.string.documents_edit_context, new PanelClickListener(this, 7)), layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        panel4.addView(createButton(com.misania.semaru.R.string.am_new, new PanelClickListener(this, 8)), layoutParamsWithTopMargin(((Number) dimens.resolve(8)).intValue()));
        linearLayout.addView(panel4, layoutParamsWithTopMargin(((Number) dimens.resolve(16)).intValue()));
        this.rootLayout = linearLayout;
        // The callback is registered against the activity, so it follows the activity's lifecycle;
        // reset disables it.
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
    }

    public static LinearLayout.LayoutParams layoutParamsWithTopMargin(int topMargin) {
        // Every child gets the same width and height rule and differs only in top margin, which
        // the caller has already resolved.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        linearLayoutParams.topMargin = topMargin;
        return linearLayoutParams;
    }

    public final Button createButton(int textRes, Action action) {
        // All buttons share one look: 18 sp text, no all-caps and a resolved minimum height of 56.
        // Clicks reach action through a ClickListenerAdapter of kind 0.
        Button button = new Button(activity);
        button.setText(textRes);
        button.setTextSize(18.0f);
        button.setAllCaps(false);
        button.setMinHeight(((Number) dimens.resolve(56)).intValue());
        ClickListenerAdapter l = new ClickListenerAdapter(0, action);
        button.setOnClickListener(l);
        return button;
    }

    /**
     * Input is allowed only on the input panel of an active, live, idle screen. A single pending
     * photo, voice or document job is enough to lock it.
     */
    public final boolean isInputEnabled() {
        return active && !destroyed && !busy && panelState == PanelState.INPUT && pendingPhotoJob == null && pendingVoiceJob == null && pendingDocJob == null;
    }

    public final void clearImage() {
        ImageView imageView = this.imageView;
        // These null checks are on final fields assigned in the constructor, so they do not fire
        // once construction is done; throw null ends the branch if throwUninitialized ever
        // returns.
        if (imageView == null) {
            Checks.throwUninitialized("imageView");
            throw null;
        }
        // The bitmap is detached from the view before it is recycled, so the view never draws a
        // recycled bitmap.
        imageView.setImageDrawable(null);
        Bitmap bitmap = imageBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        imageBitmap = null;
        // imageBytes is cleared with the bitmap, so the status prompt and the remove button stop
        // treating an image as chosen.
        imageBytes = null;
        imageView.setVisibility(View.GONE);
    }

    public final LinearLayout createPanel() {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        linearLayout.setGravity(1);
        return linearLayout;
    }

    /**
     * A job id is current only while the screen is active and not destroyed. After reset or
     * destroy, every id is stale even if it matches generation.
     */
    public final boolean isCurrentJob(long jobId) {
        return !destroyed && active && jobId == generation;
    }

    /**
     * Does nothing while inactive. On the camera panel, back cancels the camera start. On the
     * result panel with nothing busy, it returns to input. Every other case goes to enrollmentTask.
     */
    public final void onBackPressed() {
        if (!active) {
            return;
        }
        // For example, on RESULT with busy false this block is skipped and the status is shown. On
        // INPUT, or on RESULT while busy, control reaches enrollmentTask. On CAMERA it always
        // stops in the camera branch.
        if (busy || panelState != PanelState.RESULT) {
            if (panelState == PanelState.CAMERA) {
                // Advancing generation makes any camera provider callback still in flight stale.
                generation++;
                busy = false;
                // Through showStatus, this hides the camera panel, releases any binding and
                // returns to input.
                showStatus(getStatusMessageRes());
                return;
            }
            enrollmentTask.invoke();
            return;
        }
        showStatus(getStatusMessageRes());
    }

    /**
     * generation is advanced and active cleared before the camera is released and the bitmap
     * recycled. That way isCurrentJob already rejects late callbacks while teardown runs.
     */
    public final void reset() {
        // Closes the dialog and drops the answer the same way showStatus does. Unlike showStatus,
        // it leaves panelState as it is and hides the whole root instead of switching panels.
        DialogHelper helper = dialogHolder;
        Dialog dialog = (AlertDialog) helper.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        helper.dialog = null;
        answerText = null;
        showPersonFlag = false;
        Button button = showPersonButton;
        if (button != null) {
            button.setVisibility(View.GONE);
        }
        generation++;
        active = false;
        busy = false;
        cameraOpen = false;
        // A disabled callback is skipped by the back dispatcher, so back presses go to the
        // activity's other handlers while the screen is hidden.
        backCallback.setEnabled(false);
        releaseCamera();
        clearImage();
        EditText editText = notesInput;
        if (editText == null) {
            Checks.throwUninitialized("notesInput");
            throw null;
        }
        // Notes and result text are emptied, so the screen is blank the next time it is shown.
        editText.getText().clear();
        TextView textView = resultText;
        if (textView == null) {
            Checks.throwUninitialized("resultText");
            throw null;
        }
        textView.setText("");
        // With requestType null, a later showStatus hides the intro and updateButtons keeps submit
        // disabled.
        requestType = null;
        TextView introText = writeRussianIntroText;
        if (introText == null) {
            Checks.throwUninitialized("writeRussianIntroText");
            throw null;
        }
        introText.setVisibility(View.GONE);
        rootLayout.setVisibility(View.GONE);
    }

    /**
     * Starts work on the executor under a new job id. If the screen is inactive, destroyed or
     * already busy, onFailure runs at once and nothing is queued, so a second request during a
     * busy one fails instead of waiting.
     */
    public final void submitRequest(Action work, Action onFailure) {
        if (!active || destroyed || busy) {
            onFailure.invoke();
            return;
        }
        generation++;
        // For example, at generation 4 this job gets 5; a reset that moves generation to 6 makes
        // isCurrentJob(5) false.
        long currentJob = generation;
        // busy is set before execute, so a second tap during the hand-off is rejected.
        busy = true;
        // busy is already true when showStatus runs, so its updateButtons call disables input
        // while the request is prepared.
        showStatus(com.misania.semaru.R.string.documents_preparing);

        try {
            executor.execute(new TaskRunnable(this, currentJob, work, onFailure, 2));
        } catch (RejectedExecutionException e) {
            // busy is cleared only after onFailure returns, so onFailure still sees the screen as
            // busy.
            onFailure.invoke();
            busy = false;
            // onFailure may have reset or deactivated the screen, so the error status is shown
            // only if this job is still current.
            if (isCurrentJob(currentJob)) {
                showStatus(com.misania.semaru.R.string.documents_image_failed);
            }
        }
    }

    /**
     * A chosen image always wins. With no request type, the text-or-image prompt is used.
     */
    public final int getStatusMessageRes() {
        if (imageBytes != null) {
            return com.misania.semaru.R.string.documents_image_ready;
        }
        Document document = requestType;
        ResultKind resultKind = null;
        if (document != null) {
            resultKind = DocumentSaver.resultKindOf(document);
        }

        int caseNumber;
        if (resultKind == null) {
            // With no request type the value is -1, which matches neither 1 nor 2, so the
            // text-or-image prompt is returned.
            caseNumber = -1;
        } else {
            // The mapping goes through the switch table, not the raw ordinal. A table value of 1
            // asks for text, 2 asks for an image, and anything else asks for either.
            caseNumber = SwitchMapHolder.$SwitchMap$unnamed$ResultKind[resultKind.ordinal()];
        }
        if (caseNumber == 1) {
            return com.misania.semaru.R.string.am_text_required;
        }
        if (caseNumber != 2) {
            return com.misania.semaru.R.string.am_text_or_image;
        }
        return com.misania.semaru.R.string.am_image_required;
    }

    /**
     * Keeps an answer only when status is "ok" and needs_clarification is false, read from the
     * field that belongs to the document type. Missing keys or a body that is not JSON throw
     * JSONException, which is rethrown unchecked.
     */
    public final void handleResponse(HttpRequest response, boolean showPerson) {
        DialogHelper helper;
        Dialog dialog;
        try {
            // Any open dialog is closed first, even when the body later fails to parse.
            helper = dialogHolder;
            dialog = (AlertDialog) helper.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            helper.dialog = null;
            // body is cast to String and documentType to Document, so any other type ends in a
            // ClassCastException that the catch rethrows unchanged.
            JSONObject jSONObject = new JSONObject((String) response.body);
            String answer = null;
            // status must always be present. needs_clarification is read only when status is ok,
            // so a reply that is not ok may omit it.
            if (Checks.areEqual(jSONObject.getString("status"), "ok") && !jSONObject.getBoolean("needs_clarification")) {
                String answerField;
                // Only these four document ordinals carry an answer field; every other type leaves
                // answer null.
                switch (((Document) response.documentType).ordinal()) {
                    case 0:
                        answerField = "text_ru";
                        break;
                    case 5:
                        answerField = "reply_ru";
                        break;
                    case 7:
                        answerField = "visit_note_ru";
                        break;
                    case 11:
                        answerField = "message_ru";
                        break;
                    default:
                        answerField = null;
                        break;
                }

                if (answerField != null) {
                    // opt returns null for a missing key, so a missing answer field also leaves
                    // answer null.
                    Object opt = jSONObject.opt(answerField);
                    String string = null;
                    if (opt instanceof String) {
                        string = (String) opt;
                    }

                    // A non-string or blank field counts as no answer.
                    if (string != null && !Strings.isBlank(string)) {
                        answer = string;
                    }

                }
            }
            // answerText is overwritten even with null, so an earlier answer never survives a
            // response that lacks one.
            answerText = answer;
            // showPerson is stored even when there is no answer; the button stays hidden in that
            // case.
            showPersonFlag = showPerson;
            Button button3 = showPersonButton;
            if (button3 != null) {
                button3.setVisibility(answer == null ? View.GONE : View.VISIBLE);
            } else {
                Checks.throwUninitialized("showPersonButton");
                throw null;
            }
        }
        catch (Throwable undeclared$) {
            // The catch covers the whole body, so JSON errors, cast failures and
            // uninitialized-view failures all propagate as the original throwable.
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * Always returns to the input panel. It closes any dialog, drops the last answer and releases
     * the camera before showing the message.
     */
    public final void showStatus(int messageRes) {
        DialogHelper helper = dialogHolder;
        Dialog dialog = (AlertDialog) helper.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        helper.dialog = null;
        answerText = null;
        showPersonFlag = false;
        Button button = showPersonButton;
        if (button != null) {
            button.setVisibility(View.GONE);
        }
        cameraOpen = false;
        // releaseCamera runs even when no camera is bound; in that case it only clears the fields.
        releaseCamera();
        panelState = PanelState.INPUT;
        TextView textView = writeRussianIntroText;
        if (textView == null) {
            Checks.throwUninitialized("writeRussianIntroText");
            throw null;
        }
        // The intro is shown only for WRITE_RUSSIAN requests.
        textView.setVisibility(requestType == Document.WRITE_RUSSIAN ? View.VISIBLE : View.GONE);
        LinearLayout cameraPanel = this.cameraPanel;
        if (cameraPanel == null) {
            Checks.throwUninitialized("cameraPanel");
            throw null;
        }
        cameraPanel.setVisibility(View.GONE);
        LinearLayout resultPanel = this.resultPanel;
        if (resultPanel == null) {
            Checks.throwUninitialized("resultPanel");
            throw null;
        }
        resultPanel.setVisibility(View.GONE);
        LinearLayout inputPanel = this.inputPanel;
        if (inputPanel == null) {
            Checks.throwUninitialized("inputPanel");
            throw null;
        }
        inputPanel.setVisibility(View.VISIBLE);
        ImageView imageView = this.imageView;
        if (imageView == null) {
            Checks.throwUninitialized("imageView");
            throw null;
        }
        // The preview follows imageBitmap, while the remove button in updateButtons follows
        // imageBytes.
        imageView.setVisibility(imageBitmap != null ? View.VISIBLE : View.GONE);
        TextView statusText = this.statusText;
        if (statusText == null) {
            Checks.throwUninitialized("statusText");
            throw null;
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(messageRes);
        // Buttons are updated only after panelState is INPUT, because isInputEnabled depends on
        // it.
        updateButtons();
        scrollTopTask.invoke();
    }

    /**
     * Ignored while inactive, destroyed or busy. Any previous binding is released first. A new
     * generation is then taken, so a provider callback from an earlier start no longer matches.
     */
    public final void startCamera() {
        if (!active || destroyed || busy) {
            return;
        }
        releaseCamera();
        generation++;
        // For example, a start at generation 7 uses job 8. A back press on the camera panel moves
        // generation to 9, so a late provider result for 8 no longer matches.
        long currentJob = generation;
        cameraOpen = true;
        // CAMERA makes isInputEnabled false, but updateButtons is not called here; the input panel
        // is hidden instead, which keeps its controls out of reach.
        panelState = PanelState.CAMERA;
        LinearLayout inputPanel = this.inputPanel;
        if (inputPanel == null) {
            Checks.throwUninitialized("inputPanel");
            throw null;
        }
        inputPanel.setVisibility(View.GONE);
        LinearLayout resultPanel = this.resultPanel;
        if (resultPanel == null) {
            Checks.throwUninitialized("resultPanel");
            throw null;
        }
        resultPanel.setVisibility(View.GONE);
        LinearLayout cameraPanel = this.cameraPanel;
        if (cameraPanel == null) {
            Checks.throwUninitialized("cameraPanel");
            throw null;
        }
        cameraPanel.setVisibility(View.VISIBLE);
        Button button = captureButton;
        if (button == null) {
            Checks.throwUninitialized("captureButton");
            throw null;
        }
        // Capture is disabled here, and this method never enables it again.
        button.setEnabled(false);
        TextView textView = statusText;
        if (textView == null) {
            Checks.throwUninitialized("statusText");
            throw null;
        }
        textView.setText(com.misania.semaru.R.string.camera_starting);

        try {
            CameraBinder binder = CameraBinder.INSTANCE;
            // An exception thrown while requesting the provider or adding the listener lands in
            // the catch below.
            ChainedFuture future = CompanionProvider.getCameraProvider(activity);
            // The listener runs on the main thread and carries currentJob, so it can be checked
            // against generation.
            future.addListener(new GenerationRunnable(this, currentJob, future, 0), activity.getMainExecutor());
        } catch (Exception e) {
            // showStatus also moves back to the input panel and clears cameraOpen.
            showStatus(com.misania.semaru.R.string.camera_failed);
        }
        scrollTopTask.invoke();
    }

    /**
     * Unbinds only when both the use case and the callback are set. Unbind failures are ignored,
     * and all three fields are cleared either way, so the next start begins from nothing.
     */
    public final void releaseCamera() {
        CameraUseCase cameraUseCase = this.cameraUseCase;
        ImageCaptureUseCase cameraCallback = this.cameraCallback;
        if (cameraUseCase != null && cameraCallback != null) {
            try {
                CameraBinder cameraBinder = this.cameraBinder;
                if (cameraBinder != null) {
                    cameraBinder.unbind(cameraUseCase, cameraCallback);
                }
            } catch (Exception ignored) {
            }
        }
        this.cameraBinder = null;
        this.cameraUseCase = null;
        this.cameraCallback = null;
    }

    public final TextView createText(float textSize) {
        TextView textView = new TextView(activity);
        textView.setTextSize(textSize);
        return textView;
    }

    public final void updateButtons() {
        // Computed once and applied to every input control, so they all enable and disable
        // together.
        boolean isInputEnabled = isInputEnabled();
        Button cameraButton = this.cameraButton;
        if (cameraButton == null) {
            Checks.throwUninitialized("cameraButton");
            throw null;
        }
        cameraButton.setEnabled(isInputEnabled);
        Button galleryButton = this.galleryButton;
        if (galleryButton == null) {
            Checks.throwUninitialized("galleryButton");
            throw null;
        }
        galleryButton.setEnabled(isInputEnabled);
        EditText editText = notesInput;
        if (editText == null) {
            Checks.throwUninitialized("notesInput");
            throw null;
        }
        editText.setEnabled(isInputEnabled);
        Button voiceButton = this.voiceButton;
        if (voiceButton == null) {
            Checks.throwUninitialized("voiceButton");
            throw null;
        }
        voiceButton.setEnabled(isInputEnabled);
        Button removeImageButton = this.removeImageButton;
        if (removeImageButton == null) {
            Checks.throwUninitialized("removeImageButton");
            throw null;
        }
        // Removal is offered only while image bytes exist, even when input is otherwise disabled.
        removeImageButton.setVisibility(this.imageBytes == null ? View.GONE : View.VISIBLE);
        removeImageButton.setEnabled(isInputEnabled);
        Button exampleButton = this.exampleButton;
        if (exampleButton == null) {
            Checks.throwUninitialized("exampleButton");
            throw null;
        }
        exampleButton.setEnabled(isInputEnabled);
        Document document = requestType;
        String text = editText.getText().toString();
        boolean hasText;
        // For example, an empty field ends the loop at index 0 with hasText false.
        int index = 0;
        while (true) {
            if (index >= text.length()) {
                hasText = false;
                break;
            }
            char charAt = text.charAt(index);
            // Characters that isBlankChar counts as blank, and code 133, do not count as text.
            if (!AppUtils.isBlankChar(charAt) && charAt != 133) {
                hasText = true;
                break;
            }
            index++;
        }
        Button submitButton = this.submitButton;
        if (submitButton == null) {
            Checks.throwUninitialized("submitButton");
            throw null;
        }
        // canSubmit stays false when input is disabled or no request type is set, whatever the
        // text or image.
        boolean canSubmit = false;
        if (isInputEnabled && document != null) {
            int ordinal = DocumentSaver.resultKindOf(document).ordinal();
            // Ordinal 0 needs text; 1 needs an image and ignores text; 2 accepts either.
            if (ordinal == 1) {
                // For example, an image-only kind with typed notes but no image gives false, and
                // with an image gives true whatever the notes say.
                hasText = imageBytes != null;
            } else if (ordinal == 2) {
                hasText = hasText || imageBytes != null;
            } else if (ordinal != 0) {
                // For any other kind throwNoWhenBranchMatched is called. If it returns, the method ends
                // and the submit button keeps its previous state.
                Preconditions.throwNoWhenBranchMatched();
                return;
            }
            canSubmit = hasText;
        }
        submitButton.setEnabled(canSubmit);
    }

    /**
     * Rethrows a checked exception without wrapping or declaring it. The cast is erased, so the
     * original exception object propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
