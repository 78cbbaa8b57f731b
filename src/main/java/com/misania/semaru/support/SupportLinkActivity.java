/*
 * Runs the screen that links the app to a support chat. It builds a scrolling column of texts and
 * buttons in code and keeps them in step with a string state through render. request hands one
 * step at a time to a two-thread executor, tagging it with an id from the shared RequestTracker;
 * render reads the same tracker to show the busy line and to disable buttons. openLink opens an
 * address only if it is the fixed fallback or passes LinkTokens.isValid for the held token;
 * otherwise it drops the link and moves to "expired". onStart and onStop post and remove a poller
 * on the main handler, and onDestroy invalidates the tracker, clears the link and stops the
 * executor.
 */
package com.misania.semaru.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misania.semaru.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Action;
import unnamed.BaseActivity;
import unnamed.CameraUtils;
import unnamed.Checks;
import unnamed.ClickListenerAdapter;
import unnamed.ContextLocaleWrapper;
import unnamed.LinkTokens;
import unnamed.RequestTask;
import unnamed.RequestTracker;
import unnamed.ScreenClickListener;
import unnamed.SemaruUtils;
import unnamed.StepClickListener;
import unnamed.TargetRunnable;

public final class SupportLinkActivity extends BaseActivity {
    public static final int STABILITY = 0;
    /**
     * Runs the RequestTask jobs queued by request. shutdownNow in onDestroy interrupts running
     * jobs and discards queued ones.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the single request the screen treats as active: its id (0 for none), whether it is
     * background work, and the last id handed out.
     */
    public final RequestTracker requestTracker = new RequestTracker();
    public String linkToken;
    public long linkTimestamp;
    /**
     * Values render reacts to are "initial", "prepared", "awaiting_telegram",
     * "awaiting_confirmation", "linked", "cancelled", "unlinked", "unavailable" and "expired"; any
     * other value shows the starting text.
     */
    public String state = "initial";
    public String accountName;
    public String marker;
    public boolean started;
    /**
     * Compared against SystemClock.elapsedRealtime, so it is milliseconds since boot. While it
     * lies in the future, request does nothing and render disables every button in the buttons
     * list.
     */
    public long cooldownUntil;
    /**
     * A null value hides the error line. The values "rate", "browser" and "activation" pick
     * specific messages, and any other value shows the generic failure text.
     */
    public String errorKind;
    public TextView statusText;
    public TextView markerText;
    public TextView accountText;
    public TextView busyText;
    public TextView errorText;
    public Button confirmButton;
    public Button cancelButton;
    public Button openButton;
    public Button refreshButton;
    public Button retryButton;
    public Button unlinkButton;
    public TextView fallbackText;
    public Button fallbackButton;
    /**
     * Only buttons made through addButton land here, so the back button stays enabled while render
     * disables the rest.
     */
    public final ArrayList buttons = new ArrayList();
    /**
     * Posted on the main handler in onStart and removed in onStop, so it only runs while the
     * screen is visible.
     */
    public final TargetRunnable poller = new TargetRunnable(8, this);

