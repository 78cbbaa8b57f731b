/*
 * Shows the account-deletion screen and rebuilds its views from state kept in static
 * DeletionManager fields. onCreate quits the task when SemaruUtils.isLaunchAllowed fails, marks
 * the window secure and asks DeletionManager to load. onStart installs and runs a fresh cached
 * status action and posts refreshTask; onStop removes both. refreshContent turns the receipt,
 * loading flag, status message, consent box and two time checks into a key string. It replaces the
 * whole layout only when that key changes, keeping the scroll position, and each button carries a
 * numbered DeletionAction.
 */
package com.misania.semaru.deletion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import unnamed.ActionClickListener;
import unnamed.Action;
import unnamed.ActivityObserver;
import unnamed.AccessGate;
import unnamed.BaseActivity;
import unnamed.ConfirmationRecord;
import unnamed.ConsentCheckListener;
import unnamed.Checks;
import unnamed.ContextLocaleWrapper;
import unnamed.DeletionAction;
import unnamed.DeletionManager;
import unnamed.ListUtils;
import unnamed.Lists;
import unnamed.ScrollRestoreRunnable;
import unnamed.SemaruUtils;
import unnamed.TargetRunnable;
import unnamed.ArrayUtils;

public final class DeletionActivity extends BaseActivity {
    /**
     * Main-thread handler; refreshTask is posted on it in onStart and removed from it in onStop.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final TargetRunnable refreshTask = new TargetRunnable(0, this);
    public ScrollView scrollView;
    /**
     * Key of the last built layout. It starts empty and the joined key always holds nine
     * separators, so the first refreshContent always builds the screen.
     */
    public String lastRenderedState = "";
    /**
     * When set, the next refreshContent that finds loading finished clears it and returns to the
     * main screen if the receipt is marked left.
     */
    public boolean redirectPending;
    /**
     * Id of the receipt that consentChecked belongs to; a different id resets consentChecked to
     * false.
     */
    public String lastMessage;
    public boolean consentChecked;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finishAndRemoveTask skips the secure flag, the back callback and
        // the load request.
        if (!SemaruUtils.isLaunchAllowed(this)) {
            finishAndRemoveTask();
            return;
        }
        Window activityWindow = getWindow();
        // 8192 = WindowManager.LayoutParams.FLAG_SECURE
        activityWindow.addFlags(8192);
        getBackDispatcher().addCallback(this, new ActivityObserver(this, 1));
        DeletionManager deletionManager = DeletionManager.INSTANCE;
        DeletionManager.requestDeletion(this, "load");
    }

    @Override
    public final void onStart() {
        super.onStart();
        DeletionManager deletionManager = DeletionManager.INSTANCE;
        (DeletionManager.cachedStatus = new DeletionAction(this, 0)).run();
        this.uiHandler.post(this.refreshTask);
    }

    @Override
    public final void onStop() {
        // Removing the pending refresh first stops a queued post from rebuilding views while the
        // activity is stopped.
        this.uiHandler.removeCallbacks(this.refreshTask);
        DeletionManager.cachedStatus = null;
        super.onStop();
    }

    public final void returnToMain() {
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing MainActivity
        // are cleared; this one also finishes.
        startActivity(new Intent(this, MainActivity.class).addFlags(67108864));
        finish();
    }

    public final void refreshContent() {
        // A refresh that runs after finish was called would otherwise build views on a finishing
        // or destroyed activity.
        if (!isFinishing() && !isDestroyed()) {
            DeletionManager deletionManager = DeletionManager.INSTANCE;
            ConfirmationRecord confirmationRecord = DeletionManager.pendingReceipt;
            // The redirect is held back while loading is true. Once loading ends, the flag is
            // cleared either way, and a receipt that isn't left just renders normally.
            if (this.redirectPending && !DeletionManager.loading) {
                this.redirectPending = false;
                if (confirmationRecord != null && confirmationRecord.left) {
                    returnToMain();
                    return;
                }
            }
            String previousId = this.lastMessage;
            String newId = null;
            String currentId = confirmationRecord == null ? null : confirmationRecord.id;
            // Consent applies to one receipt: when the id changes, e.g. from "A" to "B" or to
            // null, the box becomes unchecked again.
            if (!Checks.areEqual(previousId, currentId)) {
                if (confirmationRecord != null) {
                    newId = confirmationRecord.id;
                }
                this.lastMessage = newId;
                this.consentChecked = false;
            }
            Boolean intentFlag = confirmationRecord == null ? null : Boolean.valueOf(confirmationRecord.intent);
            Boolean purgedFlag = confirmationRecord == null ? null : Boolean.valueOf(confirmationRecord.purged);
            Boolean leftFlag = confirmationRecord == null ? null : Boolean.valueOf(confirmationRecord.left);
            // Everything the screen depends on; the layout is rebuilt only when this changes
            String stateKey = ListUtils.joinToString(Lists.listOf(currentId, confirmationRecord == null ? null : confirmationRecord.state, intentFlag, purgedFlag, leftFlag, Boolean.valueOf(confirmationRecord != null && (System.currentTimeMillis() / 1000) >= confirmationRecord.confirmUntil), Boolean.valueOf(DeletionManager.loading), DeletionManager.statusMessage, Boolean.valueOf(this.consentChecked), Boolean.valueOf(SystemClock.elapsedRealtime() >= DeletionManager.retryAfterMillis)), "|", null, null, null, 62);
            if (!stateKey.equals(this.lastRenderedState)) {
                this.lastRenderedState = stateKey;
                ScrollView oldScrollView = this.scrollView;
                // The old offset is saved here and handed to a ScrollRestoreRunnable posted to the
                // new ScrollView below.
                int scrollY = oldScrollView == null ? 0 : oldScrollView.getScrollY();
                // 20 dp in pixels, used for the layout padding and as each label's bottom padding.
                int padding = (int) (20.0f * getResources().getDisplayMetrics().density);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(padding, padding, padding, padding);
                String title = getString(R.string.support_delete);
                addLabel(linearLayout, this, padding, title, true);
                String warning = getString(R.string.deletion_warning);
                addLabel(linearLayout, this, padding, warning, false);
                if (confirmationRecord != null) {
                    addLabel(linearLayout, this, padding, confirmationRecord.id, false);
                    // A receipt with intent set and a state that isn't final reads as uncertain.
                    // Otherwise the state picks the text, with awaiting_confirmation split by
                    // time: confirmUntil 1000 and now 1200 s gives deletion_expired, now 900 s
                    // gives deletion_review. Any unlisted state falls through to
                    // deletion_processing.
                    int messageId = (!confirmationRecord.intent || SemaruUtils.isFinalState(confirmationRecord.state)) ? confirmationRecord.state.equals((Object) "awaiting_confirmation") && (System.currentTimeMillis() / 1000) >= confirmationRecord.confirmUntil ? R.string.deletion_expired : confirmationRecord.state.equals((Object) "awaiting_confirmation") ? R.string.deletion_review : confirmationRecord.state.equals((Object) "waiting_copies") ? R.string.deletion_copies : confirmationRecord.state.equals((Object) "completed") ? R.string.deletion_completed : (confirmationRecord.state.equals((Object) "cancelled") || confirmationRecord.state.equals((Object) "expired")) ? R.string.deletion_cancelled : R.string.deletion_processing : R.string.deletion_uncertain;
                    String statusText = getString(messageId);
                    addLabel(linearLayout, this, padding, statusText, false);
                }
                if (DeletionManager.statusMessage.length() > 0) {
                    String status = DeletionManager.statusMessage;
                    int hashCode = status.hashCode();
                    // A switch on String.hashCode. Each hash is followed by an equals check
                    // against the string it belongs to, so a colliding or unknown message shows
                    // deletion_network.
                    int statusMessageId = hashCode != 3493088 ? hashCode != 1082290744 ? hashCode != 2041217302 ? R.string.deletion_network : !status.equals((Object) "activation") ? R.string.deletion_network : R.string.support_requires_activation : !status.equals((Object) "receipt") ? R.string.deletion_network : R.string.deletion_receipt_expired : !status.equals((Object) "rate") ? R.string.deletion_network : R.string.deletion_rate;
                    String statusMessageText = getString(statusMessageId);
                    addLabel(linearLayout, this, padding, statusMessageText, false);
                }
                if (DeletionManager.loading) {
                    String busyText = getString(R.string.deletion_busy);
                    addLabel(linearLayout, this, padding, busyText, false);
                }
                // No receipt, or a cancelled or expired one, offers only a new request. Any other
                // receipt gets refresh plus the state-specific buttons below.
                if (confirmationRecord == null || ArrayUtils.setOf(new String[]{"cancelled", "expired"}).contains(confirmationRecord.state)) {
                    String requestText = getString(R.string.deletion_request);
                    addButton(linearLayout, this, requestText, true, new DeletionAction(this, 3));
                } else {
                    String refreshText = getString(R.string.deletion_refresh);
                    addButton(linearLayout, this, refreshText, true, new DeletionAction(this, 4));
                    if (confirmationRecord.left) {
                        String restartText = getString(R.string.deletion_request);
                        addButton(linearLayout, this, restartText, true, new DeletionAction(this, 5));
                    }
                    // Consent controls appear only for a receipt awaiting confirmation with intent
                    // false. After confirmUntil the box and confirm button are disabled and a
                    // second request button is added.
                    if (confirmationRecord.state.equals((Object) "awaiting_confirmation") && !confirmationRecord.intent) {
                        boolean stillOpen = (System.currentTimeMillis() / 1000) < confirmationRecord.confirmUntil;
                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setText(getString(R.string.deletion_consent));
                        checkBox.setTextSize(17.0f);
                        checkBox.setChecked(this.consentChecked);
                        checkBox.setEnabled(stillOpen && !DeletionManager.loading);
                        checkBox.setOnCheckedChangeListener(new ConsentCheckListener(this));
                        linearLayout.addView(checkBox);
                        String confirmText = getString(R.string.deletion_confirm);
                        // Confirm needs both an open window and a ticked box; addButton then adds
                        // the loading and retry checks.
                        addButton(linearLayout, this, confirmText, stillOpen && this.consentChecked, new DeletionAction(this, 6));
                        if (!stillOpen) {
                            String requestAgainText = getString(R.string.deletion_request);
                            addButton(linearLayout, this, requestAgainText, true, new DeletionAction(this, 7));
                        }
                        String cancelText = getString(R.string.semaru_cancel);
                        addButton(linearLayout, this, cancelText, true, new DeletionAction(this, 8));
                    }
                    if (SemaruUtils.isFinalState(confirmationRecord.state) && confirmationRecord.purged) {
                        String newActivationText = getString(R.string.deletion_new_activation);
                        addButton(linearLayout, this, newActivationText, true, new DeletionAction(this, 9));
                    }
                }
                // While loading or while AccessGate is locked, the exit button uses action 2 with
                // the close label instead of action 1 with back.
                if (DeletionManager.loading || AccessGate.INSTANCE.isLocked(this)) {
                    String closeText = getString(R.string.deletion_close);
                    addButton(linearLayout, this, closeText, true, new DeletionAction(this, 2));
                } else {
                    String backText = getString(R.string.back);
                    addButton(linearLayout, this, backText, true, new DeletionAction(this, 1));
                }
                ScrollView newScrollView = new ScrollView(this);
                newScrollView.setFillViewport(true);
                newScrollView.addView(linearLayout);
                newScrollView.post(new ScrollRestoreRunnable(newScrollView, scrollY, 0));
                this.scrollView = newScrollView;
                setContentView(newScrollView);
            }
        }
    }

    /**
     * Headings use 22sp bold text (typeface style 1), other labels 17sp; the bottom padding spaces
     * the labels apart.
     */
    public static final void addLabel(LinearLayout linearLayout, DeletionActivity deletionActivity, int bottomPadding, String text, boolean heading) {
        TextView textView = new TextView(deletionActivity);
        textView.setText(text);
        textView.setTextSize(heading ? 22.0f : 17.0f);
        textView.setPadding(0, 0, 0, bottomPadding);
        if (heading) {
            textView.setTypeface(null, 1);
        }
        linearLayout.addView(textView);
    }

    /**
     * The enabled argument only requests enabling: the final state also needs loading false and
     * the retry time reached. Clicks go through ActionClickListener to the action, and the button
     * fills the layout's width.
     */
    public static final void addButton(LinearLayout linearLayout, DeletionActivity deletionActivity, String text, boolean enabled, Action action) {
        Button button = new Button(deletionActivity);
        button.setText(text);
        button.setAllCaps(false);
        boolean isEnabled = false;
        if (enabled) {
            DeletionManager deletionManager = DeletionManager.INSTANCE;
            // Buttons stay disabled while a request runs or a retry delay is pending
            if (!DeletionManager.loading && SystemClock.elapsedRealtime() >= DeletionManager.retryAfterMillis) {
                isEnabled = true;
            }
        }
        button.setEnabled(isEnabled);
        button.setOnClickListener(new ActionClickListener(0, deletionActivity, action));
        linearLayout.addView(button, new LinearLayout.LayoutParams(-1, -2));
    }
}
