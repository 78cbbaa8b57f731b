/*
 * Shows a screen for choosing and paying for a plan package from a catalog loaded in onCreate,
 * rebuilding the whole view tree through render whenever its state changes. With no package
 * selected it lists one card per package. With one selected it shows that package's details, a
 * start-mode choice for renewals, a status line and continue, refresh and website buttons. The
 * checking, opening and ready flags, plus statusMessage, decide the status text and which buttons
 * are enabled; refreshCatalog sets them before handing a background task to a single-thread
 * executor. Lifecycle callbacks and cancelSelection bump generation, and the selected package and
 * start mode survive recreation through the saved-state bundle.
 */
package com.misania.semaru.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.misania.semaru.R;
import com.misania.semaru.deletion.DeletionActivity;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AccessGate;
import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.ActivityObserver;
import unnamed.AssistantContracts;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.BoundAction;
import unnamed.ChannelHelpersKt;
import unnamed.Checks;
import unnamed.ClickListenerAdapter;
import unnamed.ContextLocaleWrapper;
import unnamed.InsetsPaddingListener;
import unnamed.LaunchGuard;
import unnamed.Lists;
import unnamed.PurchaseAction;
import unnamed.PurchasePackage;
import unnamed.PurchasePackages;
import unnamed.PurchasePolicy;
import unnamed.ScreenClickListener;
import unnamed.ScrollRestoreRunnable;
import unnamed.ValuePair;

