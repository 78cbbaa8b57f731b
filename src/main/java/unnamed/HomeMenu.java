/*
 * Builds the home screen as a vertical LinearLayout in a fixed top-to-bottom order: language
 * button, one card per modeActions entry, a tasks button, and a bar of three buttons. Each card's
 * label, quota view, row and action go into four parallel lists at the same index, and setQuotas
 * later walks those lists together. Buttons and cards wrap their command in a ClickListenerAdapter
 * of kind 2. The tasks button instead opens a dialog of actions without cards, and the choice is
 * routed through openTask.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The home screen: the language pair (tap to change the app language), one card per mode
// (conversation, photo, question) with what is left of its allowance, the other assistant tasks,
// and balance, renewal and help.
public final class HomeMenu extends LinearLayout {
    public final MainActivity activity;
    public final Map modeActions;
    public final boolean selectable;
    public final String pair;
    public final ActivityCommand languageCommand;
    public final ActivityCommand balanceCommand;
    public final ActivityCommand renewCommand;
    public final ActivityCommand helpCommand;
    public final Button languageView;
    /**
     * labels, rows, quotaViews and rowActions are parallel lists. Index i in each belongs to the
     * same card, in the order modeActions was iterated.
     */
    public final ArrayList<TextView> labels = new ArrayList<>();
    public final ArrayList<LinearLayout> rows = new ArrayList<>();
    public final ArrayList<TextView> quotaViews = new ArrayList<>();
    public final ArrayList<QuickAction> rowActions = new ArrayList<>();
    public Object layoutState;

    public HomeMenu(MainActivity activity, Map modeActions, boolean selectable, String pair,
            ActivityCommand languageCommand, ActivityCommand balanceCommand, ActivityCommand renewCommand,
            ActivityCommand helpCommand) {
        super(activity);
        this.activity = activity;
        this.modeActions = modeActions;
        this.selectable = selectable;
        this.pair = pair;
        this.languageCommand = languageCommand;
        this.balanceCommand = balanceCommand;
        this.renewCommand = renewCommand;
        this.helpCommand = helpCommand;
        setOrientation(VERTICAL);

        Button language = new Button(activity);
        ButtonStyles.style(language, false);
        language.setText(pair);
        language.setTextSize(17.0F);
        language.setMaxLines(2);
        language.setContentDescription(activity.getString(R.string.change_language));
        language.setOnClickListener(new ClickListenerAdapter(2, languageCommand));
        // Width -1 is MATCH_PARENT; the height is a fixed 60 dp, with room for the pair on up to
        // two lines.
        LayoutParams languageParams = new LayoutParams(-1, dp(60));
        languageParams.bottomMargin = dp(12);
        addView(language, languageParams);
        languageView = language;

        // Cards follow the map's iteration order. setQuotas matches quota entries to cards by this
        // same index, so the quota list must come in this order.
        for (Object entry : modeActions.entrySet()) {
            QuickAction action = (QuickAction) ((Map.Entry) entry).getKey();
            Action command = (Action) ((Map.Entry) entry).getValue();
            addRow(action, command);
        }

        LinearLayout more = new LinearLayout(activity);
        more.setOrientation(VERTICAL);
        Button tasks = new Button(activity);
        ButtonStyles.style(tasks, false);
        tasks.setText(R.string.home_more_tasks);
        tasks.setOnClickListener(view -> showTasks());
        more.addView(tasks, new LayoutParams(-1, dp(48)));
        addView(more, new LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(HORIZONTAL);
        addBarButton(bar, R.string.semaru_balance, balanceCommand);
        addBarButton(bar, R.string.purchase_nav_renew, renewCommand);
        addBarButton(bar, R.string.semaru_help, helpCommand);
        LayoutParams barParams = new LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(8);
        addView(bar, barParams);
    }

    public final int dp(int value) {
        return activity.dp(value);
    }

    private void addRow(QuickAction action, Action command) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(VERTICAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(10), dp(16), dp(10));
        row.setMinimumHeight(dp(128));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(dp(16));
        // Math.max keeps the border at least one pixel wide even if dp(1) comes out as 0.
        background.setStroke(Math.max(1, dp(1)), 0xFFDCE3EC);
        row.setBackground(background);
        row.setClickable(true);
        row.setFocusable(true);
        // The whole card is the click target; the label and quota lines are plain children without
        // listeners of their own.
        row.setOnClickListener(new ClickListenerAdapter(2, command));
        // A language without live translation keeps the conversation card, dimmed; the command
        // then explains why it cannot start.
        if (action == QuickAction.TRANSLATE_CONVERSATION && !selectable) {
            row.setAlpha(0.55F);
        }
        TextView label = new TextView(activity);
        label.setText(action.labelRes);
        label.setTextSize(22.0F);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setTextColor(0xFF17324B);
        label.setMaxLines(2);
        row.addView(label, new LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView quota = new TextView(activity);
        quota.setTextSize(14.0F);
        quota.setTextColor(0xFF4A617A);
        // Hidden until setQuotas finds a known remaining amount for this card.
        quota.setVisibility(GONE);
        row.addView(quota, new LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams rowParams = new LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = dp(10);
        addView(row, rowParams);
        labels.add(label);
        rows.add(row);
        quotaViews.add(quota);
        rowActions.add(action);
    }

    private void addBarButton(LinearLayout bar, int textRes, Action command) {
        Button button = new Button(activity);
        ButtonStyles.style(button, false);
        button.setText(textRes);
        button.setTextSize(13.0F);
        button.setMaxLines(2);
        button.setOnClickListener(new ClickListenerAdapter(2, command));
        // Width 0 with weight 1 gives each of the three bar buttons an equal share of the bar.
        LayoutParams params = new LayoutParams(0, dp(48), 1.0F);
        params.setMarginStart(dp(2));
        params.setMarginEnd(dp(2));
        bar.addView(button, params);
    }

    /**
     * Quotas come in mode order: conversation (milliseconds), photo, question. A mode whose
     * remaining amount is unknown shows no quota line.
     */
    public final void setQuotas(List quotas) {
        // Loops over cards, not quotas. Extra quota entries are ignored, and a card with no entry
        // at its index hides its quota line.
        for (int index = 0; index < quotaViews.size(); index++) {
            TextView view = quotaViews.get(index);
            QuotaInfo quota = index < quotas.size() ? (QuotaInfo) quotas.get(index) : null;
            QuickAction action = rowActions.get(index);
            if (quota == null || quota.remainingMs == null) {
                view.setText("");
                view.setVisibility(GONE);
                continue;
            }
            // Only the conversation card treats remainingMs as a duration. The photo and question
            // cards print the same number unchanged as a count.
            long remaining = quota.remainingMs;
            String text;
            if (action == QuickAction.TRANSLATE_CONVERSATION) {
                text = activity.getString(R.string.usage_live_remaining, formatDuration(remaining));
            } else if (action == QuickAction.TRANSLATE_PHOTO) {
                text = activity.getString(R.string.usage_photo_remaining, String.valueOf(remaining));
            } else {
                text = activity.getString(R.string.usage_assistant_remaining, String.valueOf(remaining));
            }
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    public final String formatDuration(long millis) {
        // Clamps negatives to 0 and drops leftover seconds by integer division. Example: 5,400,000
        // ms gives 90 minutes, which is 1 hour 30 minutes and uses the hours-and-minutes string.
        // 3,600,000 gives 1 hour 0 minutes and uses the hours-only string. 59,999 gives 0 minutes
        // and shows the minutes string with 0.
        long totalMinutes = Math.max(0L, millis) / 60000L;
        long hours = totalMinutes / 60L;
        long minutes = totalMinutes % 60L;
        if (hours > 0L && minutes > 0L) {
            return activity.getString(R.string.access_hours_minutes, hours, minutes);
        }
        if (hours > 0L) {
            return activity.getString(R.string.access_hours, hours);
        }
        return activity.getString(R.string.access_minutes, minutes);
    }

    /** The assistant tasks that have no card of their own, as a list to choose from. */
    public final void showTasks() {
        // tasks and names are filled in step, so the dialog's item index `which` selects the
        // matching action.
        final ArrayList<QuickAction> tasks = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (QuickAction action : QuickAction.values()) {
            // Skips actions that already have a card, and actions whose suggestion lookup does not
            // return a QuerySuccess.
            if (modeActions.containsKey(action) || !(AppUtils.getSuggestionFor(action) instanceof QuerySuccess)) {
                continue;
            }
            tasks.add(action);
            names.add(activity.getString(action.labelRes));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.home_more_tasks)
                .setItems(names.toArray(new String[0]), (dialog, which) -> openTask(tasks.get(which)))
                .setNegativeButton(R.string.semaru_cancel, null)
                .show();
    }

    /**
     * Looks the suggestion up again when chosen and does nothing unless it succeeds. The
     * document-explain task opens the capture panel when one exists. Every other document,
     * including explain when there is no panel, goes to showAssistant.
     */
    public final void openTask(QuickAction action) {
        QueryResult result = AppUtils.getSuggestionFor(action);
        if (!(result instanceof QuerySuccess)) {
            return;
        }
        Document document = ((QuerySuccess) result).document;
        if (document == Document.DOCUMENT_EXPLAIN && activity.documentCaptureController != null) {
            IndexedAction.show(activity);
            return;
        }
        activity.showAssistant(document);
    }
}
