/*
 * Dispatches one of several input-panel commands, chosen by caseId, against a shared InputPanel,
 * and every branch that returns yields Unit.INSTANCE. Most branches first check panel flags such
 * as isInputEnabled, active or busy, then change the panel's views and fields directly. Long work
 * leaves the UI thread: saving goes to the panel's executor as a SaveTask, and photo capture hands
 * a callback to the camera. Both carry the panel's generation counter as a job id. Views are read
 * from panel fields at each use, and a null view ends the call through Checks.uninitialized
 * followed by throw null.
 */
package unnamed;

import kotlin.Unit;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class DocumentScanAction implements Action {

    public final InputPanel panel;
    /**
     * Selects the branch of invoke: values 0 to 12 have their own case, and every other value runs
     * the default map-menu branch.
     */
    public final int caseId;

    public DocumentScanAction(InputPanel panel, int i) {
        this.caseId = i;
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                panel.onBackPressed();
                return Unit.INSTANCE;

            // Submits the notes, image and document type for saving, but only while input is
            // enabled and a request type is set.
            case 1: {
                InputPanel ip = panel;
                if (ip.isInputEnabled()) {
                    Document type = ip.requestType;
                    if (type != null) {
                        // The same image bytes read here go to both the validation call and the
                        // background SaveTask.
                        final byte[] imageBytes = ip.imageBytes;
                        int stateError = R.string.documents_context_too_long;
                        // DocumentSaver.save runs first as a validation step, and a SaveException
                        // stops the submission so that only the status line changes.
                        try {
                            Set knownTypes = DocumentSaver.KNOWN_TYPES;
                            String languageCode = (String) ip.languageCodeTask.invoke();
                            EditText notesInput = ip.notesInput;
                            if (notesInput != null) {
                                DocumentSaver.save(type, languageCode, notesInput.getText().toString(), imageBytes);
                            } else {
                                Checks.uninitialized("notesInput");
                                throw null;
                            }
                        } catch (SaveException e) {
                            TextView statusText = ip.statusText;
                            if (statusText == null) {
                                Checks.uninitialized("statusText");
                                throw null;
                            }
                            EditText notesInput = ip.notesInput;
                            if (notesInput == null) {
                                Checks.uninitialized("notesInput");
                                throw null;
                            }
                            String notes = notesInput.getText().toString();
                            EditText editText = ip.notesInput;
                            if (editText == null) {
                                Checks.uninitialized("notesInput");
                                throw null;
                            }
                            // Code points rather than chars are counted, so a note of 3000 emoji
                            // (6000 chars) counts as 3000 and is within the limit. A note over the
                            // limit gets documents_context_too_long, and any other SaveException
                            // gets the panel's normal status message.
                            int codePoints = notes.codePointCount(0, editText.length());

                            // Notes are limited to 4000 code points
                            statusText.setText(codePoints <= 4000 ? ip.getStatusMessageRes() : stateError);
                            return Unit.INSTANCE;
                        }
                        // The account is read only after validation passes. With no account, only
                        // enrollmentTask runs and the panel state is untouched.
                        ApiClient account = ip.accountTask.activity.account;
                        if (account == null) {
                            ip.enrollmentTask.invoke();
                        } else {
                            final String languageCode = (String) ip.languageCodeTask.invoke();
                            EditText notesInput = ip.notesInput;
                            if (notesInput == null) {
                                Checks.uninitialized("notesInput");
                                throw null;
                            }
                            final String message = notesInput.getText().toString();
                            // The limit is checked again before sending, so a note of 4001 code
                            // points shows documents_context_too_long and nothing is submitted.
                            int codePoints = message.codePointCount(0, message.length());

                            if (codePoints > 4000) {
                                TextView statusText2 = ip.statusText;
                                if (statusText2 == null) {
                                    Checks.uninitialized("statusText");
                                    throw null;
                                }
                                statusText2.setText(stateError);
                            } else {
                                // Hides the soft keyboard from the notes field when the input
                                // method service is available. A missing service only skips this
                                // step.
                                Object systemService = ip.activity.getSystemService("input_method");
                                final InputMethodManager input = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                                if (input != null) {
                                    View notesView = ip.notesInput;
                                    if (notesView != null) {
                                        input.hideSoftInputFromWindow(notesView.getWindowToken(), 0);
                                    } else {
                                        Checks.uninitialized("notesInput");
                                        throw null;
                                    }
                                }
                                // Bumping generation gives this job a new id, which SaveTask and
                                // JobStatusTask both carry with their result.
                                ip.generation += 1;
                                final long jobId = ip.generation;
                                // busy is set before submission, so the branches that require
                                // !busy, such as photo capture and the person dialog, do nothing
                                // while the save runs.
                                ip.busy = true;
                                final TextView resultText = ip.resultText;
                                if (resultText != null) {
                                    // The previous result is cleared and the processing status
                                    // shown before the task is queued, so the UI already shows the
                                    // new job when it starts.
                                    resultText.setText("");
                                    ip.showStatus(R.string.am_processing);
                                    try {
                                        ip.executor.execute(new SaveTask(ip, jobId, account, type, languageCode, message, imageBytes));
                                    } catch (RejectedExecutionException e3) {
                                        // If the executor refuses the task, a JobStatusTask with
                                        // the same job id and am_failed is posted to the UI thread
                                        // instead.
                                        ip.activity.runOnUiThread(new JobStatusTask(ip, jobId, R.string.am_failed));
                                    }
                                } else {
                                    Checks.uninitialized("resultText");
                                    throw null;
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            // Shows a bundled example result for the current document type and language code,
            // without any account or network step.
            case 2: {
                InputPanel ip3 = panel;
                MainActivity activity = ip3.activity;
                // Example results are only offered in debuggable builds
                if (ip3.isInputEnabled() && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    Document type3 = ip3.requestType;
                    if (type3 != null) {
                        try {
                            DocumentRequest example = DocumentSaver.loadExample(activity, type3, (String) ip3.languageCodeTask.invoke());
                            String summary = SemaruUtils.buildDocumentSummary(activity, example);
                            TextView resultText = ip3.resultText;
                            if (resultText == null) {
                                Checks.uninitialized("resultText");
                                throw null;
                            }
                            resultText.setText(activity.getString(R.string.am_example_notice) + "\n\n" + summary);
                            // Switches the panel to its result state: intro and input are hidden,
                            // the result panel is shown and copy is enabled. Case 6 opens the
                            // person dialog only in this RESULT state.
                            ip3.panelState = PanelState.RESULT;
                            View introText = ip3.writeRussianIntroText;
                            if (introText == null) {
                                Checks.uninitialized("writeRussianIntroText");
                                throw null;
                            }
                            introText.setVisibility(View.GONE);
                            View inputPanel = ip3.inputPanel;
                            if (inputPanel == null) {
                                Checks.uninitialized("inputPanel");
                                throw null;
                            }
                            inputPanel.setVisibility(View.GONE);
                            View resultPanel = ip3.resultPanel;
                            if (resultPanel == null) {
                                Checks.uninitialized("resultPanel");
                                throw null;
                            }
                            resultPanel.setVisibility(View.VISIBLE);
                            View copyButton = ip3.copyButton;
                            if (copyButton == null) {
                                Checks.uninitialized("copyButton");
                                throw null;
                            }
                            copyButton.setEnabled(true);
                            // handleResponse gets the example with true as its second argument,
                            // after the views are already switched.
                            ip3.handleResponse(example, true);
                            TextView statusText = ip3.statusText;
                            if (statusText == null) {
                                Checks.uninitialized("statusText");
                                throw null;
                            }
                            // The status line is emptied and hidden last, and then the view
                            // scrolls to the top.
                            statusText.setText("");
                            View statusView = ip3.statusText;
                            if (statusView == null) {
                                Checks.uninitialized("statusText");
                                throw null;
                            }
                            statusView.setVisibility(View.GONE);
                            ip3.scrollTopTask.invoke();
                        } catch (Exception e4) {
                            ip3.showStatus(R.string.documents_result_invalid);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            // Captures a photo into a new temp JPEG in the cache dir. It runs only with a camera
            // callback set, the panel active, the camera open and no job busy.
            case 3: {
                InputPanel ip4 = panel;
                ImageCaptureUseCase camera = ip4.cameraCallback;
                if (camera != null && ip4.active && !ip4.busy && ip4.cameraOpen) {
                    // The generation at capture time is passed to PhotoSaveCallback together with
                    // the file.
                    final long jobId2 = ip4.generation;
                    File temporaryFile;
                    try {
                        // If the file cannot be created, only photo_capture_failed is shown, since
                        // busy and the buttons have not been changed yet.
                        temporaryFile = File.createTempFile("semaru-document-", ".jpg", ip4.activity.getCacheDir());
                    } catch (Exception e7) {
                        TextView statusText4 = ip4.statusText;
                        if (statusText4 == null) {
                            Checks.uninitialized("statusText");
                            throw null;
                        }
                        statusText4.setText(R.string.photo_capture_failed);
                        return Unit.INSTANCE;
                    }
                    // The file is recorded, busy is set and the capture button disabled before
                    // capture starts, so the !busy check blocks a second capture.
                    ip4.photoFile = temporaryFile;
                    ip4.busy = true;
                    View captureButton = ip4.captureButton;
                    if (captureButton == null) {
                        Checks.uninitialized("captureButton");
                        throw null;
                    }
                    captureButton.setEnabled(false);
                    TextView statusText3 = ip4.statusText;
                    if (statusText3 == null) {
                        Checks.uninitialized("statusText");
                        throw null;
                    }
                    statusText3.setText(R.string.documents_preparing);
                    try {
                        // The image is written to the temp file, and the callback runs on the main
                        // executor.
                        camera.capture(new DialogHelper(temporaryFile), ip4.activity.getMainExecutor(), new PhotoSaveCallback(ip4, temporaryFile, jobId2, 0));
                    } catch (Exception e6) {
                        // photoFile is cleared only if it still names this file, so a newer file
                        // recorded meanwhile is kept. The temp file is deleted and busy is
                        // released either way.
                        if (Checks.areEqual(ip4.photoFile, temporaryFile)) {
                            ip4.photoFile = null;
                        }
                        temporaryFile.delete();
                        ip4.busy = false;
                        ip4.showStatus(R.string.photo_capture_failed);
                    }
                }
                return Unit.INSTANCE;
            }

            // Opens the support report dialog with the current result text. The account read here
            // can be null, as case 1 checks, and is passed on as it is.
            case 4: {
                InputPanel ip5 = panel;
                final MainActivity activity = ip5.activity;
                ExecutorService executor = ip5.executor;
                final ApiClient account = ip5.accountTask.activity.account;
                TextView resultText2 = ip5.resultText;
                if (resultText2 == null) {
                    Checks.uninitialized("resultText");
                    throw null;
                }
                SupportReportDialog.showSupportDialog(activity, executor, account, "assistant", resultText2.getText().toString(), 96);
                return Unit.INSTANCE;
            }

            // Copies the result text to the clipboard, labelled with the title text, and reports
            // copied. Empty or blank text copies nothing.
            case 5: {
                InputPanel id3 = panel;

                TextView message3 = id3.resultText;
                if (message3 == null) {
                    Checks.uninitialized("resultText");
                    throw null;
                }
                String toggleLanguage = message3.getText().toString();
                if (Strings.isBlank(toggleLanguage)) {
                    toggleLanguage = null;
                }
                if (toggleLanguage != null) {

                    // A missing clipboard service skips the copy and leaves the status unchanged.
                    Object copy = id3.activity.getSystemService("clipboard");
                    ClipboardManager begin = copy instanceof ClipboardManager ? (ClipboardManager) copy : null;
                    if (begin != null) {
                        TextView titleText = id3.titleText;
                        if (titleText == null) {
                            Checks.uninitialized("titleText");
                            throw null;
                        }
                        begin.setPrimaryClip(ClipData.newPlainText(titleText.getText(), toggleLanguage));
                        View statusText5 = id3.statusText;
                        if (statusText5 == null) {
                            Checks.uninitialized("statusText");
                            throw null;
                        }
                        // The status line is made visible first, since case 2 can leave it hidden.
                        statusText5.setVisibility(View.VISIBLE);
                        TextView e8 = id3.statusText;
                        if (e8 == null) {
                            Checks.uninitialized("statusText");
                            throw null;
                        }

                        e8.setText(R.string.copied);
                    }
                }
                return Unit.INSTANCE;
            }

            // Opens a dialog showing the answer text in large selectable type. It runs only while
            // the panel is active, not destroyed, not busy, in the RESULT state, and answerText is
            // set.
            case 6: {
                InputPanel ip7 = panel;
                if (ip7.active && !ip7.destroyed && !ip7.busy && ip7.panelState == PanelState.RESULT) {
                    String str = ip7.answerText;
                    if (str != null) {
                        DialogHelper helper = ip7.dialogHolder;
                        boolean showNotice = ip7.showPersonFlag;
                        MainActivity activity = (MainActivity) helper.owner;
                        // Close a dialog that is still open before showing a new one
                        Dialog previous = (AlertDialog) helper.dialog;
                        if (previous != null) {
                            previous.dismiss();
                        }
                        // The old dialog is closed and forgotten even when no new one follows, as
                        // happens for blank text or a finishing or destroyed activity.
                        helper.dialog = null;
                        if (!Strings.isBlank(str) && !activity.isFinishing() && !activity.isDestroyed()) {
                            // Builds a vertical layout padded 24, 12, 24 and 16 dp on the left,
                            // top, right and bottom.
                            LinearLayout layout = new LinearLayout(activity);
                            layout.setOrientation(1);
                            layout.setPadding(DialogHelper.dpToPx(helper, 24), DialogHelper.dpToPx(helper, 12), DialogHelper.dpToPx(helper, 24), DialogHelper.dpToPx(helper, 16));
                            String notice = "";
                            // With showPersonFlag set, the example notice is shown above the
                            // message and is also passed to the copy listener. Otherwise an empty
                            // notice is passed.
                            if (showNotice) {
                                notice = activity.getString(R.string.am_example_notice);
                            }
                            if (showNotice) {
                                TextView noticeView = new TextView(activity);
                                noticeView.setText(notice);
                                noticeView.setTextSize(16.0F);
                                noticeView.setPadding(0, 0, 0, DialogHelper.dpToPx(helper, 20));
                                noticeView.setSaveEnabled(false);
                                layout.addView(noticeView);
                            }
                            TextView messageView = new TextView(activity);
                            messageView.setText(str);
                            messageView.setTextSize(30.0F);
                            messageView.setTextDirection(3);
                            messageView.setTextIsSelectable(true);
                            messageView.setSaveEnabled(false);
                            messageView.setLineSpacing(DialogHelper.dpToPx(helper, 4), 1.0F);
                            // The message fills the layout's width and wraps its height, and the
                            // ScrollView lets long messages scroll.
                            layout.addView(messageView, new LinearLayout.LayoutParams(-1, -2));
                            ScrollView scrollView = new ScrollView(activity);
                            scrollView.addView(layout);
                            AlertDialog dialog = new AlertDialog.Builder(activity)
                                    .setTitle(R.string.am_person_title).setView(scrollView)
                                    .setPositiveButton(R.string.back, null)
                                    .setNeutralButton(R.string.am_copy_message, null).create();
                            // The dismiss listener and helper.dialog are set before show, so this
                            // dialog is the one the next call closes.
                            dialog.setOnDismissListener(new DialogDismissListener(0, helper, dialog));
                            helper.dialog = dialog;
                            // The neutral button's listener can only be attached after show,
                            // because AlertDialog creates its buttons when it is shown.
                            dialog.show();
                            // The neutral button copies the message without closing the dialog
                            dialog.getButton(-3).setOnClickListener(new CopyMessageClickListener(helper, showNotice, notice, str));
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            // Resets the status line to the panel's normal message.
            case 7: {
                final InputPanel id4 = panel;
                id4.showStatus(id4.getStatusMessageRes());
                return Unit.INSTANCE;
            }

            // Clears the image, notes and result and resets the status. Unlike most branches, it
            // does not check isInputEnabled.
            case 8: {
                InputPanel clazz2 = panel;
                clazz2.clearImage();
                EditText notesInput2 = clazz2.notesInput;
                if (notesInput2 == null) {
                    Checks.uninitialized("notesInput");
                    throw null;
                }
                notesInput2.getText().clear();
                TextView resultText3 = clazz2.resultText;
                if (resultText3 == null) {
                    Checks.uninitialized("resultText");
                    throw null;

                }
                resultText3.setText("");
                clazz2.showStatus(clazz2.getStatusMessageRes());
                return Unit.INSTANCE;
            }

            // Starts the camera directly when the CAMERA permission is granted. Otherwise it
            // requests the permission first.
            case 9: {
                InputPanel ip6 = panel;
                if (ip6.isInputEnabled()) {
                    if (ip6.activity.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                        // pendingVoiceJob records the current generation before the request is
                        // launched. If launching throws, it is reset to null and camera_required
                        // is shown.
                        ip6.pendingVoiceJob = ip6.generation;
                        TextView statusText6 = ip6.statusText;
                        if (statusText6 == null) {
                            Checks.uninitialized("statusText");
                            throw null;
                        }
                        statusText6.setText(R.string.camera_permission_request);
                        ip6.updateButtons();
                        try {
                            ip6.cameraPermissionTask.invoke();
                        } catch (Exception e9) {
                            ip6.pendingVoiceJob = null;
                            ip6.showStatus(R.string.camera_required);
                        }
                    } else {
                        ip6.startCamera();
                    }
                }
                return Unit.INSTANCE;
            }

            // Launches the image picker after marking pendingPhotoJob with the current generation.
            // If launching throws, the mark is removed and documents_image_failed is shown.
            case 10: {
                InputPanel ip7b = panel;
                if (ip7b.isInputEnabled()) {
                    ip7b.pendingPhotoJob = ip7b.generation;
                    ip7b.updateButtons();
                    try {
                        ip7b.imagePickerTask.invoke();
                    } catch (Exception e10) {
                        ip7b.pendingPhotoJob = null;
                        ip7b.showStatus(R.string.documents_image_failed);
                    }
                }
                return Unit.INSTANCE;
            }

            // Removes the attached image and restores the normal status, only while input is
            // enabled.
            case 11: {
                final InputPanel id6 = panel;
                if (id6.isInputEnabled()) {
                    id6.clearImage();
                    id6.showStatus(id6.getStatusMessageRes());
                }
                return Unit.INSTANCE;
            }

            // Launches speech input the same way, using pendingDocJob as the mark and
            // am_voice_unavailable when launching fails.
            case 12: {
                final InputPanel id7 = panel;
                if (id7.isInputEnabled()) {
                    id7.pendingDocJob = id7.generation;
                    id7.updateButtons();
                    try {
                        id7.speechTask.invoke();
                    } catch (Exception e11) {
                        id7.pendingDocJob = null;
                        id7.showStatus(R.string.am_voice_unavailable);
                    }
                }
                return Unit.INSTANCE;
            }

            default: {
                // The map menu opens only while input is enabled.
                if (panel.isInputEnabled()) {
                    panel.geoMenuTask.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
