/*
 * Runs on each global layout pass and chooses between a filling layout and a wrapping one. In the
 * filling layout the root is as tall as the scroll view's inner height, and the panels and menu
 * rows share that space by weight. The choice depends on whether either input panel is visible, on
 * the font scale and on that height. Views are rewritten only when their parameters differ from
 * the target, and the home menu is resized only when its stored state pair changes.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static java.util.Objects.requireNonNull;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misania.semaru.MainActivity;

import java.util.List;
import java.util.Objects;

/**
 * Fits the main layout to the current window size.
 * <p>
 * Called on every global layout pass. Reads the available height of the scroll view, decides whether
 * the input panels fill the container, and rewrites the root layout and panel parameters. The home
 * menu sizing is only rewritten when its layout state actually changes.
 */
public final class LayoutAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Activity that owns the layout being adjusted.
     */
    public final MainActivity activity;

    /**
     * @param activity activity that owns the layout being adjusted
     */
    public LayoutAdjuster(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Reading ui parts' states before their initialization is crashing
        final var modePanel = activity.modePanel;
        final var translatorPanel = activity.translatorPanel;

        // Returning here leaves every view untouched for this pass.
        if (modePanel == null || translatorPanel == null) {
            return;
        }

        final var inputPanelVisible = modePanel.getVisibility() == View.VISIBLE
                || translatorPanel.getVisibility() == View.VISIBLE;
        final var availableHeight = activity.mainScroll.getHeight()
                - activity.mainScroll.getPaddingTop()
                - activity.mainScroll.getPaddingBottom();

        // A zero or negative inner height would force compact mode and wrong sizes, so the pass is
        // skipped until the scroll view has a positive inner height.
        if (availableHeight <= 0) {
            return;
        }

        // A font scale above 1.15 forces compact mode; otherwise the height threshold grows with
        // the scale. At 1.1 it is dp(563), since 512 × 1.1 = 563.2 and the int cast truncates it.
        final boolean compactMenuMode = activity.getResources().getConfiguration().fontScale > 1.15f
                || availableHeight < activity.dp((int) (512 * activity.getResources().getConfiguration().fontScale));
        final var fillContainer = inputPanelVisible && !compactMenuMode;
        final var targetRootHeight = fillContainer ? availableHeight : WRAP_CONTENT;

        // setLayoutParams requests a new layout, which fires this listener again, so parameters
        // are written only on a real change to avoid repeated passes.
        if (activity.rootLayout.getLayoutParams().height != targetRootHeight) {
            final var layoutParams = activity.rootLayout.getLayoutParams();

            layoutParams.height = targetRootHeight;

            activity.rootLayout.setLayoutParams(layoutParams);
        }

        // Height 0 with weight 1 makes both panels split the root's leftover height evenly, while
        // WRAP_CONTENT with weight 0 gives each its natural height.
        final var targetPanelHeight = fillContainer ? 0 : WRAP_CONTENT;
        final var targetPanelWeight = fillContainer ? 1f : 0f;

        for (final var panel : List.of(activity.modePanel, activity.translatorPanel)) {
            // The cast assumes each panel sits in a LinearLayout, and requireNonNull throws if a
            // panel has no parameters.
            final var layoutParams = requireNonNull((LinearLayout.LayoutParams) panel.getLayoutParams());

            if (layoutParams.height != targetPanelHeight || layoutParams.weight != targetPanelWeight) {
                layoutParams.height = targetPanelHeight;
                layoutParams.weight = targetPanelWeight;

                panel.setLayoutParams(layoutParams);
            }
        }

        // Unlike the compact-menu threshold, this one ignores font scale.
        final var compactComposition = availableHeight < activity.dp(540);

        // Home menu sizing is reapplied only when its layout state changes
        final var targetHomeMenuLayoutState = new BooleanPair(compactComposition, !fillContainer);

        // The pair holds compactness and the inverse of fillContainer, so a change in either flag
        // resizes the language view, labels and rows together.
        if (!Objects.equals(activity.homeMenu.layoutState, targetHomeMenuLayoutState)) {
            activity.homeMenu.layoutState = targetHomeMenuLayoutState;

            final var languageLayoutParams = requireNonNull((LinearLayout.LayoutParams) activity.homeMenu.languageView.getLayoutParams());

            languageLayoutParams.height = activity.homeMenu.dp(compactComposition ? 52 : 60);
            languageLayoutParams.bottomMargin = activity.homeMenu.dp(compactComposition ? 8 : 12);

            activity.homeMenu.languageView.setLayoutParams(languageLayoutParams);

            for (final var label : activity.homeMenu.labels) {
                final var labelLayoutParams = label.getLayoutParams();

                labelLayoutParams.height = fillContainer ? activity.homeMenu.dp(40) : WRAP_CONTENT;

                label.setLayoutParams(labelLayoutParams);

                if (fillContainer) {
                    // The fixed label height gives uniform autosizing a box to fit, stepping from
                    // 14 to 22 sp by 1.
                    label.setAutoSizeTextTypeUniformWithConfiguration(14, 22, 1, TypedValue.COMPLEX_UNIT_SP);
                } else {
                    // Autosizing is switched off first so that the explicit size holds;
                    // setTextSize with no unit uses sp.
                    label.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                    label.setTextSize(22);
                }
            }

            for (final var row : activity.homeMenu.rows) {
                row.setPadding(
                        activity.homeMenu.dp(16),
                        activity.homeMenu.dp(compactComposition ? 6 : 10),
                        activity.homeMenu.dp(16),
                        activity.homeMenu.dp(compactComposition ? 6 : 10)
                );

                final var rowLayoutParams = requireNonNull((LinearLayout.LayoutParams) row.getLayoutParams());

                rowLayoutParams.height = fillContainer ? 0 : WRAP_CONTENT;
                rowLayoutParams.weight = fillContainer ? 1f : 0f;
                rowLayoutParams.bottomMargin = activity.homeMenu.dp(compactComposition ? 8 : 10);

                row.setLayoutParams(rowLayoutParams);

                // Wrapping rows keep a minimum height of dp(128), and filling rows drop it so that
                // weights alone divide the space.
                row.setMinimumHeight(fillContainer ? 0 : activity.homeMenu.dp(128));
            }
        }

        // With no input panel visible, root gravity and padding keep whatever values they last
        // had.
        if (inputPanelVisible) {
            activity.rootLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            final var targetRootVerticalPaddingPx = activity.dp(compactComposition ? 4 : 8);

            // Top and bottom are always set together, so checking the top padding is enough to
            // detect a change.
            if (activity.rootLayout.getPaddingTop() != targetRootVerticalPaddingPx) {
                activity.rootLayout.setPadding(
                        activity.dp(16),
                        targetRootVerticalPaddingPx,
                        activity.dp(16),
                        targetRootVerticalPaddingPx
                );
            }
        }
    }
}