    @Override
    public final void attachBaseContext(Context base) {
        // Wrapping the base context here affects every resource lookup the activity makes, so
        // getString in render returns text in the language the wrapper selects.
        super.attachBaseContext(ContextLocaleWrapper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the signer check fails, the task is closed before any view exists. statusText then
        // stays null, and render returns early on any later call.
        if (!SemaruUtils.verifyAppSigners(this)) {
            finishAndRemoveTask();
            return;
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the link
        // marker and account name are shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Converts 20 dp to pixels; for example, a density of 2.0 gives 40 px. The same value pads
        // the column and sits below each text line.
        final int padding = (int) (getResources().getDisplayMetrics().density * 20);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        addText(this, padding, content, R.string.support_link_title, true);
        addTextDefault(this, padding, content, R.string.support_link_intro, 16);
        this.statusText = addTextDefault(this, padding, content, null, 24);
        // Flags 8 drops the text id but leaves the bit-16 flag clear, so the marker line is styled
        // as a title (22 sp, bold). The status and account lines use 24 and stay plain.
        this.markerText = addTextDefault(this, padding, content, null, 8);
        this.accountText = addTextDefault(this, padding, content, null, 24);
        this.confirmButton = addButton(this, content, R.string.support_link_confirm, new StepClickListener(this, 0));
        this.cancelButton = addButton(this, content, R.string.support_link_reject, new StepClickListener(this, 1));
        this.busyText = addTextDefault(this, padding, content, R.string.support_link_busy, 16);
        this.errorText = addTextDefault(this, padding, content, null, 24);
        this.openButton = addButton(this, content, R.string.support_link_open, new StepClickListener(this, 2));
        this.refreshButton = addButton(this, content, R.string.support_link_refresh, new StepClickListener(this, 3));
        this.retryButton = addButton(this, content, R.string.support_link_retry, new StepClickListener(this, 4));
        this.unlinkButton = addButton(this, content, R.string.support_link_unlink, new StepClickListener(this, 5));
        this.fallbackText = addTextDefault(this, padding, content, R.string.support_link_fallback_explained, 16);
        this.fallbackButton = addButton(this, content, R.string.support_link_fallback, new StepClickListener(this, 6));
        // Made by hand rather than through addButton, so it is not in the buttons list and render
        // never disables or hides it.
        Button back = new Button(this);
        back.setText(R.string.back);
        back.setAllCaps(false);
        back.setOnClickListener(new ScreenClickListener(2, this));
        content.addView(back, new LinearLayout.LayoutParams(-1, -2));

        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        // Saving is turned off on every view, so after the activity is recreated all texts and
        // visibilities come only from render and the fields.
        scroll.setSaveEnabled(false);
        scroll.addView(content);
        setContentView(scroll);

        render();
        // Flags 6 sets bits 2 and 4, so this first "prepare" step runs as a foreground request
        // with notifyUser false. It shows the busy line and clears any error.
        request(this, "prepare", 6);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // render is called again because state may have changed while the screen was stopped; only
        // the poller keeps refreshing it while the screen is visible.
        this.started = true;
        render();
        this.handler.post(this.poller);
    }

    @Override
    public final void onStop() {
        this.started = false;
        this.handler.removeCallbacks(this.poller);
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        RequestTracker requestTracker = this.requestTracker;
        // Clearing activeRequest and bumping sequence makes the tracker forget the in-flight step.
        // The next request then gets an id that no earlier request had.
        requestTracker.activeRequest = 0L;
        requestTracker.background = false;
        requestTracker.sequence++;
        clearLink();
        // A null token removes every pending callback and message on this handler, including the
        // poller.
        this.handler.removeCallbacksAndMessages(null);
        this.executor.shutdownNow();
        super.onDestroy();
    }

    public final void clearLink() {
        this.linkToken = null;
        this.linkTimestamp = 0L;
        this.accountName = null;
        this.marker = null;
    }

    /**
     * Each button's listener goes through ClickListenerAdapter, and the button is added to buttons
     * so render can enable and disable it as a group.
     */
    public static final Button addButton(SupportLinkActivity supportLinkActivity, LinearLayout linearLayout, int textRes, Action follow) {
        Button checkButton = new Button(supportLinkActivity);
        checkButton.setText(textRes);
        checkButton.setAllCaps(false);
        checkButton.setSaveEnabled(false);
        checkButton.setOnClickListener(new ClickListenerAdapter(7, follow));
        supportLinkActivity.buttons.add(checkButton);
        linearLayout.addView(checkButton, new LinearLayout.LayoutParams(-1, -2));
        return checkButton;
    }

    /**
     * A null textId leaves the view empty for render to fill. bottomPadding is the only padding
     * set, and style 1 in setTypeface is bold.
     */
    public static final TextView addText(SupportLinkActivity supportLinkActivity, int bottomPadding, LinearLayout linearLayout, Integer textId, boolean title) {
        TextView textView = new TextView(supportLinkActivity);
        if (textId != null) {
            textView.setText(textId.intValue());
        }
        textView.setTextSize(title ? 22.0f : 17.0f);
        textView.setPadding(0, 0, 0, bottomPadding);
        if (title) {
            textView.setTypeface(null, 1);
        }
        textView.setSaveEnabled(false);
        linearLayout.addView(textView);
        return textView;
    }

    // Bit 8 drops the text id, bit 16 makes the text a plain (non-title) line.
    public static TextView addTextDefault(SupportLinkActivity activity, int padding, LinearLayout organizer, Integer textId, int flags) {
        return addText(activity, padding, organizer, (flags & 8) != 0 ? null : textId, (flags & 16) == 0);
    }

    public final void openLink(String url) {
        List list = LinkTokens.knownLinks;
        // The fixed fallback address always opens. Any other address must pass LinkTokens.isValid
        // with the held token and timestamp, checked against the current time in whole epoch
        // seconds.
        if ("https://t.me/example_helpdesk_bot".equals(url) || LinkTokens.isValid(this.linkToken, url, this.linkTimestamp, System.currentTimeMillis() / 1000)) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                this.errorKind = "browser";
                render();
                return;
            }
        }
        // On a failed check, the same reset as in onDestroy drops the in-flight request, and the
        // cleared token stops later "status", "confirm" and "cancel" steps from being sent.
        RequestTracker requestTracker = this.requestTracker;
        requestTracker.activeRequest = 0L;
        requestTracker.background = false;
        requestTracker.sequence++;
        clearLink();
        this.state = "expired";
        render();
    }

