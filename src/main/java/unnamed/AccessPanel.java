/*
 * Builds and drives the access screen: a hidden vertical layout with a title, instructions, a
 * status line, a code field and three buttons, plus a separate summary text view that is not added
 * to that layout. updateAccess and showAccessState take an AccessStatusSnapshot and pick one of
 * four viewState modes (1 checking, 2 active summary, 3 code entry, 4 status with the checking
 * button). Each mode shows or hides the same shared widgets. checkAccessAsync starts an
 * AccessCheckTask on the executor, guarded by the paused, pending and nextCheckAt fields and
 * tagged with a fresh generation number. hasActiveAccess and updateBuyButton read the cached
 * snapshot, and the pending flag keeps controls disabled while a check runs.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public final class AccessPanel {
    public final Button activateButton;
    public final MainActivity activity;
    public final Button buyButton;
    /**
     * Last snapshot shown; null until showAccessState first runs, so hasActiveAccess returns false
     * and updateBuyButton passes a null status before then.
     */
    public AccessStatusSnapshot accessInfo;

    /**
     * Account id captured together with accessInfo; hasActiveAccess ignores the cached snapshot
     * once the current client's id differs from it, including a switch to or from having no
     * client.
     */
    public UUID accountId;
    public final Button checkingButton;
    public final EditText codeInput;
    public final MainActivityTask quotaRefreshTask;
    public final TextView instructionsView;
    /**
     * While true, checkAccessAsync returns without starting a check.
     */
    public boolean paused;
    public String lastStatus;

    /**
     * Set when a check starts and cleared by updateAccess; while set, the code field and the
     * activate, checking and buy buttons are shown disabled.
     */
    public boolean pending;
    public final ExecutorService executor;
    public final MainActivityTask modePanelTask;
    public final DimenResolver dimens;
    public final MainActivityTask hidePanelsTask;
    public final DimenResolver sizer;
    public final LinearLayout root;
    public final TextView statusView;
    public final MainActivityTask store;
    public final TextView summaryView;
    /**
     * Display mode: 1 checking, 2 active summary, 3 code entry, 4 status message with the checking
     * button; updateBuyButton always hides the buy button in mode 1.
     */
    public int viewState;
    /**
     * Incremented by updateAccess and by every started check, so an id handed to an
     * AccessCheckTask stops equalling this value once a newer update or check begins.
     */
    public long generation;
    /**
     * SystemClock.elapsedRealtime() value before which checkAccessAsync refuses to start; zero
     * means no wait.
     */
    public long nextCheckAt;

    public AccessPanel(
            final MainActivity activity,
            final ExecutorService executor,
            final MainActivityTask store,
            final MainActivityTask modePanelTask,
            final DimenResolver sizes,
            final MainActivityTask quotaRefreshTask,
            final DimenResolver dimens,
            final MainActivityTask hidePanelsTask,
            final DimenResolver sizer) {
        this.activity = activity;
        this.executor = executor;
        this.store = store;
        this.modePanelTask = modePanelTask;
        this.quotaRefreshTask = quotaRefreshTask;
        this.dimens = dimens;
        this.hidePanelsTask = hidePanelsTask;
        this.sizer = sizer;
        final LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        this.root = root;
        final TextView summary = new TextView(activity);
        summary.setTextSize(16.0F);
        summary.setIncludeFontPadding(false);
        summary.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        // resolve returns an Object that must be a Number here, or the cast fails.
        summary.setLineSpacing(((Number) sizes.resolve(3)).intValue(), 1.05F);
        summary.setPadding(
                ((Number) sizes.resolve(16)).intValue(),
                ((Number) sizes.resolve(14)).intValue(),
                ((Number) sizes.resolve(16)).intValue(),
                ((Number) sizes.resolve(18)).intValue());
        // The summary is not added to root; it starts hidden and is shown or hidden separately
        // from the panel.
        summary.setVisibility(View.GONE);
        this.summaryView = summary;
        final TextView status = new TextView(activity);
        status.setTextSize(15.0F);
        status.setPadding(0, 0, 0, ((Number) sizes.resolve(12)).intValue());
        this.statusView = status;
        final EditText input = new EditText(activity);
        input.setHint(activity.getString(R.string.access_code_hint));
        input.setSingleLine(true);
        // Visible-password text input shows the code as typed, and together with the 128-character
        // limit, disabled state saving and the autofill opt-out, typed codes are neither restored
        // with view state nor offered to autofill.
        input.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        input.setTextDirection(View.TEXT_DIRECTION_LTR);
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(128)});
        input.setSaveEnabled(false);
        input.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        this.codeInput = input;
        final Button activate = new Button(activity);
        activate.setText(activity.getString(R.string.activate_access));
        activate.setAllCaps(false);
        // The three buttons share one listener class, told apart by the index 0 (activate), 1
        // (buy) and 2 (checking).
        activate.setOnClickListener(new AccessPanelClickListener(this, 0));
        this.activateButton = activate;
        final Button buyLicense = new Button(activity);
        buyLicense.setText(R.string.purchase_nav_buy);
        Theme.styleButton(buyLicense, false);
        buyLicense.setMinHeight(((Number) sizes.resolve(52)).intValue());
        buyLicense.setVisibility(View.GONE);
        buyLicense.setOnClickListener(new AccessPanelClickListener(this, 1));
        this.buyButton = buyLicense;
        // The panel starts in checking mode and stays hidden until a snapshot or a check makes it
        // visible.
        this.lastStatus = "Not checked";
        this.viewState = 1;
        final Button checking = new Button(activity);
        checking.setText(R.string.checking_access);
        checking.setAllCaps(false);
        checking.setVisibility(View.GONE);
        checking.setOnClickListener(new AccessPanelClickListener(this, 2));
        this.checkingButton = checking;
        final TextView title = new TextView(activity);
        title.setText(activity.getString(R.string.access_title));
        title.setTextSize(22.0F);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(0, 0, 0, ((Number) sizes.resolve(10)).intValue());
        final TextView instructions = new TextView(activity);
        instructions.setText(activity.getString(R.string.access_instructions));
        instructions.setTextSize(15.0F);
        instructions.setPadding(0, 0, 0, ((Number) sizes.resolve(12)).intValue());
        this.instructionsView = instructions;
        root.addView(
                title,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(
                instructions,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(
                status,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(
                input,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final LinearLayout.LayoutParams activateParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        activateParams.topMargin = ((Number) sizes.resolve(14)).intValue();
        root.addView(activate, activateParams);
        final LinearLayout.LayoutParams checkingParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkingParams.topMargin = ((Number) sizes.resolve(14)).intValue();
        root.addView(checking, checkingParams);
        final LinearLayout.LayoutParams buyParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buyParams.topMargin = ((Number) sizes.resolve(10)).intValue();
        root.addView(buyLicense, buyParams);
        root.setVisibility(View.GONE);
    }

    /**
     * The generation bump stops any earlier check id from matching, and clearing pending and
     * nextCheckAt lets the follow-up check start at once instead of being skipped. That check runs
     * only when an account client exists.
     */
    public final void updateAccess(final AccessStatusSnapshot access) {
        generation++;
        pending = false;
        nextCheckAt = 0;
        showAccessState(access, true);
        final ApiClient client = store.activity.account;
        if (client != null) {
            checkAccessAsync(client);
        }
    }

    /**
     * viewState comes from the bound flag and the status string: bound and "active" gives 2, not
     * bound and "unbound" gives 3, and anything else, such as bound with any other status, gives
     * 4. Mode 2 fills the summary and hides the panel; the other modes show either the status view
     * (4) or the code entry form (3).
     */
    public final void showAccessState(final AccessStatusSnapshot access, final boolean storePrefs) {
        accessInfo = access;
        accountId =
                Optional.ofNullable(store.activity.account)
                        .map(client -> client.accountId)
                        .orElse(null);
        viewState =
                access.bound && "active".equals(access.accessStatus.value)
                        ? 2
                        : !access.bound && "unbound".equals(access.accessStatus.value)
                                ? 3
                                : 4;
        if (viewState == 2) {
            final Instant validUntil = access.validUntil;
            // Printed in the device's default time zone as day.month.year hours:minutes; a null
            // validUntil prints the not-set text.
            final String validUntilText =
                    validUntil == null
                            ? activity.getString(R.string.access_not_set)
                            : DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
                                    .withZone(ZoneId.systemDefault())
                                    .format(validUntil);
            // Remaining amounts are shown once usage counters are present, limits otherwise
            final boolean liveTracked = access.livePeriodUsedMs != null && access.livePeriodEffectiveLimitMs != null;
            String liveText;
            if (liveTracked) {
                final Long remainingMs = access.livePeriodRemainingMs;
                if (remainingMs == null) {
                    liveText = activity.getString(R.string.access_not_set);
                } else {
                    // Example: 3,725,000 ms gives 3725 s, which is 1 hour, 2 minutes and 5
                    // seconds, so three parts are joined by spaces; units that are zero are left
                    // out.
                    final long totalSeconds = remainingMs / 1000L;
                    final long hours = totalSeconds / 3600L;
                    final long minutes = totalSeconds % 3600L / 60L;
                    final long seconds = totalSeconds % 60L;
                    final ArrayList<String> parts = new ArrayList<>();
                    if (hours > 0L) {
                        parts.add(activity.getString(R.string.access_hours, hours));
                    }
                    if (minutes > 0L) {
                        parts.add(activity.getString(R.string.access_minutes, minutes));
                    }
                    // Seconds are added when nothing else was, so 0 ms or anything under one
                    // second shows as zero seconds instead of an empty string.
                    if (seconds > 0L || parts.isEmpty()) {
                        parts.add(activity.getString(R.string.access_seconds, seconds));
                    }
                    liveText = CollectionSize.joinToString(parts, " ", null, null, null, 62);
                }
            } else {
                final Long limitMs = access.livePeriodLimitMs;
                if (limitMs == null) {
                    liveText = activity.getString(R.string.access_not_set);
                } else {
                    // Rounded up to whole minutes
                    final long totalMinutes = limitMs == 0L ? 0L : (limitMs + 59999L) / 60000L;
                    // Example: 90,001 ms rounds up to 2 minutes, while 3,600,000 ms is exactly 60
                    // minutes and gives 1 hour with 0 minutes, so the hours-only text is used.
                    final long hours = totalMinutes / 60L;
                    final long minutes = totalMinutes % 60L;
                    if (hours > 0L && minutes > 0L) {
                        liveText = activity.getString(R.string.access_hours_minutes, hours, minutes);
                    } else if (hours > 0L) {
                        liveText = activity.getString(R.string.access_hours, hours);
                    } else {
                        liveText = activity.getString(R.string.access_minutes, minutes);
                    }
                }
            }
            // Each quota line uses the "remaining" label when both the used and effective-limit
            // counters are present, and the "limit" label otherwise, matching the value that was
            // formatted.
            final int liveLabel = liveTracked ? R.string.usage_live_remaining : R.string.usage_live_limit;
            final boolean photoTracked = access.photoPeriodUsed != null && access.photoPeriodEffectiveLimit != null;
            final String photoText =
                    photoTracked ? formatLimit(access.photoPeriodRemaining) : formatLimit(access.photoPeriodLimit);
            final int photoLabel = photoTracked ? R.string.usage_photo_remaining : R.string.usage_photo_limit;
            final boolean assistantTracked = access.assistantPeriodUsed != null && access.assistantPeriodEffectiveLimit != null;
            final String assistantText =
                    formatLimit(assistantTracked ? access.assistantPeriodRemaining : access.assistantPeriodLimit);
            final int assistantLabel =
                    assistantTracked ? R.string.usage_assistant_remaining : R.string.usage_assistant_limit;
            // Four lines separated by blank lines: valid-until, live time, photo count and
            // assistant count.
            summaryView.setText(
                    CollectionSize.joinToString(
                            ArrayViews.asList(
                                    new String[] {
                                        activity.getString(R.string.access_summary_valid_until, validUntilText),
                                        activity.getString(liveLabel, liveText),
                                        activity.getString(photoLabel, photoText),
                                        activity.getString(assistantLabel, assistantText)
                                    }),
                            "\n\n",
                            null,
                            null,
                            null,
                            62));
            summaryView.setVisibility(View.VISIBLE);
            // With active access the entry panel is hidden entirely and only the summary stays
            // visible.
            root.setVisibility(View.GONE);
            // The flag picks the follow-up: true, as updateAccess passes, runs modePanelTask, and
            // false runs quotaRefreshTask.
            if (storePrefs) {
                modePanelTask.execute();
            } else {
                quotaRefreshTask.execute();
            }
            return;
        }
        summaryView.setVisibility(View.GONE);
        // The text is chosen by the enum's ordinal, so reordering AccessStatus constants changes
        // which message appears; ordinals 0 and 2 share the not-activated text, and any ordinal
        // above 4 throws AssertionError.
        final var message =
                switch (access.accessStatus.ordinal()) {
                    case 0 -> activity.getString(R.string.access_not_activated);
                    case 1 -> activity.getString(R.string.access_pending);
                    case 2 -> activity.getString(R.string.access_not_activated);
                    case 3 -> activity.getString(R.string.semaru_period_ended);
                    case 4 -> activity.getString(R.string.access_revoked);
                    default -> throw new AssertionError();
                };
        // hidePanelsTask runs for every non-active state before the panel is shown.
        hidePanelsTask.execute();
        if (viewState == 4) {
            showStatus(message);
        } else {
            // Only mode 3 reaches this branch, because mode 2 returned earlier; the code field and
            // activate button are disabled while a check is pending.
            viewState = 3;
            root.setVisibility(View.VISIBLE);
            summaryView.setVisibility(View.GONE);
            statusView.setText(message);
            codeInput.setVisibility(View.VISIBLE);
            activateButton.setVisibility(View.VISIBLE);
            codeInput.setEnabled(!pending);
            activateButton.setEnabled(!pending);
            instructionsView.setVisibility(View.VISIBLE);
            checkingButton.setVisibility(View.GONE);
            updateBuyButton();
        }
    }

    /**
     * Starts a background check unless the panel is paused, a check is already pending, or the
     * nextCheckAt wait has not passed. When access is already confirmed active, the summary stays
     * on screen; otherwise the panel switches to mode 1 and shows only the checking message. The
     * task receives the new generation number and whether access was confirmed.
     */
    public final void checkAccessAsync(final ApiClient client) {
        if (paused
                || pending
                || SystemClock.elapsedRealtime() < nextCheckAt) {
            return;
        }
        var alreadyConfirmed = hasActiveAccess();
        final long id = ++generation;
        pending = true;
        if (!alreadyConfirmed) {
            viewState = 1;
            summaryView.setVisibility(View.GONE);
            root.setVisibility(View.VISIBLE);
            final var message = activity.getString(R.string.checking_access);
            statusView.setText(message);
            codeInput.setVisibility(View.GONE);
            activateButton.setVisibility(View.GONE);
            instructionsView.setVisibility(View.GONE);
            checkingButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
        }
        executor.execute(new AccessCheckTask(client, this, id, alreadyConfirmed));
    }

    /**
     * Formats a quota count as its decimal string, or as the not-set text when it is null.
     */
    public final String formatLimit(final Integer value) {
        return Optional.ofNullable(value)
                .map(number -> number.toString())
                .orElseGet(() -> activity.getString(R.string.access_not_set));
    }

    /**
     * True only when a snapshot exists, was shown for the current account, and is bound with
     * ACTIVE status. The deadline is validUntil, or periodEndsAt when validUntil is null, and
     * access counts while that instant is in the future. With neither set, the result depends on
     * the panel currently being in mode 2.
     */
    public final boolean hasActiveAccess() {
        final var cached = accessInfo;
        if (cached == null) {
            return false;
        }
        final var currentAccountId =
                Optional.ofNullable(store.activity.account)
                        .map(client -> client.accountId)
                        .orElse(null);
        if (!Objects.equals(accountId, currentAccountId)) {
            return false;
        }
        final var bound = cached.bound;
        final var status = cached.accessStatus;
        if (bound && AccessStatus.ACTIVE.equals(status)) {
            final Instant deadline =
                    (Instant)
                            CollectionSize.firstOrNull(
                                    ArrayUtils.filterNonNull(
                                            new Instant[] {
                                                cached.validUntil, cached.periodEndsAt
                                            }));
            if (deadline != null) {
                return deadline.isAfter(Instant.now());
            }
            if (viewState == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * No current client counts as a null id, so a client whose id is null matches it; the argument
     * itself is dereferenced and must be non-null.
     */
    public final boolean isSameAccount(final ApiClient client) {
        final ApiClient current = store.activity.account;
        return Objects.equals(current != null ? current.accountId : null, client.accountId);
    }

    /**
     * Mode 4 shows only the status line and the checking button and clears any typed code; the
     * button is disabled while a check is pending.
     */
    public final void showStatus(final String message) {
        viewState = 4;
        root.setVisibility(View.VISIBLE);
        summaryView.setVisibility(View.GONE);
        statusView.setText(message);
        instructionsView.setVisibility(View.GONE);
        codeInput.getText().clear();
        codeInput.setVisibility(View.GONE);
        activateButton.setVisibility(View.GONE);
        checkingButton.setVisibility(View.VISIBLE);
        checkingButton.setEnabled(!pending);
        updateBuyButton();
    }

    /**
     * The buy button is shown when RenewalRules.canRenew accepts the cached status string or that
     * status is "unbound", except in mode 1, and its label switches to renew when canRenew is
     * true. With no snapshot the status passed to canRenew is null.
     */
    public final void updateBuyButton() {
        final var latterStatus =
                accessInfo != null ? accessInfo.accessStatus.value : null;
        final var expired = RenewalRules.canRenew(latterStatus);
        final var revoked = "unbound".equals(latterStatus);
        buyButton.setVisibility(
                (!expired && !revoked) || viewState == 1 ? View.GONE : View.VISIBLE);
        buyButton.setText(
                expired ? R.string.purchase_nav_renew : R.string.purchase_nav_buy);
        buyButton.setEnabled(!pending);
    }
}
