/*
 * Wraps a MainActivity and a case id into a no-argument action, so many UI handlers can share one
 * class. invoke either performs a side effect on the activity and returns Unit, or returns a value
 * read from it: the account, or the current language's code or label. Side effects range from a
 * single launcher call to rebuilding which panels are visible. Each view field is null-checked
 * first; a null one is reported to MiscUtils.requireInit by name and then thrown, so invoking a
 * view case before the activity has set that field fails at that point.
 */
package unnamed;

import kotlin.Unit;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.util.ArrayList;
import java.util.List;

// Runs one of MainActivity's UI actions, selected by caseId.
public final class MainActivityTask implements Action {
    public final MainActivity activity;
    /**
     * Ids without a case, including negatives and anything above 28, go to the default branch,
     * which behaves like 26.
     */
    public final int caseId;

    public MainActivityTask(MainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (this.caseId) {
            case 0: {
                // Ids 0, 8 and 20 all call showEnrollment.
                activity.showEnrollment();
                return Unit.INSTANCE;
            }
            case 1:
                // Ids 1 and 9 request the same camera permission through separate launchers, so
                // each launcher's own result handling runs.
                activity.documentCameraPermissionLauncher.launch("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 2:
                // Ids 2, 5 and 18 return account as is, possibly null; case 27 treats null as
                // needing activation.
                return activity.account;
            case 3:
                // Ids 3, 10 and 24 use the same image MIME filter with three different launchers.
                activity.documentImagePickerLauncher.launch("image/*");
                return Unit.INSTANCE;
            case 4: {
                ScrollView scrollView = activity.mainScroll;
                // Ids 4 and 13 are identical: they scroll the main view back to the top.
                if (scrollView == null) {
                    MiscUtils.requireInit("mainScroll");
                    throw null;
                }
                scrollView.scrollTo(0, 0);
                return Unit.INSTANCE;
            }
            case 5:
                return activity.account;
            case 6: {
                // Ids 6 and 19 return the code; 7 and 16 return languageLabel of the same current
                // language.
                return activity.currentLanguage().code;
            }
            case 7: {
                return activity.languageLabel(activity.currentLanguage());
            }
            case 8: {
                activity.showEnrollment();
                return Unit.INSTANCE;
            }
            case 9:
                activity.assistantCameraPermissionLauncher.launch("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 10:
                activity.assistantImagePickerLauncher.launch("image/*");
                return Unit.INSTANCE;
            case 11: {
                // The recognizer is asked for free-form speech in the current language's code and
                // for at most one result.
                Intent putExtra = new Intent("android.speech.action.RECOGNIZE_SPEECH").putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form").putExtra("android.speech.extra.LANGUAGE", activity.currentLanguage().code).putExtra("android.speech.extra.MAX_RESULTS", 1);
                activity.speechLauncher.launch(putExtra);
                return Unit.INSTANCE;
            }
            case 12: {
                activity.showModePanel();
                return Unit.INSTANCE;
            }
            case 13: {
                ScrollView scrollView = activity.mainScroll;
                if (scrollView == null) {
                    MiscUtils.requireInit("mainScroll");
                    throw null;
                }
                scrollView.scrollTo(0, 0);
                return Unit.INSTANCE;
            }
            case 14: {
                activity.showGeoMenu();
                return Unit.INSTANCE;
            }
            case 15: {
                activity.updatePeriodText();
                // homeMenu and accessController must both be set even when no snapshot exists,
                // since both are checked before the quota list is chosen.
                HomeMenu homeMenu = activity.homeMenu;
                if (homeMenu == null) {
                    MiscUtils.requireInit("homeMenu");
                    throw null;
                }
                AccessPanel accessPanel = activity.accessController;
                if (accessPanel == null) {
                    MiscUtils.requireInit("accessController");
                    throw null;
                }
                AccessStatusSnapshot accessStatusSnapshot = accessPanel.accessInfo;
                List quotas;
                // Any snapshot is used as is, even one whose list comes back empty; only a null
                // snapshot leads to the fallback below.
                if (accessStatusSnapshot != null) {
                    quotas = MiscUtils.buildMatchers(accessStatusSnapshot);
                } else {
                    // Without access info, show three empty quotas.
                    ArrayList emptyQuotas = new ArrayList<>(3);
                    quotas = emptyQuotas;
                    for (int i = 0; i < 3; i++) {
                        emptyQuotas.add(new QuotaInfo(null, null));
                    }
                }
                homeMenu.setQuotas(quotas);
                // modePanel is checked only after the quotas are set, so a null modePanel fails
                // after the menu has already changed.
                View modePanel = activity.modePanel;
                if (modePanel == null) {
                    MiscUtils.requireInit("modePanel");
                    throw null;
                }
                // Status text is hidden only while the mode panel is visible; otherwise its
                // visibility is left untouched.
                if (modePanel.getVisibility() == View.VISIBLE) {
                    View statusText = activity.statusText;
                    if (statusText == null) {
                        MiscUtils.requireInit("statusText");
                        throw null;
                    }
                    statusText.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                return activity.languageLabel(activity.currentLanguage());
            }
            case 17: {
                // A session that exists or is still connecting is stopped with the session-stopped
                // text before any panel is reset.
                if (activity.session != null || activity.connecting) {
                    activity.stopSession(activity.getString(R.string.session_stopped));
                }
                PhotoTranslationPanel photoTranslationPanel = activity.photoController;
                // The three controllers are optional and reset only if present, whereas each view
                // below must be set; of those views only headerView ends up visible.
                if (photoTranslationPanel != null) {
                    photoTranslationPanel.reset();
                }
                InputPanel inputPanel = activity.assistantController;
                if (inputPanel != null) {
                    inputPanel.reset();
                }
                DocumentCapturePanel documentCapturePanel = activity.documentCaptureController;
                if (documentCapturePanel != null) {
                    documentCapturePanel.reset();
                }
                View modePanel = activity.modePanel;
                if (modePanel == null) {
                    MiscUtils.requireInit("modePanel");
                    throw null;
                }
                modePanel.setVisibility(View.GONE);
                View translatorPanel = activity.translatorPanel;
                if (translatorPanel == null) {
                    MiscUtils.requireInit("translatorPanel");
                    throw null;
                }
                translatorPanel.setVisibility(View.GONE);
                View enrollmentPanel = activity.enrollmentPanel;
                if (enrollmentPanel == null) {
                    MiscUtils.requireInit("enrollmentPanel");
                    throw null;
                }
                enrollmentPanel.setVisibility(View.GONE);
                View subtitleText = activity.subtitleText;
                if (subtitleText == null) {
                    MiscUtils.requireInit("subtitleText");
                    throw null;
                }
                subtitleText.setVisibility(View.GONE);
                View statusText = activity.statusText;
                if (statusText == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                statusText.setVisibility(View.GONE);
                View headerView = activity.headerView;
                if (headerView == null) {
                    MiscUtils.requireInit("headerView");
                    throw null;
                }
                headerView.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
            case 18:
                return activity.account;
            case 19: {
                return activity.currentLanguage().code;
            }
            case 20: {
                activity.showEnrollment();
                return Unit.INSTANCE;
            }
            case 21: {
                // Unlike ids 1 and 9, this asks for the camera permission directly on the
                // activity, so the answer comes back through the activity's permission result
                // callback with this request code.
                activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 1002);
                return Unit.INSTANCE;
            }
            case 22: {
                View enrollmentPanel = activity.enrollmentPanel;
                if (enrollmentPanel == null) {
                    MiscUtils.requireInit("enrollmentPanel");
                    throw null;
                }
                enrollmentPanel.setVisibility(View.GONE);
                View translatorPanel = activity.translatorPanel;
                if (translatorPanel == null) {
                    MiscUtils.requireInit("translatorPanel");
                    throw null;
                }
                translatorPanel.setVisibility(View.GONE);
                // Only the text changes here: statusText keeps whatever visibility it had, while
                // the two panels are hidden.
                TextView textView = activity.statusText;
                if (textView == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                textView.setText(activity.getString(R.string.local_binding_check_failed));
                return Unit.INSTANCE;
            }
            case 23:
                // Coarse and fine location are requested together in one launch.
                activity.locationPermissionLauncher.launch(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
                return Unit.INSTANCE;
            case 24:
                activity.photoGalleryLauncher.launch("image/*");
                return Unit.INSTANCE;
            case 25: {
                // Ids 25 and 28 both call showPhotoMode.
                activity.showPhotoMode();
                return Unit.INSTANCE;
            }
            case 26: {
                // Same as the default branch: the general-question suggestion must resolve to a
                // QuerySuccess, otherwise Preconditions.throwIllegalState fails the call; return
                // null is reached only if that call returns.
                QueryResult result = AppUtils.getSuggestionFor(QuickAction.GENERAL_QUESTION);
                if (result instanceof QuerySuccess) {
                    activity.showAssistant(((QuerySuccess) result).data);
                    return Unit.INSTANCE;
                }
                Preconditions.throwIllegalState("Check failed.");
                return null;
            }
            case 27: {
                // Unsupported languages get only a toast; nothing else is reset or shown.
                if (!activity.currentLanguage().liveSupported) {
                    Toast.makeText(activity, R.string.semaru_voice_unavailable, 1).show();
                    return Unit.INSTANCE;
                }
                // Assistant and document panels are reset before the account check, so they are
                // cleared even when the activity diverts to activation; the photo panel is reset
                // only after the check passes.
                InputPanel assistantPanel = activity.assistantController;
                if (assistantPanel != null) {
                    assistantPanel.reset();
                }
                DocumentCapturePanel documentPanel = activity.documentCaptureController;
                if (documentPanel != null) {
                    documentPanel.reset();
                }
                if (activity.account == null) {
                    activity.showActivation();
                    return Unit.INSTANCE;
                }
                PhotoTranslationPanel photoPanel = activity.photoController;
                if (photoPanel != null) {
                    photoPanel.reset();
                }
                // From here the translator screen is laid out: header, translator panel and status
                // text visible, and enrollment, mode panel and subtitle hidden.
                LinearLayout linearLayout = activity.rootLayout;
                if (linearLayout == null) {
                    MiscUtils.requireInit("rootLayout");
                    throw null;
                }
                linearLayout.setGravity(1);
                activity.applyHeaderPadding();
                View headerView = activity.headerView;
                if (headerView == null) {
                    MiscUtils.requireInit("headerView");
                    throw null;
                }
                headerView.setVisibility(View.VISIBLE);
                View enrollmentPanel = activity.enrollmentPanel;
                if (enrollmentPanel == null) {
                    MiscUtils.requireInit("enrollmentPanel");
                    throw null;
                }
                enrollmentPanel.setVisibility(View.GONE);
                View modePanel = activity.modePanel;
                if (modePanel == null) {
                    MiscUtils.requireInit("modePanel");
                    throw null;
                }
                modePanel.setVisibility(View.GONE);
                View translatorPanel = activity.translatorPanel;
                if (translatorPanel == null) {
                    MiscUtils.requireInit("translatorPanel");
                    throw null;
                }
                translatorPanel.setVisibility(View.VISIBLE);
                View subtitleText = activity.subtitleText;
                if (subtitleText == null) {
                    MiscUtils.requireInit("subtitleText");
                    throw null;
                }
                subtitleText.setVisibility(View.GONE);
                View statusView = activity.statusText;
                if (statusView == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                statusView.setVisibility(View.VISIBLE);
                Spinner spinner = activity.languageSpinner;
                if (spinner == null) {
                    MiscUtils.requireInit("languageSpinner");
                    throw null;
                }
                // The language and audio output spinners and the start/stop button are re-enabled,
                // and the button gets its start-conversation label.
                spinner.setEnabled(true);
                Spinner outputSpinner = activity.audioOutputSpinner;
                if (outputSpinner == null) {
                    MiscUtils.requireInit("audioOutputSpinner");
                    throw null;
                }
                outputSpinner.setEnabled(true);
                View startStopView = activity.startStopButton;
                if (startStopView == null) {
                    MiscUtils.requireInit("startStopButton");
                    throw null;
                }
                startStopView.setEnabled(true);
                // startStopButton is read both as a View and as a TextView; enabling and labelling
                // act on the same field.
                TextView startStopText = activity.startStopButton;
                if (startStopText == null) {
                    MiscUtils.requireInit("startStopButton");
                    throw null;
                }
                startStopText.setText(activity.getString(R.string.start_conversation));
                // The status text gets the ready-to-talk message and is restyled: smaller text, at
                // most two lines, ending in an ellipsis.
                TextView textView3 = activity.statusText;
                if (textView3 == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                textView3.setText(activity.getString(R.string.ready_to_talk));
                TextView textView4 = activity.statusText;
                if (textView4 == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                textView4.setTextSize(13.0f);
                TextView textView5 = activity.statusText;
                if (textView5 == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                textView5.setMaxLines(2);
                TextView textView6 = activity.statusText;
                if (textView6 == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                textView6.setEllipsize(TextUtils.TruncateAt.END);
                View clickableStatus = activity.statusText;
                if (clickableStatus == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                // Tapping the status text runs case 9 of MainClickListener on this activity.
                clickableStatus.setOnClickListener(new MainClickListener(activity, 9));
                TextView textView7 = activity.statusText;
                if (textView7 == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                textView7.setTextColor(-12033158);
                TextView textView8 = activity.statusText;
                if (textView8 == null) {
                    MiscUtils.requireInit("statusText");
                    throw null;
                }
                // Only top and bottom padding are set, both converted through activity.dp.
                textView8.setPadding(0, activity.dp(2), 0, activity.dp(4));
                AccessPanel accessPanel = activity.accessController;
                if (accessPanel == null) {
                    MiscUtils.requireInit("accessController");
                    throw null;
                }
                AccessStatusSnapshot accessInfo = accessPanel.accessInfo;
                QuotaInfo quota;
                // The first quota built from the access snapshot drives the meter and the balance;
                // with no snapshot or an empty list, a QuotaInfo with null fields is used instead.
                if (accessInfo == null || (quota = (QuotaInfo) CollectionUtils.firstOrNull(MiscUtils.buildMatchers(accessInfo))) == null) {
                    quota = new QuotaInfo(null, null);
                }
                VoiceMeter voiceMeter = activity.voiceMeter;
                if (voiceMeter == null) {
                    MiscUtils.requireInit("voiceMeter");
                    throw null;
                }
                // The voice meter and the balance text both read this same chosen quota, so they
                // agree.
                voiceMeter.setQuota(quota);
                TextView balanceView = activity.hintText;
                if (balanceView == null) {
                    MiscUtils.requireInit("voiceBalance");
                    throw null;
                }
                Number remaining = quota.remainingMs;
                String balance;
                if (remaining != null) {
                    Object[] args = new Object[2];
                    // Example: 125000 ms gives 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5, so
                    // the time-left string gets 2 and 5.
                    long longValue = remaining.longValue();
                    // Minutes and seconds left.
                    args[0] = longValue / 60000L;
                    args[1] = longValue / 1000L % 60L;
                    balance = activity.getString(R.string.semaru_time_left, args);
                    // A null formatted string, like a null remaining time, falls back to the
                    // balance-unknown text.
                    if (balance == null) {
                        balance = activity.getString(R.string.semaru_balance_unknown);
                    }
                } else {
                    balance = activity.getString(R.string.semaru_balance_unknown);
                }
                balanceView.setText(balance);
                ScrollView mainScroll = activity.mainScroll;
                if (mainScroll == null) {
                    MiscUtils.requireInit("mainScroll");
                    throw null;
                }
                // Scrolling to the top comes last, after every view change above.
                mainScroll.scrollTo(0, 0);
                return Unit.INSTANCE;
            }
            case 28: {
                activity.showPhotoMode();
                return Unit.INSTANCE;
            }
            default: {
                QueryResult result = AppUtils.getSuggestionFor(QuickAction.GENERAL_QUESTION);
                if (result instanceof QuerySuccess) {
                    activity.showAssistant(((QuerySuccess) result).data);
                    return Unit.INSTANCE;
                }
                Preconditions.throwIllegalState("Check failed.");
                return null;
            }
        }
    }
}