    // Brings the views in line with the current link state.
    public final void render() {
        // Without this guard, render called before the views exist (for example after a failed
        // signer check) or after the screen is gone would reach the throwing null checks below.
        if (isFinishing() || isDestroyed() || this.statusText == null) {
            return;
        }
        // A held token alone is not enough to count the link as open. For example, "prepared" with
        // linkToken null leaves linkOpen false, which hides refresh and shows retry.
        boolean linkOpen = this.linkToken != null && CameraUtils.setOf(new String[]{"prepared", "awaiting_telegram"}).contains(this.state);
        boolean reviewing = Checks.equal(this.state, "awaiting_confirmation") && this.accountName != null && this.marker != null;
        boolean linked = Checks.equal(this.state, "linked");
        RequestTracker requestTracker = this.requestTracker;
        // Background requests never show the busy line or lock the buttons; only a foreground
        // active request does.
        boolean busy = requestTracker.activeRequest != 0 && !requestTracker.background;
        boolean coolingDown = SystemClock.elapsedRealtime() < this.cooldownUntil;
        TextView statusText = this.statusText;
        if (statusText == null) {
            Checks.missing("statusText");
            throw null;
        }
        // "cancelled" and "unlinked" share one text, and "prepared" and "awaiting_telegram" share
        // the waiting text. "initial" and any unknown state fall through to the starting text.
        int statusRes = Checks.equal(this.state, "awaiting_confirmation") ? R.string.support_link_review : Checks.equal(this.state, "linked") ? R.string.support_link_connected : Checks.equal(this.state, "cancelled") ? R.string.support_link_unlinked : Checks.equal(this.state, "unlinked") ? R.string.support_link_unlinked : Checks.equal(this.state, "unavailable") ? R.string.support_link_unavailable : Checks.equal(this.state, "expired") ? R.string.support_link_expired : Checks.equal(this.state, "awaiting_telegram") ? R.string.support_link_waiting : Checks.equal(this.state, "prepared") ? R.string.support_link_waiting : R.string.support_link_starting;
        String status = getString(statusRes);
        status.getClass();
        setTextIfChanged(statusText, status);
        if (reviewing) {
            TextView markerText = this.markerText;
            if (markerText == null) {
                Checks.missing("markerText");
                throw null;
            }
            String markerLine = getString(R.string.support_link_marker, this.marker);
            markerLine.getClass();
            setTextIfChanged(markerText, markerLine);
            TextView accountText = this.accountText;
            if (accountText == null) {
                Checks.missing("accountText");
                throw null;
            }
            String chatHint = getString(R.string.support_link_chat_hint, this.accountName);
            chatHint.getClass();
            setTextIfChanged(accountText, chatHint);
        } else {
            TextView markerText = this.markerText;
            if (markerText == null) {
                Checks.missing("markerText");
                throw null;
            }
            // Emptying these lines when not reviewing means a stale marker or account name is not
            // left behind in the hidden views.
            setTextIfChanged(markerText, "");
            TextView accountText = this.accountText;
            if (accountText == null) {
                Checks.missing("accountText");
                throw null;
            }
            setTextIfChanged(accountText, "");
        }
        TextView markerText = this.markerText;
        if (markerText == null) {
            Checks.missing("markerText");
            throw null;
        }
        setVisible(markerText, reviewing);
        TextView accountText = this.accountText;
        if (accountText == null) {
            Checks.missing("accountText");
            throw null;
        }
        setVisible(accountText, reviewing);
        Button confirmButton = this.confirmButton;
        if (confirmButton == null) {
            Checks.missing("confirmButton");
            throw null;
        }
        setVisible(confirmButton, reviewing);
        Button cancelButton = this.cancelButton;
        if (cancelButton == null) {
            Checks.missing("cancelButton");
            throw null;
        }
        // Cancel is offered both while the user reviews the account and while the link is still
        // open waiting for the chat.
        setVisible(cancelButton, reviewing || linkOpen);
        TextView busyText = this.busyText;
        if (busyText == null) {
            Checks.missing("busyText");
            throw null;
        }
        setVisible(busyText, busy);
        String errorKind = this.errorKind;
        // The error text is rewritten only when an error is set. With a null errorKind, the old
        // text stays but the view is hidden just below.
        if (errorKind != null) {
            TextView errorText = this.errorText;
            if (errorText == null) {
                Checks.missing("errorText");
                throw null;
            }
            String errorMessage = errorKind.equals("rate")
                    ? getString(R.string.support_link_rate)
                    : errorKind.equals("browser")
                    ? getString(R.string.support_link_no_browser)
                    : errorKind.equals("activation")
                    ? getString(R.string.support_link_activation)
                    : getString(R.string.support_link_failed);
            errorMessage.getClass();
            setTextIfChanged(errorText, errorMessage);
        }
        TextView errorText = this.errorText;
        if (errorText == null) {
            Checks.missing("errorText");
            throw null;
        }
        setVisible(errorText, this.errorKind != null);
        Button openButton = this.openButton;
        if (openButton == null) {
            Checks.missing("openButton");
            throw null;
        }
        setVisible(openButton, linkOpen || linked);
        Button refreshButton = this.refreshButton;
        if (refreshButton == null) {
            Checks.missing("refreshButton");
            throw null;
        }
        setVisible(refreshButton, linkOpen);
        Button retryButton = this.retryButton;
        if (retryButton == null) {
            Checks.missing("retryButton");
            throw null;
        }
        // Retry appears in every state except "initial", "awaiting_confirmation" and "linked", and
        // only when no link is open. For example, "expired" or "unavailable" show it.
        boolean hasRetry = !linkOpen && !linked && !Checks.equal(this.state, "awaiting_confirmation") && !Checks.equal(this.state, "initial");

        setVisible(retryButton, hasRetry);
        Button unlinkButton = this.unlinkButton;
        if (unlinkButton == null) {
            Checks.missing("unlinkButton");
            throw null;
        }
        setVisible(unlinkButton, linked);
        TextView fallbackText = this.fallbackText;
        if (fallbackText == null) {
            Checks.missing("fallbackText");
            throw null;
        }
        setVisible(fallbackText, !linked);
        Button fallbackButton = this.fallbackButton;
        if (fallbackButton == null) {
            Checks.missing("fallbackButton");
            throw null;
        }

        setVisible(fallbackButton, !linked);
        // Disabling covers both a foreground request in flight and an active cooldown, so no
        // second step can be started from these buttons.
        Iterator it = this.buttons.iterator();
        while (it.hasNext()) {
            ((Button) it.next()).setEnabled(!busy && !coolingDown);
        }
    }