public final class PurchaseActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Has a single thread, so the checks that refreshCatalog submits run one at a time in
     * submission order; onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // Bumped whenever pending background work has to be ignored.
    public long generation;
    public boolean wasStopped;
    /**
     * Raised in onStop only when wasStopped is already true; onResume then finishes the screen
     * instead of starting a new check.
     */
    public boolean finishOnResume;
    /**
     * Set in onDestroy; once it is true, render returns without building anything.
     */
    public boolean destroyed;
    /**
     * These three flags pick the status line in a fixed precedence: opening first, then checking,
     * then ready, otherwise unavailable.
     */
    public boolean checking;
    public boolean opening;
    public boolean ready;
    /**
     * String resource id of an extra status line; 0 means none, and render also skips it when it
     * equals the status text already shown.
     */
    public int statusMessage;
    public PurchasePackages catalog;
    /**
     * Id of the chosen package, or null while the card list is shown; render finds the matching
     * package in catalog by packageId.
     */
    public String selectedPackage;
    /**
     * Holds "after_current" or "start_now" from the radio buttons; onCreate falls back to
     * "after_current" when nothing usable was saved.
     */
    public String startMode = "after_current";
    public ScrollView scrollView;

    // Set bits in defaults stand for omitted arguments: bit 4 makes a normal text, bit 8 the regular color.
    public static void addTextView(PurchaseActivity purchaseActivity, LinearLayout linearLayout, String text, boolean muted, int defaults) {
        boolean isTitle;
        boolean useMutedColor;
        if ((defaults & 4) != 0) {
            isTitle = false;
        } else {
            isTitle = true;
        }
        if ((defaults & 8) != 0) {
            useMutedColor = false;
        } else {
            useMutedColor = muted;
        }
        TextView textView = new TextView(purchaseActivity);
        textView.setText(text);
        textView.setTextSize(isTitle ? 20.0f : 16.0f);
        textView.setTextColor(useMutedColor ? -12033158 : -15256501);
        if (isTitle) {
            textView.setTypeface(null, 1);
        }
        // Bottom padding and the added line spacing both pass through dp, so the spacing scales
        // with screen density.
        textView.setPadding(0, 0, 0, purchaseActivity.dp(12));
        textView.setLineSpacing((float) purchaseActivity.dp(2), 1.03f);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(-1, -2));
    }

    // Set bits in defaults stand for omitted arguments: bit 4 clears the style flag, bit 8 leaves the button enabled.
    public static void addActionButton(PurchaseActivity purchaseActivity, LinearLayout linearLayout, int textRes, boolean enabled, Action action, int defaults) {
        // Worked cases: defaults 4 makes an unstyled button that keeps the passed enabled value,
        // 12 an unstyled button that is enabled, and 8 a styled button that is enabled.
        purchaseActivity.addButton(linearLayout, textRes, (defaults & 4) == 0, (defaults & 8) != 0 ? true : enabled, action);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the base context before the activity attaches to it, so the wrapper is already in
        // place when onCreate runs.
        super.attachBaseContext(ContextLocaleWrapper.wrap(context));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        PurchasePackages purchasePackages;
        String packageId;
        super.onCreate(bundle);
        // Each of the three early exits below returns before catalog is assigned. That leaves
        // catalog null, so onResume and render do nothing for a screen that is closing.
        if (!LaunchGuard.isAllowed(this)) {
            finishAndRemoveTask();
            return;
        }
        getWindow().addFlags(8192);
        if (AccessGate.INSTANCE.isDeletionRequested(this)) {
            startActivity(new Intent(this, DeletionActivity.class));
            finish();
            return;
        }
        try {
            // Any exception while loading the catalog closes the screen rather than showing an
            // empty list.
            purchasePackages = ChannelHelpersKt.loadPackageCatalog(this);
        } catch (Exception e) {
            finish();
            return;
        }
        this.catalog = purchasePackages;
        String mode = null;
        if (bundle != null) {
            packageId = bundle.getString("package");
        } else {
            packageId = null;
        }
        // A restored package id is kept only if some package in the loaded catalog still has it.
        // Otherwise it becomes null and the card list is shown.
        if (packageId != null) {
            Iterator it = this.catalog.packages.iterator();
            while (true) {
                if (!it.hasNext()) {
                    packageId = null;
                    break;
                } else if (((PurchasePackage) it.next()).packageId.equals(packageId)) {
                    break;
                }
            }
        }
        this.selectedPackage = packageId;
        if (bundle != null) {
            mode = bundle.getString("start_mode");
        }
        // A restored mode survives only if PurchasePolicy.supportsStartMode accepts it for
        // "light". A rejected or missing mode becomes "after_current".
        if (mode != null) {
            if (!PurchasePolicy.supportsStartMode("light", mode)) {
                mode = null;
            }
            if (mode == null) {
                mode = "after_current";
            }
        } else {
            mode = "after_current";
        }
        this.startMode = mode;
        getBackDispatcher().addCallback(this, new ActivityObserver(this, 3));
        // First build of the screen; onResume then calls refreshCatalog, which renders again with
        // checking set.
        render();
    }

    public final void render() {
        // Every call that passes this check discards the current view tree and builds a new one
        // from the fields.
        if (!this.destroyed && !isFinishing() && this.catalog != null) {
            int scrollY;
            // The old scroll position is read before the new ScrollView replaces the old one. A
            // posted runnable restores it, so a rebuild after a state change does not jump back to
            // the top.
            ScrollView previousScrollView = this.scrollView;
            if (previousScrollView != null) {
                scrollY = previousScrollView.getScrollY();
            } else {
                scrollY = 0;
            }
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(1);
            linearLayout.setPadding(dp(18), dp(12), dp(18), dp(20));
            LinearLayout headerLayout = new LinearLayout(this);
            headerLayout.setGravity(16);
            Button button = new Button(this);
            button.setText(R.string.back);
            AssistantContracts.styleButton(button, false);
            button.setOnClickListener(new ScreenClickListener(0, this));
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, dp(48));
            layoutParams.setMarginEnd(dp(12));
            headerLayout.addView(button, layoutParams);
            TextView textView = new TextView(this);
            // The "renewal" intent extra picks this title and, further down, whether the
            // start-mode choice is offered.
            textView.setText(getIntent().getBooleanExtra("renewal", false) ? R.string.purchase_renew_title : R.string.purchase_buy_title);
            textView.setTextSize(22.0f);
            textView.setTextColor(-15256501);
            textView.setTypeface(null, 1);
            headerLayout.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0f));
            ViewGroup.MarginLayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);
            headerParams.bottomMargin = dp(18);
            linearLayout.addView(headerLayout, headerParams);
            // With no selection, shows the intro, then the preliminary note when the catalog is
            // flagged, then one card per package in catalog order.
            if (this.selectedPackage == null) {
                String intro = getString(R.string.purchase_intro);
                addTextView(this, linearLayout, intro, false, 12);
                PurchasePackages purchasePackages = this.catalog;
                if (purchasePackages.isPreliminary) {
                    String preliminary = getString(R.string.purchase_preliminary);
                    addTextView(this, linearLayout, preliminary, true, 4);
                }
                PurchasePackages allPackages = this.catalog;
                for (PurchasePackage purchasePackage : allPackages.packages) {
                    LinearLayout cardLayout = new LinearLayout(this);
                    cardLayout.setOrientation(1);
                    cardLayout.setPadding(dp(16), dp(16), dp(16), dp(14));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(-1);
                    gradientDrawable.setCornerRadius(getResources().getDisplayMetrics().density * 18.0f);
                    // The stroke width is the density truncated to whole pixels but at least 1;
                    // for example, density 0.75 truncates to 0 and is raised to 1.
                    int strokeWidth = (int) getResources().getDisplayMetrics().density;
                    if (strokeWidth < 1) {
                        strokeWidth = 1;
                    }
                    gradientDrawable.setStroke(strokeWidth, -2300180);
                    cardLayout.setBackground(gradientDrawable);
                    addTextView(this, cardLayout, getPlanTitle(purchasePackage.packageId), false, 8);
                    // The allowances string receives minutes, photos and answers as its format
                    // arguments, in that order.
                    String allowances = getString(R.string.purchase_allowances, Integer.valueOf(purchasePackage.minutes), Integer.valueOf(purchasePackage.photos), Integer.valueOf(purchasePackage.answers));
                    addTextView(this, cardLayout, allowances, false, 12);
                    addTextView(this, cardLayout, formatPrice(purchasePackage), false, 8);
                    addActionButton(this, cardLayout, R.string.purchase_choose, false, new BoundAction(10, this, purchasePackage), 8);
                    ViewGroup.MarginLayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                    cardParams.bottomMargin = dp(12);
                    linearLayout.addView(cardLayout, cardParams);
                }
            } else {
                PurchasePackages purchasePackages = this.catalog;
                // Linear search by packageId; if no package matches selectedPackage,
                // NoSuchElementException ends this render.
                PurchasePackage selected = null;
                for (PurchasePackage candidate : purchasePackages.packages) {
                    if (candidate.packageId.equals(this.selectedPackage)) {
                        selected = candidate;
                        break;
                    }
                }
                if (selected == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                addTextView(this, linearLayout, getPlanTitle(selected.packageId), false, 8);
                String allowances = getString(R.string.purchase_allowances, Integer.valueOf(selected.minutes), Integer.valueOf(selected.photos), Integer.valueOf(selected.answers));
                addTextView(this, linearLayout, allowances, false, 12);
                addTextView(this, linearLayout, formatPrice(selected), false, 8);
                PurchasePackages currentCatalog = this.catalog;
                if (currentCatalog.isPreliminary) {
                    String preliminary = getString(R.string.purchase_preliminary);
                    addTextView(this, linearLayout, preliminary, true, 4);
                }
                // Only renewals offer a start-mode choice; a first purchase shows the
                // first-activation note instead.
                if (getIntent().getBooleanExtra("renewal", false)) {
                    String startTitle = getString(R.string.purchase_start_title);
                    addTextView(this, linearLayout, startTitle, false, 8);
                    RadioGroup radioGroup = new RadioGroup(this);
                    radioGroup.setOrientation(1);
                    ValuePair[] options = new ValuePair[2];
                    Integer afterCurrentText = R.string.purchase_after_current;
                    options[0] = new ValuePair("after_current", afterCurrentText);
                    Integer startNowText = R.string.purchase_start_now;
                    options[1] = new ValuePair("start_now", startNowText);
                    int index = 0;
                    // Builds one radio button per option, with ids of index plus 200: 200 for
                    // "after_current" and 201 for "start_now". The negative-index check can only
                    // trip after int overflow.
                    for (Object next : Lists.listOf(options)) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            Lists.throwIndexOverflow();
                            throw null;
                        }
                        ValuePair option = (ValuePair) next;
                        String mode = (String) option.first;
                        int textRes = ((Number) option.second).intValue();
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setId(index + 200);
                        radioButton.setText(textRes);
                        radioButton.setTextSize(17.0f);
                        radioButton.setTextColor(-15256501);
                        radioButton.setMinHeight(dp(48));
                        // The checked state comes from startMode, and the buttons are disabled
                        // while opening is set.
                        radioButton.setChecked(Checks.areEqual(this.startMode, mode));
                        radioButton.setEnabled(!this.opening);
                        radioButton.setOnClickListener(new ActionClickListener(3, this, mode));
                        radioGroup.addView(radioButton);
                        index = nextIndex;
                    }
                    linearLayout.addView(radioGroup);
                    // Any startMode other than "after_current" gets the start-now description.
                    String description = getString(Checks.areEqual(this.startMode, "after_current") ? R.string.purchase_after_description : R.string.purchase_now_description);
                    addTextView(this, linearLayout, description, true, 4);
                    String sameProfile = getString(R.string.purchase_same_profile);
                    addTextView(this, linearLayout, sameProfile, true, 4);
                } else {
                    String firstActivation = getString(R.string.purchase_first_activation);
                    addTextView(this, linearLayout, firstActivation, true, 4);
                }
            }
            int stateText;
            if (this.opening) {
                stateText = R.string.purchase_opening;
            } else if (this.checking) {
                stateText = R.string.purchase_checking;
            } else if (this.ready) {
                stateText = R.string.purchase_ready;
            } else {
                stateText = R.string.purchase_unavailable;
            }
            String state = getString(stateText);
            // The state line is muted whenever ready is false.
            addTextView(this, linearLayout, state, !this.ready, 4);
            // Skipping a message equal to stateText keeps the same sentence from appearing twice
            // in a row.
            if (this.statusMessage != 0 && this.statusMessage != stateText) {
                String status = getString(this.statusMessage);
                addTextView(this, linearLayout, status, true, 4);
            }
            if (this.selectedPackage != null) {
                // The continue button exists only when a package is selected. It is enabled only
                // when ready is true and neither checking nor opening is set, and a disabled one
                // is drawn at 55% opacity.
                View continueButton = addButton(linearLayout, R.string.purchase_continue, true, this.ready && !this.checking && !this.opening, new PurchaseAction(this, 0));
                float alpha;
                if (continueButton.isEnabled()) {
                    alpha = 1.0f;
                } else {
                    alpha = 0.55f;
                }
                continueButton.setAlpha(alpha);
            }
            // Refresh is unstyled and disabled during a check or an open; the website button is
            // unstyled and enabled.
            addActionButton(this, linearLayout, R.string.purchase_refresh, !this.checking && !this.opening, new PurchaseAction(this, 1), 4);
            addActionButton(this, linearLayout, R.string.purchase_website, false, new PurchaseAction(this, 2), 12);
            ScrollView newScrollView = new ScrollView(this);
            newScrollView.setFillViewport(true);
            newScrollView.setBackgroundColor(-788744);
            newScrollView.addView(linearLayout);
            newScrollView.setOnApplyWindowInsetsListener(new InsetsPaddingListener(1));
            // The scroll restore is posted rather than applied at once, so it runs after the new
            // content has been attached.
            newScrollView.post(new ScrollRestoreRunnable(newScrollView, scrollY, 1));
            this.scrollView = newScrollView;
            setContentView(newScrollView);
            ScrollView currentScrollView = this.scrollView;
            if (currentScrollView != null) {
                currentScrollView.requestApplyInsets();
            }
        }
    }

    /**
     * Shared by render and addActionButton. It returns the button so callers can read its state,
     * as the continue button does to set its alpha.
     */
    public final Button addButton(LinearLayout linearLayout, int textRes, boolean styled, boolean enabled, Action action) {
        Button button = new Button(this);
        button.setText(textRes);
        AssistantContracts.styleButton(button, styled);
        button.setEnabled(enabled);
        button.setMinHeight(dp(52));
        button.setOnClickListener(new ClickListenerAdapter(3, action));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = dp(10);
        linearLayout.addView(button, layoutParams);
        return button;
    }

    public final int dp(int i) {
        // Multiplies by display density and truncates toward zero; for example, 18 at density 2.75
        // gives 49.5, returned as 49.
        return (int) (((float) i) * getResources().getDisplayMetrics().density);
    }

    public final String getPlanTitle(String planId) {
        int titleRes;
        // Compares the id's hash first and confirms with equals. "light", "optima" and "business"
        // get their own titles; every other id falls through to the premium title, and a null id
        // throws on hashCode.
        int hashCode = planId.hashCode();
        if (hashCode != -1146830912) {
            if (hashCode != -1010137046) {
                if (hashCode == 102970646 && planId.equals("light")) {
                    titleRes = R.string.purchase_light;
                    return getString(titleRes);
                }
            } else if (planId.equals("optima")) {
                titleRes = R.string.purchase_optima;
                return getString(titleRes);
            }
        } else if (planId.equals("business")) {
            titleRes = R.string.purchase_business;
            return getString(titleRes);
        }
        titleRes = R.string.purchase_premium;
        return getString(titleRes);
    }

    public final String formatPrice(PurchasePackage purchasePackage) {
        // Uses the first configured locale but forces rubles, with 0 to 2 fraction digits. So
        // 49900 kopecks becomes 499.0 and prints with no decimals, while 49950 becomes 499.5 and
        // prints one.
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(getResources().getConfiguration().getLocales().get(0));
        currencyInstance.setCurrency(Currency.getInstance("RUB"));
        currencyInstance.setMinimumFractionDigits(0);
        currencyInstance.setMaximumFractionDigits(2);
        // The price is stored in kopecks.
        String price = getString(R.string.purchase_price, currencyInstance.format(purchasePackage.priceKopecks / 100.0));
        return price;
    }

    public final void cancelSelection() {
        // The bump marks any in-flight check as outdated. Clearing checking and opening lets
        // refreshCatalog below pass its guard.
        this.generation++;
        this.opening = false;
        this.checking = false;
        this.ready = false;
        // With a package selected, going back returns to the card list and starts a fresh check;
        // with none selected, the screen closes.
        if (this.selectedPackage != null) {
            this.selectedPackage = null;
            this.statusMessage = 0;
            render();
            refreshCatalog();
            return;
        }
        finish();
    }

    public final void refreshCatalog() {
        // Does nothing while a check or an open is running, so this method starts at most one
        // check at a time.
        if (!this.checking && !this.opening) {
            this.ready = false;
            this.checking = true;
            this.statusMessage = 0;
            // The task receives the generation current at launch. Any later bump by onStop,
            // onDestroy, cancelSelection or another refresh makes the field differ from that
            // value.
            long currentGeneration = ++this.generation;
            // Rendering before submitting shows the checking text and disabled buttons while the
            // task waits in the queue.
            render();
            BackgroundTask task = new BackgroundTask(this, currentGeneration, 2);
            this.executor.execute(task);
        }
    }

    @Override
    public final void onStop() {
        // finishOnResume is raised only when wasStopped was already true at this stop.
        if (this.wasStopped) {
            this.finishOnResume = true;
        }
        // Stopping outdates pending work and clears all three flags, so the next onResume can
        // start a new check through refreshCatalog.
        this.generation++;
        this.ready = false;
        this.checking = false;
        this.opening = false;
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skips everything when onCreate exited early without loading a catalog.
        if (this.catalog != null) {
            if (this.wasStopped && this.finishOnResume) {
                finish();
            } else {
                refreshCatalog();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves under the keys onCreate reads back. The package key is written only when a package
        // is selected; start_mode is written every time.
        String packageId = this.selectedPackage;
        if (packageId != null) {
            bundle.putString("package", packageId);
        }
        bundle.putString("start_mode", this.startMode);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onDestroy() {
        // Setting destroyed turns later render calls into no-ops. The bump outdates pending
        // results before shutdownNow attempts to stop the running task and drops any queued ones.
        this.destroyed = true;
        this.generation++;
        this.executor.shutdownNow();
        super.onDestroy();
    }
}