    /**
     * Changes visibility only when it differs, which avoids needless layout passes when render
     * runs repeatedly.
     */
    public static final void setVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Compares the current text as a string first, so repeated renders do not reset an unchanged
     * TextView.
     */
    public static final void setTextIfChanged(TextView textView, String text) {
        if (Checks.equal(textView.getText().toString(), text)) {
            return;
        }
        textView.setText(text);
    }

    // Bits 2 and 4 of flags clear the two request flags, which otherwise default to true.
    public static void request(SupportLinkActivity activity, String step, int flags) {
        boolean notifyUser = (flags & 2) == 0;
        boolean background = (flags & 4) == 0;
        activity.getClass();
        // Requests made during a cooldown are dropped silently, without any error text or render.
        if (SystemClock.elapsedRealtime() < activity.cooldownUntil) {
            return;
        }

        // These steps act on an existing link and are skipped without a token; other steps, such
        // as "prepare", run without one.
        java.util.Set stepList = CameraUtils.setOf(new String[]{"status", "confirm", "cancel"});
        String linkCode = activity.linkToken;
        if (stepList.contains(step) && linkCode == null) {
            return;
        }
        RequestTracker requestTracker = activity.requestTracker;
        // A new id is refused only if a request is active and either that one is foreground or the
        // new one is background. For example, with active 5 as background and sequence 5, a
        // foreground call gets id 6 and replaces it, while a second background call gets 0 and is
        // dropped.
        long requestId = (requestTracker.activeRequest != 0 && (!requestTracker.background || background)) ? 0 : requestTracker.sequence + 1;
        if (requestId != 0) {
            requestTracker.sequence = requestId;
            requestTracker.activeRequest = requestId;
            requestTracker.background = background;
            // Only foreground requests clear the error, so a background poll does not hide a
            // message the user has not seen.
            if (!background) {
                activity.errorKind = null;
            }
            activity.render();
            Context applicationContext = activity.getApplicationContext();
            ArrayList arrayList = ContextLocaleWrapper.languages;
            applicationContext.getClass();
            String language = ContextLocaleWrapper.getLanguage(applicationContext);
            // Falls back to "en" when the wrapper reports no language for the application context.
            if (language == null) {
                language = "en";
            }

            // The task receives the application context, the token captured above and the request
            // id. The activity reference lets it report back, and the id lets its result be
            // matched against requestTracker.
            activity.executor.execute(new RequestTask(applicationContext, step, language, linkCode,
                    activity, requestId, notifyUser));
        }
    }
}
