/*
 * Builds and runs the app's one main screen entirely in code. On first start it shows a paged
 * language grid. Once a language is stored, it lays out a single scrolling column whose sections
 * are switched on and off by visibility: activation, access status, the mode menu, live
 * conversation, photo, document capture and the assistant. Each show method first resets the other
 * panels, stops any running conversation, and falls back to activation when no account is held.
 * Background work (binding check, session start, panel jobs) goes to one single-thread executor,
 * while sessionId and destroyed are bumped on stop and teardown. onCreate must build the views
 * before any show method runs.
 */
package com.misania.semaru;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.misania.semaru.deletion.DeletionActivity;
import com.misania.semaru.purchase.PurchaseActivity;

import java.io.File;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AccessPanel;
import unnamed.AccessStatusSnapshot;
import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.ActivityCommand;
import unnamed.ApiClient;
import unnamed.ArrayAsList;
import unnamed.ArrayUtils;
import unnamed.AudioRoute;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.ButtonStyles;
import unnamed.Checks;
import unnamed.ClickListenerAdapter;
import unnamed.CollectionCapacity;
import unnamed.DeletionStore;
import unnamed.SessionDiagnostics;
import unnamed.DialogHelper;
import unnamed.DimenResolver;
import unnamed.DismissListener;
import unnamed.Document;
import unnamed.DocumentCapturePanel;
import unnamed.FileExtensions;
import unnamed.GeoCommand;
import unnamed.GeoOptionListener;
import unnamed.GridClickListener;
import unnamed.GridLayoutListener;
import unnamed.HomeMenu;
import unnamed.IconDrawable;
import unnamed.IndexHolder;
import unnamed.InputPanel;
import unnamed.LanguageCatalog;
import unnamed.LanguageOption;
import unnamed.LanguageRegistry;
import unnamed.LauncherCallback;
import unnamed.LayoutAdjuster;
import unnamed.ListUtils;
import unnamed.Lists;
import unnamed.LocationFinder;
import unnamed.LogoView;
import unnamed.MainActivityTask;
import unnamed.MainClickListener;
import unnamed.MenuClickListener;
import unnamed.MiscUtils;
import unnamed.ModelLoadTask;
import unnamed.PaneHolder;
import unnamed.PaneScrollListener;
import unnamed.PaneState;
import unnamed.PaneTouchListener;
import unnamed.PaneUpdate;
import unnamed.PhotoTranslationPanel;
import unnamed.QueryResult;
import unnamed.QuerySuccess;
import unnamed.QuickAction;
import unnamed.QuotaInfo;
import unnamed.RenewalRules;
import unnamed.RequestBuilder;
import unnamed.ResultContract;
import unnamed.ResultKind;
import unnamed.ScrollInsetsListener;
import unnamed.SemaruUtils;
import unnamed.SpinnerSelectionListener;
import unnamed.ActivityResultLauncher;
import unnamed.StringMatch;
import unnamed.StringPrefixes;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.TargetRunnable;
import unnamed.TranslatorSession;
import unnamed.TranslatorTargetLanguage;
import unnamed.UiTask;
import unnamed.ValuePair;
import unnamed.VoiceMeter;
import unnamed.WindowInsetsListener;

/**
 * Most view fields stay null until onCreate builds the main layout. The guard repeated before each
 * use calls Checks.fail with the field name and then throws. So a show method reached while only
 * the language picker is on screen fails instead of quietly skipping the missing view.
 */
public final class MainActivity extends BaseActivity {
    public static final int FIRST_INDEX;
    public Button purchaseButton;
    public LinearLayout translatorPanel;
    public TextView directionText;
    public Spinner languageSpinner;
    public Spinner audioOutputSpinner;
    public Button startStopButton;
    public TextView inputTranscriptText;
    public TextView outputTranscriptText;
    public ScrollView mainScroll;
    public LinearLayout rootLayout;
    public FrameLayout headerView;
    public TextView subtitleText;
    public LinearLayout modePanel;
    public HomeMenu homeMenu;
    public TextView periodText;
    public TextView hintText;
    public VoiceMeter voiceMeter;
    public PaneState inputTranscriptPane;
    public PaneState outputTranscriptPane;
    public PhotoTranslationPanel photoController;
    public InputPanel assistantController;
    public LocationFinder geoController;
    public DocumentCapturePanel documentCaptureController;
    public AccessPanel accessController;
    /**
     * Set at the very start of onDestroy and checked by postToUi before it schedules UI work. It
     * is volatile so a read made from a background thread sees the update.
     */
    public volatile boolean destroyed;
    /**
     * Holds the running conversation, or null. stopSession and onDestroy move it to a local and
     * set the field to null before calling close on the old instance. Together with connecting, a
     * non-null value is what makes the show methods call stopSession.
     */
    public volatile TranslatorSession session;
    /**
     * Incremented once per start attempt in startSession and again by every stopSession and
     * onDestroy call. startSession hands its freshly incremented value to the queued SessionTask,
     * so any later stop leaves that task holding an older number than this field.
     */
    public volatile long sessionId;
    /**
     * The activated account's client. Null means the device is not activated: photo, mode,
     * enrollment and assistant views then divert to showActivation, and startSession simply
     * returns. showActivation itself clears it.
     */
    public ApiClient account;
    /**
     * True while the first-start language grid has replaced the main layout. onCreate sets it back
     * to false just before it builds the main screen.
     */
    public boolean languagePickerShown;
    /**
     * True from the moment startSession queues its background task until stopSession or
     * resetControls clears it. It covers the gap before a session object exists, so the show
     * methods still stop a half-started conversation.
     */
    public boolean connecting;
    /**
     * Partner language waiting on the microphone permission answer handled under request code
     * 1001. That handler reads it once and clears it; stopSession also clears it so a late answer
     * cannot start a session.
     */
    public TranslatorTargetLanguage pendingLanguage;
    public TextView statusText;
    public LinearLayout enrollmentPanel;
    public EditText pairingCodeInput;
    public EditText deviceNameInput;
    public Button enrollButton;
    /**
     * Posted on periodText at the end of onCreate and removed from it in onDestroy. It is only
     * posted on the main-screen path, never while the language picker is shown.
     */
    public final TargetRunnable periodTicker = new TargetRunnable(5, this);
    public final ActivityResultLauncher locationPermissionLauncher;
    public final ActivityResultLauncher photoGalleryLauncher;
    public final ActivityResultLauncher documentImagePickerLauncher;
    public final ActivityResultLauncher documentCameraPermissionLauncher;
    public final ActivityResultLauncher assistantImagePickerLauncher;
    public final ActivityResultLauncher assistantCameraPermissionLauncher;
    public final ActivityResultLauncher speechLauncher;
    public final ActivityResultLauncher purchaseLauncher;
    /**
     * Single worker thread shared by the binding check, the session start and every panel built in
     * onCreate. Their background jobs therefore run one at a time in submission order. onDestroy
     * shuts it down with shutdownNow.
     */
    public final ExecutorService executor;

    static {
        FIRST_INDEX = 0;
    }

    /**
     * All result launchers are registered during construction, before the activity starts. The
     * callback index in each LauncherCallback chooses which handler receives the result.
     */
    public MainActivity() {
        // The three GET_CONTENT launchers share one contract and are told apart only by the
        // callback index. Index 1 serves the photo gallery, 17 the document picker and 2 the
        // assistant picker, so changing an index reroutes that result.
        locationPermissionLauncher = registerForResult(new LauncherCallback(this, 0), new ResultContract(ResultContract.REQUEST_MULTIPLE_PERMISSIONS));
        photoGalleryLauncher = registerForResult(new LauncherCallback(this, 1), new ResultContract(ResultContract.GET_CONTENT));
        documentImagePickerLauncher = registerForResult(new LauncherCallback(this, 17), new ResultContract(ResultContract.GET_CONTENT));
        documentCameraPermissionLauncher = registerForResult(new LauncherCallback(this, 18), new ResultContract(ResultContract.REQUEST_PERMISSION));
        assistantImagePickerLauncher = registerForResult(new LauncherCallback(this, 2), new ResultContract(ResultContract.GET_CONTENT));
        assistantCameraPermissionLauncher = registerForResult(new LauncherCallback(this, 3), new ResultContract(ResultContract.REQUEST_PERMISSION));
        speechLauncher = registerForResult(new LauncherCallback(this, 4), new ResultContract(3));
        purchaseLauncher = registerForResult(new LauncherCallback(this, 5), new ResultContract(3));
        // A single thread keeps the binding check and a session start from overlapping. A session
        // queued right after a binding check waits until that check finishes.
        ExecutorService service = Executors.newSingleThreadExecutor();
        executor = service;
    }

    /** Lays out one page of the language grid: six columns in landscape, three in portrait. */
    public static final void renderLanguageGrid(IndexHolder columns, LinearLayout grid, IndexHolder page,
            LinearLayout root, MainActivity activity, ArrayList pages, TextView pageText, Button previousButton,
            Button nextButton) {
        // The same grid can be rendered many times for one picker, for example after a page change
        // or a new layout size. Old rows must be removed first or they would stack under the new
        // ones.
        grid.removeAllViews();
        int columnCount;
        // Worked example: a portrait root of 1080×2200 gives 3 columns and 18/3 = 6 rows, while
        // landscape gives 6 columns and 3 rows. Both fill exactly 18 slots, which matches the
        // 18-item pages cut in showLanguagePicker. The count is also written back into the shared
        // columns holder.
        if (root.getWidth() > root.getHeight()) {
            columnCount = 6;
        } else {
            columnCount = 3;
        }
        columns.index = columnCount;
        int rowCount = 18 / columnCount;
        for (int row = 0; row < rowCount; row++) {
            ViewGroup rowLayout = new LinearLayout(activity);
            int count = columns.index;
            for (int column = 0; column < count; column++) {
                List pageItems = (List) pages.get(page.index);
                // Slots are filled row by row. With 3 columns, row 2 column 1 maps to 3×2+1 = 7,
                // the eighth item of the current page. Positions past the page's size yield a null
                // option.
                int position = columns.index * row + column;
                String label = null;
                LanguageOption option = (LanguageOption) (position >= 0 && position < pageItems.size()
                        ? pageItems.get(position) : null);
                Button optionButton = new Button(activity);
                ButtonStyles.style(optionButton, false);
                optionButton.setMinWidth(0);
                optionButton.setMinimumWidth(0);
                optionButton.setMinHeight(0);
                optionButton.setMinimumHeight(0);
                optionButton.setPadding(activity.dp(4), activity.dp(4), activity.dp(4), activity.dp(4));
                // A slot with no option still gets a button, with an empty label and INVISIBLE
                // visibility. The row keeps every weighted cell, so columns stay aligned on a
                // short last page. Example: with 20 options, page two shows 2 real buttons and 16
                // invisible ones.
                if (option != null) {
                    label = option.label;
                }
                if (label == null) {
                    label = "";
                }
                optionButton.setText(label);
                optionButton.setTextSize(20.0F);
                optionButton.setMaxLines(2);
                optionButton.setAutoSizeTextTypeUniformWithConfiguration(13, 20, 1, 2);
                if (option == null) {
                    optionButton.setVisibility(View.INVISIBLE);
                }
                // The listener carries the option, which may be null for an empty slot. Those
                // buttons are INVISIBLE and so receive no taps.
                optionButton.setOnClickListener(new ActionClickListener(1, option, activity));
                // Zero width with weight 1 splits each row evenly across the columns. Each row is
                // then added with zero height and weight 1, so the rows share the grid's height
                // equally.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
                params.setMargins(activity.dp(3), activity.dp(3), activity.dp(3), activity.dp(3));
                rowLayout.addView(optionButton, params);
            }
            grid.addView(rowLayout, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        }
        // The indicator is one-based, for example "2 / 2" on the last of two pages. Disabling
        // previous on page 0 and next on the last page keeps page.index within 0 to size−1.
        pageText.setText(page.index + 1 + " / " + pages.size());
        previousButton.setEnabled(page.index > 0);
        nextButton.setEnabled(page.index < pages.size() - 1);
    }

    /**
     * Full-width, wrap-content parameters with only the top margin set. Almost every section added
     * to the main column uses them.
     */
    public static LinearLayout.LayoutParams topMarginParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = topMargin;
        return params;
    }

    /**
     * Builds the dialog from the access panel's stored snapshot and the text already shown in its
     * summary view, with no new request. A renew button appears when RenewalRules.canRenew accepts
     * the status value. Otherwise a buy button appears when there is no account or the state is
     * "unbound". In every other case only OK is offered.
     */
    public final void showBalanceDialog() {
        AccessPanel panel = accessController;
        if (panel == null) {
            Checks.fail("accessController");
            throw null;
        }
        AccessStatusSnapshot status = panel.accessInfo;
        String bindingState;
        // A missing snapshot leaves bindingState null, and that null is still passed to canRenew
        // before the unbound check.
        if (status != null) {
            bindingState = status.accessStatus.value;
        } else {
            bindingState = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.semaru_balance);
        AccessPanel panel1 = accessController;
        if (panel1 == null) {
            Checks.fail("accessController");
            throw null;
        }
        AlertDialog.Builder dialogBuilder = builder.setMessage(panel1.summaryView.getText())
                .setPositiveButton(R.string.semaru_ok, null);
        if (RenewalRules.canRenew(bindingState)) {
            dialogBuilder.setNeutralButton(R.string.purchase_nav_renew, new MenuClickListener(this, 2));
        } else if (account == null || "unbound".equals(bindingState)) {
            dialogBuilder.setNeutralButton(R.string.purchase_nav_buy, new MenuClickListener(this, 3));
        }
        dialogBuilder.show();
    }

    /**
     * Returns the main column to the activation form and forgets the access state. It resets the
     * three feature panels, drops the account, bumps the access panel's generation and clears its
     * pending flag and snapshot. It then shows the enrollment section with its inputs enabled.
     */
    public final void showActivation() {
        TextView status = this.statusText;
        if (status == null) {
            Checks.fail("statusText");
            throw null;
        }
        // The activation message may run long, so the status line is allowed unlimited lines with
        // no ellipsis.
        status.setMaxLines(Integer.MAX_VALUE);
        TextView status1 = this.statusText;
        if (status1 == null) {
            Checks.fail("statusText");
            throw null;
        }
        status1.setEllipsize(null);
        InputPanel assistant = assistantController;
        if (assistant != null) {
            assistant.reset();
        }
        DocumentCapturePanel capture = documentCaptureController;
        if (capture != null) {
            capture.reset();
        }
        account = null;
        PhotoTranslationPanel photo = photoController;
        if (photo != null) {
            photo.reset();
        }
        AccessPanel panel = accessController;
        if (panel == null) {
            Checks.fail("accessController");
            throw null;
        }
        panel.generation += 1L;
        panel.pending = false;
        panel.accessInfo = null;
        panel.viewState = 1;
        // The code typed into the access panel is wiped and that panel hidden. A half-entered code
        // therefore does not stay on screen after returning to activation.
        panel.codeInput.getText().clear();
        panel.root.setVisibility(View.GONE);
        panel.summaryView.setVisibility(View.GONE);
        LinearLayout layout = rootLayout;
        if (layout == null) {
            Checks.fail("rootLayout");
            throw null;
        }
        layout.setGravity(1);
        applyHeaderPadding();
        View header = headerView;
        if (header == null) {
            Checks.fail("headerView");
            throw null;
        }
        header.setVisibility(View.VISIBLE);
        View enrollment = this.enrollmentPanel;
        if (enrollment == null) {
            Checks.fail("enrollmentPanel");
            throw null;
        }
        enrollment.setVisibility(View.VISIBLE);
        View modes = modePanel;
        if (modes == null) {
            Checks.fail("modePanel");
            throw null;
        }
        modes.setVisibility(View.GONE);
        View translator = translatorPanel;
        if (translator == null) {
            Checks.fail("translatorPanel");
            throw null;
        }
        translator.setVisibility(View.GONE);
        View subtitle = subtitleText;
        if (subtitle == null) {
            Checks.fail("subtitleText");
            throw null;
        }
        subtitle.setVisibility(View.GONE);
        View status2 = this.statusText;
        if (status2 == null) {
            Checks.fail("statusText");
            throw null;
        }
        status2.setVisibility(View.VISIBLE);
        View codeInput = this.pairingCodeInput;
        if (codeInput == null) {
            Checks.fail("pairingCodeInput");
            throw null;
        }
        codeInput.setEnabled(true);
        View nameInput = this.deviceNameInput;
        if (nameInput == null) {
            Checks.fail("deviceNameInput");
            throw null;
        }
        nameInput.setEnabled(true);
        View enroll = this.enrollButton;
        if (enroll == null) {
            Checks.fail("enrollButton");
            throw null;
        }
        enroll.setEnabled(true);
        TextView status3 = this.statusText;
        if (status3 == null) {
            Checks.fail("statusText");
            throw null;
        }
        // Scrolling to the top makes the activation form and its message visible even when the
        // user was further down the column.
        status3.setText(getString(R.string.semaru_activation_required));
        ScrollView scroll = mainScroll;
        if (scroll == null) {
            Checks.fail("mainScroll");
            throw null;
        }
        scroll.scrollTo(0, 0);
    }

    /**
     * Offers five entries in a fixed order. MenuClickListener with mode 0 receives the tapped
     * index, so reordering the array changes which action each entry starts. The dialog title
     * reuses the first entry's label.
     */
    public final void showHelpMenu() {
        new AlertDialog.Builder(this).setTitle(R.string.semaru_help)
                .setItems((CharSequence[]) new String[]{getString(R.string.semaru_help),
                getString(R.string.support_privacy),
                getString(R.string.support_delete),
                getString(R.string.access_title),
                getString(R.string.support_link_title)}, new MenuClickListener(this, 0)).show();
    }

    /**
     * Replaces the whole content view with a language grid, so the main-screen views are detached,
     * or never built on first start. Panels are reset and any conversation is stopped first, so
     * nothing keeps running behind the picker.
     */
    public final void showLanguagePicker() {
        languagePickerShown = true;
        InputPanel assistant = assistantController;
        if (assistant != null) {
            assistant.reset();
        }
        DocumentCapturePanel capture = documentCaptureController;
        if (capture != null) {
            capture.reset();
        }
        PhotoTranslationPanel photo = photoController;
        if (photo != null) {
            photo.reset();
        }
        // Uses the same stop rule as the other modes: a live session or a pending connection is
        // ended with the standard stopped message.
        if (session != null || connecting) {
            stopSession(getString(R.string.session_stopped));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(1);
        root.setBackgroundColor(-788744);
        root.setLayoutDirection(0);
        root.setPadding(dp(12), dp(8), dp(12), dp(8));
        LinearLayout titleRow = new LinearLayout(this);
        titleRow.setGravity(16);
        LogoView logo = new LogoView(this);
        logo.setImageResource(R.drawable.semaru_logo);
        logo.setScaleType(ImageView.ScaleType.MATRIX);
        logo.setContentDescription("SEMARU");
        ViewGroup.MarginLayoutParams logoParams = new LinearLayout.LayoutParams(dp(44), dp(36));
        logoParams.setMarginEnd(dp(10));
        titleRow.addView(logo, logoParams);
        TextView title = new TextView(this);
        title.setText(getString(R.string.choose_language));
        title.setTextSize(19.0F);
        title.setTextColor(-15256501);
        title.setMaxLines(2);
        title.setIncludeFontPadding(false);
        title.setAutoSizeTextTypeUniformWithConfiguration(14, 19, 1, 2);
        titleRow.addView(title, new LinearLayout.LayoutParams(0, -1, 1.0F));
        Button privacyButton = new Button(this);
        privacyButton.setText(R.string.support_privacy);
        privacyButton.setTextSize(10.0F);
        privacyButton.setMaxLines(2);
        privacyButton.setMinWidth(0);
        privacyButton.setOnClickListener(new MainClickListener(this, 0));
        titleRow.addView(privacyButton, new LinearLayout.LayoutParams(dp(94), -1));
        root.addView(titleRow, new LinearLayout.LayoutParams(-1, dp(48)));
        LinearLayout grid = new LinearLayout(this);
        grid.setOrientation(1);
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        LinearLayout pager = new LinearLayout(this);
        pager.setGravity(16);
        Button previousButton = new Button(this);
        previousButton.setText("\u2039");
        ButtonStyles.style(previousButton, false);
        previousButton.setTextSize(26.0F);
        previousButton.setContentDescription(getString(R.string.back));
        TextView pageText = new TextView(this);
        pageText.setTextSize(16.0F);
        pageText.setGravity(17);
        pageText.setTextColor(-15256501);
        Button nextButton = new Button(this);
        nextButton.setText("\u203a");
        ButtonStyles.style(nextButton, false);
        nextButton.setTextSize(26.0F);
        nextButton.setContentDescription(getString(R.string.change_language));
        pager.addView(previousButton, new LinearLayout.LayoutParams(dp(56), dp(48)));
        pager.addView(pageText, new LinearLayout.LayoutParams(0, dp(48), 1.0F));
        pager.addView(nextButton, new LinearLayout.LayoutParams(dp(56), dp(48)));
        root.addView(pager, new LinearLayout.LayoutParams(-1, dp(48)));
        // At most 36 languages are accepted, so there are at most two pages. Worked example with
        // 25 options: fullPages 1, extraPage 1, capacity 2. The first pass copies items 0 to 17
        // and the second copies the remaining 7.
        ArrayList options = LanguageRegistry.options;
        if (options.size() <= 36) {
            int size = options.size();
            int fullPages = size / 18;
            int extraPage = size % 18 == 0 ? 0 : 1;
            ArrayList pages = new ArrayList<>(fullPages + extraPage);
            for (int start = 0; start >= 0 && start < size; start += 18) {
                int count = size - start;
                if (18 <= count) {
                    count = 18;
                }
                ArrayList pageItems = new ArrayList<>(count);
                for (int offset = 0; offset < count; offset++) {
                    pageItems.add(options.get(offset + start));
                }
                pages.add(pageItems);
            }
            // The page and column holders are shared by both arrow buttons, the layout listener
            // and renderLanguageGrid, so all of them work on one current page and column count.
            // The starting value of 3 columns is overwritten by the first render.
            IndexHolder page = new IndexHolder();
            IndexHolder columns = new IndexHolder();
            columns.index = 3;
            previousButton.setOnClickListener(new GridClickListener(page, grid, columns, root, this, pages, pageText,
                    previousButton, nextButton));
            nextButton.setOnClickListener(new GridClickListener(page, pages, grid, columns, root, this, pageText,
                    previousButton, nextButton));
            renderLanguageGrid(columns, grid, page, root, this, pages, pageText, previousButton, nextButton);
            GridLayoutListener layoutListener = new GridLayoutListener(columns, root, page, grid, this, pages,
                    pageText, previousButton, nextButton);
            View content = root;
            // The layout listener gets the same arguments as the renderer, so the grid can be
            // rebuilt when the root's size changes, for example after rotation swaps width and
            // height.
            content.addOnLayoutChangeListener(layoutListener);
            content.setOnApplyWindowInsetsListener(new WindowInsetsListener(this));
            setContentView(content);
            content.requestApplyInsets();
            return;
        }
        // Reached only when the registry holds more than 36 options. It calls
        // Preconditions.throwIllegalArgumentMessage instead of drawing a third page.
        unnamed.Preconditions.throwIllegalArgumentMessage("Failed requirement.");
    }

    /**
     * The LocationFinder is created on first use and reused afterwards; onDestroy drops it. It is
     * reset before a new dialog is built, so each opening starts from a fresh state.
     */
    public final void showGeoMenu() {
        LocationFinder finder = geoController;
        if (finder == null) {
            finder = new LocationFinder(this, new MainActivityTask(this, 23));
            geoController = finder;
        }
        finder.reset();
        Context context = finder.activity;
        // Padding is 16 dp computed from the finder's own activity density and truncated. At
        // density 2.625 this gives 42 px.
        int padding = (int) (16.0F * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(1);
        layout.setPadding(padding, padding, padding, padding);
        TextView note = new TextView(context);
        note.setText(R.string.geo_note);
        note.setTextSize(14.0F);
        layout.addView(note);
        EditText queryInput = new EditText(context);
        queryInput.setHint(R.string.geo_hint);
        queryInput.setSingleLine(true);
        // State saving is off, so the query is not restored when the dialog is rebuilt. The length
        // filter caps the query at 256 characters.
        queryInput.setSaveEnabled(false);
        queryInput.setImeOptions(16777216);
        queryInput.setImportantForAutofill(8);
        queryInput.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(256)});
        layout.addView(queryInput);
        // Two buttons use GeoCommand with fixed command ids. The three GeoOptionListener buttons
        // read the shared query field and pass option 0, 1 or 2 to the finder.
        LocationFinder.addButton(layout, finder, R.string.geo_metro, new GeoCommand(13, queryInput));
        LocationFinder.addButton(layout, finder, R.string.geo_search, new GeoOptionListener(queryInput, finder, 0));
        LocationFinder.addButton(layout, finder, R.string.geo_route, new GeoOptionListener(queryInput, finder, 1));
        LocationFinder.addButton(layout, finder, R.string.geo_point, new GeoCommand(14, finder));
        LocationFinder.addButton(layout, finder, R.string.geo_nearby, new GeoOptionListener(queryInput, finder, 2));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.geo_title);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);
        AlertDialog dialog = builder.setView(scroll).setNegativeButton(R.string.semaru_cancel, null)
                .create();
        dialog.setOnDismissListener(new DismissListener(1, queryInput, finder));
        dialog.show();
        // The dialog is stored on the finder only after show returns, giving the finder a handle
        // on the dialog currently open.
        finder.gpsDialog = dialog;
    }

    /**
     * Switches the main column to photo translation. The assistant and document panels are reset
     * first. Without an account it shows activation instead. Any conversation is stopped before
     * the photo panel is revealed.
     */
    public final void showPhotoMode() {
        InputPanel assistant = assistantController;
        if (assistant != null) {
            assistant.reset();
        }
        DocumentCapturePanel capture = documentCaptureController;
        if (capture != null) {
            capture.reset();
        }
        if (account == null) {
            showActivation();
            return;
        }
        if (session != null || connecting) {
            stopSession(getString(R.string.session_stopped));
        }
        LinearLayout layout = rootLayout;
        if (layout == null) {
            Checks.fail("rootLayout");
            throw null;
        }
        layout.setGravity(17);
        applyHeaderPadding();
        View header = headerView;
        if (header == null) {
            Checks.fail("headerView");
            throw null;
        }
        header.setVisibility(View.VISIBLE);
        View enrollment = this.enrollmentPanel;
        if (enrollment == null) {
            Checks.fail("enrollmentPanel");
            throw null;
        }
        enrollment.setVisibility(View.GONE);
        View modes = modePanel;
        if (modes == null) {
            Checks.fail("modePanel");
            throw null;
        }
        modes.setVisibility(View.GONE);
        View translator = translatorPanel;
        if (translator == null) {
            Checks.fail("translatorPanel");
            throw null;
        }
        translator.setVisibility(View.GONE);
        View subtitle = subtitleText;
        if (subtitle == null) {
            Checks.fail("subtitleText");
            throw null;
        }
        subtitle.setVisibility(View.GONE);
        View status = this.statusText;
        if (status == null) {
            Checks.fail("statusText");
            throw null;
        }
        status.setVisibility(View.GONE);
        PhotoTranslationPanel photo = photoController;
        if (photo == null) {
            Checks.fail("photoController");
            throw null;
        }
        // Bumping requestId and releasing the camera come before the panel is shown. Clearing
        // recognizedText means an earlier photo's text is not offered again.
        photo.requestId += 1L;
        photo.releaseCamera();
        photo.recognizedText = null;
        photo.rootLayout.setVisibility(View.VISIBLE);
        TextView languageView = photo.subtitleText;
        if (languageView == null) {
            Checks.fail("myLanguageText");
            throw null;
        }
        // The language line is filled on every entry by running the panel's label task, so it
        // follows the currently stored language.
        languageView.setText(photo.activity.getString(R.string.my_language_value,
                (String) photo.languageLabelTask.execute()));
        String readyMessage = photo.activity.getString(R.string.photo_ready);
        photo.showSource(readyMessage);
        ScrollView scroll = mainScroll;
        if (scroll == null) {
            Checks.fail("mainScroll");
            throw null;
        }
        scroll.scrollTo(0, 0);
    }

    /**
     * Starts a live conversation with the given partner language. It returns silently when there
     * is no account, and it ignores repeated calls while a session exists or one is connecting.
     * Validation problems are reported in the status text without touching the controls.
     */
    public final void startSession(TranslatorTargetLanguage partner) {
        ApiClient client = this.account;
        if (client != null) {
            TranslatorTargetLanguage own = currentLanguage();
            String ownCode = own.code;
            TranslatorTargetLanguage fallback = LanguageCatalog.defaultLanguage;
            TranslatorTargetLanguage speakerLanguage;
            // Chooses the language other than the default. If the app language is the default, the
            // partner is used; otherwise the app's own language is. Example: app language default,
            // partner X gives X. App language X gives X, since the partner list then holds only
            // the default.
            if (ownCode.equals(fallback.code)) {
                speakerLanguage = partner;
            } else {
                speakerLanguage = own;
            }
            // Both sides equal to the default leaves nothing to translate, so the user is only
            // asked to choose a language.
            if (speakerLanguage.code.equals(fallback.code)) {
                TextView status = this.statusText;
                if (status == null) {
                    Checks.fail("statusText");
                    throw null;
                }
                status.setText(getString(R.string.choose_language));
                return;
            }
            AudioRoute[] routes = AudioRoute.values();
            AdapterView routePicker = audioOutputSpinner;
            if (routePicker == null) {
                Checks.fail("audioOutputSpinner");
                throw null;
            }
            int selectedItemPosition = routePicker.getSelectedItemPosition();
            // Guards against the spinner reporting −1 when nothing is selected, and against any
            // position beyond the enum. Only positions 0 to values().length−1 map to a route.
            if (selectedItemPosition < 0 || selectedItemPosition >= routes.length) {
                TextView status = this.statusText;
                if (status == null) {
                    Checks.fail("statusText");
                    throw null;
                }
                status.setText(getString(R.string.choose_audio_output));
                return;
            }
            AudioRoute route = routes[selectedItemPosition];
            if (!connecting && session == null) {
                // Diagnostics are reset under the lock on SessionDiagnostics.INSTANCE, the same
                // lock diagnosticsReport takes. A report therefore never sees a half-cleared log.
                synchronized (SessionDiagnostics.INSTANCE) {
                    SessionDiagnostics.currentSessionId += 1L;
                    SessionDiagnostics.startNanos = System.nanoTime();
                    SessionDiagnostics.firstFailure = null;
                    SessionDiagnostics.logEntries.clear();
                    SessionDiagnostics.appendLog("dialog_requested");
                }
                connecting = true;
                // The new value is copied before the task is queued. Any later stopSession or
                // onDestroy increments sessionId, so this copy then no longer equals the field.
                this.sessionId += 1L;
                long requestId = this.sessionId;
                Spinner languagePicker = languageSpinner;
                if (languagePicker == null) {
                    Checks.fail("languageSpinner");
                    throw null;
                }
                // The pickers and the start button are disabled during the connection attempt.
                // resetControls turns them back on.
                languagePicker.setEnabled(false);
                Spinner routeSpinner = audioOutputSpinner;
                if (routeSpinner == null) {
                    Checks.fail("audioOutputSpinner");
                    throw null;
                }
                routeSpinner.setEnabled(false);
                View startStop = startStopButton;
                if (startStop == null) {
                    Checks.fail("startStopButton");
                    throw null;
                }
                startStop.setEnabled(false);
                TextView startStopText = startStopButton;
                if (startStopText == null) {
                    Checks.fail("startStopButton");
                    throw null;
                }
                startStopText.setText(getString(R.string.connecting));
                TextView inputText = inputTranscriptText;
                if (inputText == null) {
                    Checks.fail("inputTranscriptText");
                    throw null;
                }
                inputText.setText("");
                TextView outputText = outputTranscriptText;
                if (outputText == null) {
                    Checks.fail("outputTranscriptText");
                    throw null;
                }
                outputText.setText("");
                PaneState inputPane = inputTranscriptPane;
                if (inputPane == null) {
                    Checks.fail("inputTranscriptPane");
                    throw null;
                }
                // Both transcript panes are emptied, pinned and have their "latest" button hidden.
                // The PaneUpdate is posted, so it runs after the cleared text has been handed to
                // the view.
                inputPane.pinned = true;
                inputPane.button.setVisibility(View.GONE);
                inputPane.scrollView.post(new PaneUpdate(inputPane, 0));
                PaneState outputPane = outputTranscriptPane;
                if (outputPane == null) {
                    Checks.fail("outputTranscriptPane");
                    throw null;
                }
                outputPane.pinned = true;
                outputPane.button.setVisibility(View.GONE);
                outputPane.scrollView.post(new PaneUpdate(outputPane, 0));
                TextView direction = directionText;
                if (direction == null) {
                    Checks.fail("directionText");
                    throw null;
                }
                direction.setText(pairLabel(partner));
                TextView status = this.statusText;
                if (status == null) {
                    Checks.fail("statusText");
                    throw null;
                }
                status.setText(getString(R.string.connecting_pair, languageLabel(own), languageLabel(partner)));
                // The task receives its own copies of the request id, languages, route and client.
                // Later changes to these fields do not alter a start already queued.
                executor.execute(new unnamed.SessionTask(this, requestId, speakerLanguage, partner, route, client));
                return;
            }
        }
    }

    /**
     * Ends any conversation attempt, whether connecting or connected. The id is bumped first and
     * the pending permission language dropped. Controls are reset only while the translator panel
     * is visible, so calls made from other modes leave the status text alone.
     */
    public final void stopSession(String message) {
        sessionId += 1L;
        pendingLanguage = null;
        connecting = false;
        TranslatorSession current = this.session;
        this.session = null;
        if (current != null) {
            current.close();
        }
        View translator = translatorPanel;
        if (translator != null && translator.getVisibility() == View.VISIBLE) {
            resetControls(message);
        }
    }

    /**
     * Builds a transcript body with selectable text and a minimum height of 96 dp. The placeholder
     * text passed in is shown until a session starts and clears it.
     */
    public final TextView createTranscriptView(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(17.0F);
        view.setMinHeight(dp(96));
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        view.setTextIsSelectable(true);
        return view;
    }

    /**
     * Shows how much paid time is left in the header. Examples: 3600 s gives the less-than-a-day
     * text, 0 or less gives the ended text, and 90000 s gives 1 + 89999/86400 = 2 days. It returns
     * early when the header label does not exist, which is the case while the language picker
     * replaced the main screen.
     */
    public final void updatePeriodText() {
        if (periodText == null) {
            return;
        }
        AccessPanel panel = accessController;
        if (panel == null) {
            Checks.fail("accessController");
            throw null;
        }
        // The end date is validUntil if present, otherwise periodEndsAt. With neither, the label is
        // empty.
        AccessStatusSnapshot status = panel.accessInfo;
        Instant until = (Instant) ListUtils.firstOrNull(ArrayUtils.listOfNotNull(
                new Instant[]{status != null ? status.validUntil : null, status != null ? status.periodEndsAt : null}));
        TextView period = periodText;
        if (period == null) {
            Checks.fail("periodText");
            throw null;
        }
        String text;
        if (until == null) {
            text = "";
        } else {
            long seconds = Duration.between(Instant.now(), until).getSeconds();
            long none = 0L;
            if (seconds <= 0L) {
                text = getString(R.string.semaru_period_ended);
            } else if (seconds < 86400L) {
                text = getString(R.string.semaru_less_than_day);
            } else {
                // Whole days left, rounded up
                text = getString(R.string.semaru_days_left,
                        Long.valueOf(seconds > 0L ? 1L + (seconds - 1L) / 86400L : none));
            }
        }
        period.setText(text);
    }

    /**
     * Wraps the base context through LanguageRegistry before the activity uses it, so every
     * resource lookup goes through the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LanguageRegistry.wrapContext(context));
    }

    /**
     * Appends text to a transcript. Null text counts as empty, and a result longer than 6000
     * characters is passed through StringUtils.trimToLimit. The pane's follow-or-notify logic runs
     * afterwards, so a pinned pane scrolls to the new text.
     */
    public final void appendText(TextView view, String addition) {
        CharSequence text = view.getText();
        String current;
        if (text != null) {
            current = text.toString();
        } else {
            current = null;
        }
        String base = current == null ? "" : current;
        String combined = new StringBuilder(base).append(addition).toString();
        view.setText(combined.length() > 6000 ? StringUtils.trimToLimit(combined) : combined);
        updateTranscriptVisibility(view);
    }

    /**
     * Closes the current transcript line with exactly one newline. Example: "Hi  \n" becomes
     * "Hi\n". Text that is empty or only whitespace is left unchanged, so repeated calls never
     * stack blank lines.
     */
    public final void appendLine(TextView view) {
        CharSequence text = view.getText();
        String current;
        if (text != null) {
            current = text.toString();
        } else {
            current = null;
        }
        CharSequence trimmed = "";
        if (current == null) {
            current = "";
        }
        // Drop trailing whitespace before closing the line
        int index = current.length() - 1;
        if (index >= 0) {
            while (true) {
                int previous = index - 1;
                if (!Strings.isWhitespace(current.charAt(index))) {
                    index++;
                    trimmed = current.subSequence(0, index);
                    break;
                }
                if (previous < 0) {
                    break;
                }
                index = previous;
            }
        }
        String line = trimmed.toString();
        if (line.length() == 0) {
            return;
        }
        String withBreak = line.concat("\n");
        view.setText(withBreak.length() > 6000 ? StringUtils.trimToLimit(withBreak) : withBreak);
        updateTranscriptVisibility(view);
    }

    /**
     * Maps route ordinals 0, 1 and 2 to earpiece, speaker and headphone labels. The spinner's
     * labels are built in enum order, which is what lets startSession turn a selected position
     * straight back into AudioRoute.values()[position].
     */
    public final String audioRouteLabel(AudioRoute route) {
        int ordinal = route.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return getString(R.string.audio_headphones);
                }
                // Any other ordinal goes to Preconditions.throwNoWhenBranchMatched, so adding a
                // route needs a new label here.
                unnamed.Preconditions.throwNoWhenBranchMatched();
                return null;
            }
            return getString(R.string.audio_speaker);
        }
        return getString(R.string.audio_earpiece);
    }

    /**
     * Wraps a transcript view in a scroll view with a "go to latest" button below it. The three
     * listeners receive a PaneHolder rather than the pane itself, and the pane is stored in the
     * holder before they are created. The button starts hidden and is shown by
     * updateTranscriptVisibility when new text arrives while the pane is not pinned.
     */
    public final PaneState createTranscriptPane(TextView view) {
        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(true);
        scroll.setOverScrollMode(1);
        scroll.addView(view, new FrameLayout.LayoutParams(-1, -2));
        Button button = new Button(this);
        button.setText(getString(R.string.go_to_latest));
        button.setAllCaps(false);
        button.setVisibility(View.GONE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(1);
        // The 150 dp height is only the first size. onCreate later swaps in weighted zero-height
        // parameters so the scroll view fills its framed pane.
        layout.addView(scroll, new LinearLayout.LayoutParams(-1, dp(150)));
        layout.addView(button, topMarginParams(dp(4)));
        PaneHolder paneHolder = new PaneHolder();
        paneHolder.pane = new PaneState(layout, scroll, view, button);
        button.setOnClickListener(new ActionClickListener(paneHolder, button, this));
        scroll.setOnTouchListener(new PaneTouchListener(paneHolder, button, this));
        scroll.setOnScrollChangeListener(new PaneScrollListener(paneHolder, button, this));
        Object pane = paneHolder.pane;
        if (pane == null) {
            Checks.fail("pane");
            throw null;
        }
        return (PaneState) pane;
    }

    /**
     * Conversation partners are always the default language paired with one other. When the app
     * language is the default, the list holds every other language with liveSupported set, in
     * catalog order. Otherwise it holds only the default.
     */
    public final List availableLanguages() {
        List languages = LanguageCatalog.languages;
        String currentCode = currentLanguage().code;
        TranslatorTargetLanguage fallback = LanguageCatalog.defaultLanguage;
        if (currentCode.equals(fallback.code)) {
            ArrayList all = LanguageCatalog.otherLanguages;
            ArrayList selectable = new ArrayList<>();
            int size = all.size();
            int index = 0;
            while (index < size) {
                Object candidate = all.get(index);
                index++;
                if (((TranslatorTargetLanguage) candidate).liveSupported) {
                    selectable.add(candidate);
                }
            }
            return selectable;
        }
        return Lists.listOf(fallback);
    }

    /**
     * Looks up the stored language code, or the default's code when none is stored. It searches
     * the other languages and then the default, appended last, and returns the first match. An
     * unknown stored code falls back to the default rather than failing.
     */
    public final TranslatorTargetLanguage currentLanguage() {
        String code = LanguageRegistry.getSelectedCode(this);
        if (code == null) {
            code = LanguageCatalog.defaultLanguage.code;
        }
        List defaults = Lists.listOf(LanguageCatalog.defaultLanguage);
        ArrayList candidates = ListUtils.plus(LanguageCatalog.otherLanguages, defaults);
        int size = candidates.size();
        int index = 0;
        Object candidate;
        do {
            if (index >= size) {
                candidate = null;
                break;
            }
            candidate = candidates.get(index);
            index++;
        } while (!((TranslatorTargetLanguage) candidate).code.equals(code));
        TranslatorTargetLanguage match = (TranslatorTargetLanguage) candidate;
        if (match == null) {
            return LanguageCatalog.defaultLanguage;
        }
        return match;
    }

    /**
     * Builds a plain-text support report. The access part comes from the panel's lastStatus. The
     * voice part is read under the same SessionDiagnostics lock that startSession uses to reset
     * it.
     */
    public final String diagnosticsReport() {
        AccessPanel panel = accessController;
        if (panel == null) {
            Checks.fail("accessController");
            throw null;
        }
        // The report always starts with the fixed app line and the access panel's lastStatus,
        // then a blank line, then the voice section.
        String header = "SEMARU 0.2.16 (20)\n" + panel.lastStatus;
        String voice;
        synchronized (SessionDiagnostics.INSTANCE) {
            // startSession increments currentSessionId, so 0 means no conversation has been
            // attempted since the process started. Otherwise the first recorded failure, or
            // "none", is followed by the log entries joined with newlines.
            if (SessionDiagnostics.currentSessionId == 0L) {
                voice = "SEMARU Voice Diagnostics v1\nstate=not_started";
            } else {
                String failure = SessionDiagnostics.firstFailure;
                voice = "SEMARU Voice Diagnostics v1\nfailure=" + (failure == null ? "none" : failure) + "\n"
                        + ListUtils.join(SessionDiagnostics.logEntries, "\n", null, null, null, 62);
            }
        }
        return StringMatch.concat(header, "\n\n", voice);
    }

    /**
     * Converts dp to pixels by truncating, not rounding. At density 2.625, dp(3) is 7.875 and
     * becomes 7, and dp(48) becomes 126.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Puts the translator controls back into the idle state: pickers and button enabled, start
     * label restored, and the given message shown. It also clears connecting, so a later
     * startSession is accepted.
     */
    public final void resetControls(String message) {
        connecting = false;
        Spinner languagePicker = languageSpinner;
        if (languagePicker == null) {
            Checks.fail("languageSpinner");
            throw null;
        }
        languagePicker.setEnabled(true);
        Spinner routeSpinner = audioOutputSpinner;
        if (routeSpinner == null) {
            Checks.fail("audioOutputSpinner");
            throw null;
        }
        routeSpinner.setEnabled(true);
        View startStop = startStopButton;
        if (startStop == null) {
            Checks.fail("startStopButton");
            throw null;
        }
        startStop.setEnabled(true);
        TextView startStopText = startStopButton;
        if (startStopText == null) {
            Checks.fail("startStopButton");
            throw null;
        }
        startStopText.setText(getString(R.string.start_conversation));
        TextView status = this.statusText;
        if (status == null) {
            Checks.fail("statusText");
            throw null;
        }
        status.setText(message);
    }

    /**
     * Only the two transcript views have panes; any other view returns without change. A pinned
     * pane hides its "latest" button and posts a PaneUpdate to follow the new text. An unpinned
     * pane shows the button instead of moving the user's scroll position.
     */
    public final void updateTranscriptVisibility(TextView view) {
        TextView inputText = inputTranscriptText;
        PaneState pane = null;
        if (inputText == null) {
            Checks.fail("inputTranscriptText");
            throw null;
        }
        if (view.equals(inputText)) {
            pane = inputTranscriptPane;
            if (pane == null) {
                Checks.fail("inputTranscriptPane");
                throw null;
            }
        } else {
            TextView outputText = outputTranscriptText;
            if (outputText == null) {
                Checks.fail("outputTranscriptText");
                throw null;
            }
            if (view.equals(outputText)) {
                pane = outputTranscriptPane;
                if (pane == null) {
                    Checks.fail("outputTranscriptPane");
                    throw null;
                }
            }
        }
        if (pane == null) {
            return;
        }
        boolean pinned = pane.pinned;
        View latestButton = pane.button;
        if (pinned) {
            latestButton.setVisibility(View.GONE);
            pane.scrollView.post(new PaneUpdate(pane, 1));
            return;
        }
        latestButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the launch check fails, the task is finished and removed before any view exists.
        if (!SemaruUtils.isLaunchAllowed(this)) {
            finishAndRemoveTask();
            return;
        }
        getWindow().addFlags(8192);
        // A pending account deletion takes over the launch: DeletionActivity is started and this
        // activity finishes without building the main screen.
        if (DeletionStore.INSTANCE.isPending(this)) {
            startActivity(new Intent(this, DeletionActivity.class));
            finish();
            return;
        }
        // Temporary camera images from earlier runs are deleted at start. Only regular files
        // count, with a photo or document prefix and extension jpg. For example
        // "semaru-photo-1.jpg" is removed while "semaru-photo-1.png" is kept. Matches are
        // collected first and deleted afterwards.
        File[] cachedFiles = getCacheDir().listFiles();
        if (cachedFiles != null) {
            ArrayList staleFiles = new ArrayList<>();
            for (File file : cachedFiles) {
                if (file.isFile()) {
                    String name = file.getName();
                    if (!StringPrefixes.startsWith(name, "semaru-photo-", false)) {
                        String otherName = file.getName();
                        if (!StringPrefixes.startsWith(otherName, "semaru-document-", false)) {
                            continue;
                        }
                    }
                    if (FileExtensions.extensionOf(file).equals("jpg")) {
                        staleFiles.add(file);
                    }
                }
            }
            int size = staleFiles.size();
            int index = 0;
            while (index < size) {
                Object stale = staleFiles.get(index);
                index++;
                ((File) stale).delete();
            }
        }
        // The back callback is registered before the language check, so it is active on the picker
        // as well as on the main screen.
        getBackDispatcher().addCallback(this, new BackCallback(this, 2));
        // Without a stored language the picker replaces the main screen and onCreate returns.
        // Every main-screen view field stays null in that case.
        if (LanguageRegistry.getSelectedCode(this) == null) {
            showLanguagePicker();
            return;
        }
        languagePickerShown = false;
        float density = getResources().getDisplayMetrics().density;
        int horizontalPadding = (int) (16.0F * density);
        int verticalPadding = (int) (8.0F * density);
        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        scroll.setBackgroundColor(-788744);
        scroll.setOnApplyWindowInsetsListener(new ScrollInsetsListener(0));
        mainScroll = scroll;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(1);
        root.setGravity(1);
        root.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        rootLayout = root;
        scroll.addView(root, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout header = new FrameLayout(this);
        LinearLayout titleColumn = new LinearLayout(this);
        titleColumn.setOrientation(1);
        // The 52 dp end padding keeps the title column clear of the 48 dp settings button placed
        // at the top end of the same frame.
        titleColumn.setPaddingRelative(0, 0, dp(52), 0);
        LinearLayout titleRow = new LinearLayout(this);
        titleRow.setOrientation(0);
        titleRow.setGravity(16);
        titleRow.setBaselineAligned(false);
        titleRow.setMinimumHeight(dp(48));
        LogoView logo = new LogoView(this);
        logo.setImageResource(R.drawable.semaru_logo);
        logo.setScaleType(ImageView.ScaleType.MATRIX);
        logo.setContentDescription(null);
        int logoWidth = dp(44);
        int logoHeight = dp(36);
        ViewGroup.MarginLayoutParams logoParams = new LinearLayout.LayoutParams(logoWidth, logoHeight);
        logoParams.setMarginEnd(dp(10));
        titleRow.addView(logo, logoParams);
        TextView appName = new TextView(this);
        appName.setText("SEMARU");
        appName.setTextSize(23.0F);
        appName.setTextColor(-15256501);
        appName.setLetterSpacing(0.04F);
        appName.setSingleLine(true);
        appName.setIncludeFontPadding(false);
        appName.setGravity(16);
        int appNameHeight = dp(36);
        titleRow.addView(appName, new LinearLayout.LayoutParams(0, appNameHeight, 1.0F));
        titleColumn.addView(titleRow, new LinearLayout.LayoutParams(-1, -2));
        TextView period = new TextView(this);
        period.setTextSize(12.0F);
        period.setTextColor(-12033158);
        period.setIncludeFontPadding(false);
        period.setSingleLine(true);
        period.setEllipsize(TextUtils.TruncateAt.END);
        // The 54 dp start padding lines the period label up after the logo, which is 44 dp wide
        // plus a 10 dp margin.
        period.setPaddingRelative(dp(54), 0, 0, 0);
        periodText = period;
        titleColumn.addView(period, new LinearLayout.LayoutParams(-1, -2));
        header.addView(titleColumn, new FrameLayout.LayoutParams(-1, -2, 8388611));
        Button settingsButton = new Button(this);
        ButtonStyles.style(settingsButton, false);
        settingsButton.setBackground(null);
        Drawable settingsIcon = new IconDrawable(-15256501, "settings");
        settingsIcon.setBounds(0, 0, dp(24), dp(24));
        settingsButton.setCompoundDrawablesRelative(settingsIcon, null, null, null);
        settingsButton.setPadding(dp(12), 0, dp(12), 0);
        settingsButton.setContentDescription(getString(R.string.semaru_settings));
        settingsButton.setOnClickListener(new MainClickListener(this, 8));
        int settingsWidth = dp(48);
        int settingsHeight = dp(48);
        header.addView(settingsButton, new FrameLayout.LayoutParams(settingsWidth, settingsHeight, 8388661));
        headerView = header;
        root.addView(header, topMarginParams(0));
        TextView subtitle = new TextView(this);
        subtitle.setText(getString(R.string.app_subtitle));
        subtitle.setTextSize(18.0F);
        subtitle.setGravity(17);
        subtitle.setPadding(0, dp(6), 0, dp(20));
        subtitleText = subtitle;
        root.addView(subtitle, topMarginParams(0));
        // The status line first reads "checking binding". checkBinding at the end of onCreate sets
        // the same text before queuing the check.
        TextView status = new TextView(this);
        status.setText(getString(R.string.checking_binding));
        status.setTextSize(16.0F);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        status.setTypeface(typeface);
        status.setGravity(17);
        status.setPadding(dp(12), dp(12), dp(12), dp(18));
        statusText = status;
        root.addView(status, topMarginParams(0));
        LinearLayout enrollment = new LinearLayout(this);
        enrollment.setOrientation(1);
        String activationTitle = getString(R.string.semaru_activation_title);
        TextView activationTitleView = new TextView(this);
        activationTitleView.setText(activationTitle);
        activationTitleView.setTextSize(20.0F);
        activationTitleView.setTypeface(typeface);
        activationTitleView.setGravity(8388611);
        activationTitleView.setPadding(0, dp(8), 0, dp(8));
        enrollment.addView(activationTitleView, topMarginParams(0));
        TextView instructions = new TextView(this);
        instructions.setText(getString(R.string.semaru_activation_instructions));
        instructions.setTextSize(15.0F);
        instructions.setPadding(0, 0, 0, dp(12));
        enrollment.addView(instructions, topMarginParams(0));
        EditText codeInput = new EditText(this);
        codeInput.setHint(getString(R.string.semaru_activation_token));
        codeInput.setSingleLine(true);
        codeInput.setInputType(145);
        codeInput.setTextDirection(3);
        // The pairing code is limited to 128 characters and its state saving is off, so the code
        // is not restored after the activity is recreated.
        codeInput.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(128)});
        codeInput.setSaveEnabled(false);
        codeInput.setImportantForAutofill(2);
        this.pairingCodeInput = codeInput;
        enrollment.addView(codeInput, topMarginParams(0));
        EditText nameInput = new EditText(this);
        nameInput.setHint(getString(R.string.device_name_hint));
        nameInput.setSingleLine(true);
        nameInput.setInputType(16385);
        nameInput.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(100)});
        this.deviceNameInput = nameInput;
        nameInput.setVisibility(View.GONE);
        Button activateButton = new Button(this);
        ButtonStyles.style(activateButton, true);
        activateButton.setMinHeight(dp(56));
        activateButton.setText(getString(R.string.activate_access));
        activateButton.setOnClickListener(new MainClickListener(this, 1));
        enrollButton = activateButton;
        enrollment.addView(activateButton, topMarginParams(dp(14)));
        Button buyButton = new Button(this);
        buyButton.setText(R.string.purchase_nav_buy);
        ButtonStyles.style(buyButton, false);
        buyButton.setMinHeight(dp(52));
        buyButton.setOnClickListener(new MainClickListener(this, 2));
        purchaseButton = buyButton;
        enrollment.addView(buyButton, topMarginParams(dp(10)));
        this.enrollmentPanel = enrollment;
        root.addView(enrollment, topMarginParams(0));
        // The access panel shares the executor and receives its callbacks as numbered tasks and
        // dimension resolvers bound to this activity. Its root is placed directly below the
        // enrollment section.
        root.addView((accessController = new AccessPanel(this, executor, new MainActivityTask(this, 2),
                new MainActivityTask(this, 12), new DimenResolver(this, 4), new MainActivityTask(this, 15),
                new DimenResolver(this, 5), new MainActivityTask(this, 17), new DimenResolver(this, 6))).root,
                topMarginParams(0));
        // The three home modes map to tasks 27, 28 and 29 on this activity. HomeMenu receives the
        // map along with whether the app language supports live conversation and the pair label
        // for the first available partner.
        ValuePair[] modes = new ValuePair[3];
        MainActivityTask conversationCommand = new MainActivityTask(this, 27);
        QuickAction conversationAction = QuickAction.TRANSLATE_CONVERSATION;
        modes[0] = new ValuePair(conversationAction, conversationCommand);
        MainActivityTask photoCommand = new MainActivityTask(this, 28);
        QuickAction photoAction = QuickAction.TRANSLATE_PHOTO;
        modes[1] = new ValuePair(photoAction, photoCommand);
        MainActivityTask questionCommand = new MainActivityTask(this, 29);
        QuickAction questionAction = QuickAction.GENERAL_QUESTION;
        modes[2] = new ValuePair(questionAction, questionCommand);
        Map modeActions = SemaruUtils.mapOf(modes);
        boolean selectable = currentLanguage().liveSupported;
        String pair = pairLabel((TranslatorTargetLanguage) ListUtils.first(availableLanguages()));
        homeMenu = new HomeMenu(this, modeActions, selectable, pair, new ActivityCommand(this, 0), new ActivityCommand(this, 1),
                new ActivityCommand(this, 2), new ActivityCommand(this, 3));
        LinearLayout modesLayout = new LinearLayout(this);
        modesLayout.setOrientation(1);
        HomeMenu menu = homeMenu;
        if (menu == null) {
            Checks.fail("homeMenu");
            throw null;
        }
        modesLayout.addView(menu, new LinearLayout.LayoutParams(-1, -1));
        modePanel = modesLayout;
        root.addView(modesLayout, topMarginParams(0));
        LinearLayout translator = new LinearLayout(this);
        translator.setOrientation(1);
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setGravity(16);
        Button backButton = new Button(this);
        backButton.setText(getString(R.string.back));
        ButtonStyles.style(backButton, false);
        backButton.setOnClickListener(new MainClickListener(this, 4));
        int backHeight = dp(48);
        toolbar.addView(backButton, new LinearLayout.LayoutParams(0, backHeight, 1.0F));
        Button audioButton = new Button(this);
        audioButton.setText(getString(R.string.audio_output));
        ButtonStyles.style(audioButton, false);
        audioButton.setTextSize(13.0F);
        audioButton.setOnClickListener(new MainClickListener(this, 5));
        int audioHeight = dp(48);
        ViewGroup.MarginLayoutParams audioParams = new LinearLayout.LayoutParams(0, audioHeight, 1.0F);
        audioParams.setMarginStart(dp(8));
        toolbar.addView(audioButton, audioParams);
        translator.addView(toolbar);
        TextView direction = new TextView(this);
        direction.setText(pairLabel((TranslatorTargetLanguage) ListUtils.first(availableLanguages())));
        direction.setTextSize(17.0F);
        direction.setTextColor(-15256501);
        direction.setGravity(17);
        direction.setMaxLines(2);
        direction.setIncludeFontPadding(false);
        directionText = direction;
        translator.addView(direction, topMarginParams(dp(6)));
        List languages = availableLanguages();
        Spinner languagePicker = new Spinner(this);
        languagePicker.setContentDescription(getString(R.string.partner_language));
        int capacity = CollectionCapacity.sizeOrDefault(languages);
        ArrayList labels = new ArrayList<>(capacity);
        Iterator iterator = languages.iterator();
        while (iterator.hasNext()) {
            labels.add(languageLabel((TranslatorTargetLanguage) iterator.next()));
        }
        // The label list and the selection listener are built from the same languages list. A
        // spinner position therefore indexes the same language in both.
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languagePicker.setAdapter(adapter);
        languagePicker.setOnItemSelectedListener(new SpinnerSelectionListener(this, languages));
        languageSpinner = languagePicker;
        int pickerHeight = dp(48);
        translator.addView(languagePicker, new LinearLayout.LayoutParams(-1, pickerHeight));
        Spinner routePicker = new Spinner(this);
        AudioRoute[] routes = AudioRoute.values();
        int length = routes.length;
        ArrayList routeLabels = new ArrayList<>(length);
        for (AudioRoute route : routes) {
            routeLabels.add(audioRouteLabel(route));
        }
        routePicker.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, routeLabels));
        // Position 1 is the speaker label in audioRouteLabel's ordinal order, so conversations use
        // the speaker until the user picks another route.
        routePicker.setSelection(1);
        audioOutputSpinner = routePicker;
        TextView hint = new TextView(this);
        hint.setTextSize(13.0F);
        hint.setTextColor(-12033158);
        hint.setIncludeFontPadding(false);
        hintText = hint;
        translator.addView(hint);
        VoiceMeter meter = voiceMeter = new VoiceMeter(this);
        int meterHeight = dp(4);
        LinearLayout.LayoutParams meterParams = new LinearLayout.LayoutParams(-1, meterHeight);
        meterParams.topMargin = dp(5);
        meterParams.bottomMargin = dp(8);
        translator.addView(meter, meterParams);
        LinearLayout transcripts = new LinearLayout(this);
        transcripts.setOrientation(1);
        String speechPlaceholder = getString(R.string.speech_placeholder);
        TextView speechView = createTranscriptView(speechPlaceholder);
        speechView.setTextColor(-15256501);
        inputTranscriptText = speechView;
        String translationPlaceholder = getString(R.string.translation_placeholder);
        TextView translationView = createTranscriptView(translationPlaceholder);
        translationView.setTextColor(-15256501);
        outputTranscriptText = translationView;
        TextView inputText = inputTranscriptText;
        if (inputText == null) {
            Checks.fail("inputTranscriptText");
            throw null;
        }
        inputTranscriptPane = createTranscriptPane(inputText);
        TextView outputText = outputTranscriptText;
        if (outputText == null) {
            Checks.fail("outputTranscriptText");
            throw null;
        }
        outputTranscriptPane = createTranscriptPane(outputText);
        Integer speechTitle = R.string.speech_title;
        PaneState inputPane = inputTranscriptPane;
        if (inputPane == null) {
            Checks.fail("inputTranscriptPane");
            throw null;
        }
        ValuePair speechPair = new ValuePair(speechTitle, inputPane);
        Integer translationTitle = R.string.translation_title;
        PaneState outputPane = outputTranscriptPane;
        if (outputPane == null) {
            Checks.fail("outputTranscriptPane");
            throw null;
        }
        // Each of the two panes gets a small title and a white rounded frame. Entries pair a title
        // resource with a pane, so adding a third transcript only needs another pair.
        for (ValuePair entry : (List<ValuePair>) ArrayAsList.asList(
                new ValuePair[]{speechPair, new ValuePair(translationTitle, outputPane)})) {
            int titleRes = ((Number) entry.first).intValue();
            PaneState pane = (PaneState) entry.second;
            TextView paneTitle = new TextView(this);
            paneTitle.setText(titleRes);
            paneTitle.setTextSize(12.0F);
            paneTitle.setTextColor(-12033158);
            paneTitle.setIncludeFontPadding(false);
            transcripts.addView(paneTitle);
            View frame = pane.frame;
            GradientDrawable background = new GradientDrawable();
            background.setColor(-1);
            background.setCornerRadius(getResources().getDisplayMetrics().density * 16.0F);
            // The stroke is one dp truncated to pixels, with a minimum of 1. At density 0.75 the
            // truncated 0 is raised to 1 so the border stays visible.
            int strokeWidth = (int) getResources().getDisplayMetrics().density;
            if (strokeWidth < 1) {
                strokeWidth = 1;
            }
            background.setStroke(strokeWidth, -2300180);
            frame.setBackground(background);
            // This replaces the 150 dp height set by createTranscriptPane. The scroll view now
            // fills its frame, and the frames split the transcripts area by weight.
            pane.scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
            LinearLayout paneFrame = pane.frame;
            LinearLayout.LayoutParams paneParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
            paneParams.topMargin = dp(4);
            paneParams.bottomMargin = dp(6);
            transcripts.addView(paneFrame, paneParams);
        }
        translator.addView(transcripts, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        Button startButton = new Button(this);
        startButton.setText(getString(R.string.start_conversation));
        ButtonStyles.style(startButton, true);
        startButton.setTextSize(20.0F);
        Drawable micIcon = new IconDrawable(-1, "mic");
        micIcon.setBounds(0, 0, dp(28), dp(28));
        startButton.setCompoundDrawablesRelative(micIcon, null, null, null);
        startButton.setCompoundDrawablePadding(dp(12));
        startButton.setPadding(dp(20), 0, dp(20), 0);
        startButton.setOnClickListener(new MainClickListener(this, 6));
        startStopButton = startButton;
        int startHeight = dp(64);
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(-1, startHeight);
        startParams.topMargin = dp(4);
        translator.addView(startButton, startParams);
        Button reportButton = new Button(this);
        reportButton.setText(R.string.support_report);
        reportButton.setOnClickListener(new MainClickListener(this, 7));
        int reportHeight = dp(40);
        translator.addView(reportButton, new LinearLayout.LayoutParams(-1, reportHeight));
        ViewGroup shortcuts = new LinearLayout(this);
        ValuePair[] shortcutEntries = new ValuePair[2];
        Integer photoTitle = R.string.semaru_card_photo;
        MainActivityTask photoShortcut = new MainActivityTask(this, 25);
        shortcutEntries[0] = new ValuePair(photoTitle, photoShortcut);
        Integer askTitle = R.string.semaru_home_ask;
        MainActivityTask askShortcut = new MainActivityTask(this, 26);
        shortcutEntries[1] = new ValuePair(askTitle, askShortcut);
        // The photo and ask shortcuts run tasks 25 and 26 through ClickListenerAdapter. Each gets
        // an equal weighted share of the row with 4 dp side margins.
        for (ValuePair entry : (List<ValuePair>) ArrayAsList.asList(shortcutEntries)) {
            int titleRes = ((Number) entry.first).intValue();
            Action action = (Action) entry.second;
            Button shortcutButton = new Button(this);
            shortcutButton.setText(titleRes);
            ButtonStyles.style(shortcutButton, false);
            shortcutButton.setOnClickListener(new ClickListenerAdapter(2, action));
            int shortcutHeight = dp(48);
            ViewGroup.MarginLayoutParams shortcutParams = new LinearLayout.LayoutParams(0, shortcutHeight, 1.0F);
            shortcutParams.setMarginStart(dp(4));
            shortcutParams.setMarginEnd(dp(4));
            shortcuts.addView(shortcutButton, shortcutParams);
        }
        translator.addView(shortcuts, topMarginParams(dp(8)));
        translatorPanel = translator;
        root.addView(translator, topMarginParams(0));
        // The photo, document and assistant panels are built now, share the executor and receive
        // their callbacks as numbered tasks. Their roots are added at the end of the main column.
        root.addView((photoController = new PhotoTranslationPanel(this, executor, new MainActivityTask(this, 18),
                new MainActivityTask(this, 19), new MainActivityTask(this, 16), new MainActivityTask(this, 20),
                new MainActivityTask(this, 21), new MainActivityTask(this, 24), new DimenResolver(this, 7))).rootLayout,
                topMarginParams(0));
        root.addView((documentCaptureController = new DocumentCapturePanel(this, executor, new ActivityCommand(this, 4),
                new ActivityCommand(this, 5), new ActivityCommand(this, 6), new MainActivityTask(this, 0),
                new MainActivityTask(this, 1), new MainActivityTask(this, 3), new DimenResolver(this, 2),
                new MainActivityTask(this, 4))).rootLayout, topMarginParams(0));
        root.addView((assistantController = new InputPanel(this, executor, new MainActivityTask(this, 5),
                new MainActivityTask(this, 6), new MainActivityTask(this, 7), new MainActivityTask(this, 8),
                new MainActivityTask(this, 9), new MainActivityTask(this, 10), new MainActivityTask(this, 11),
                new DimenResolver(this, 3), new MainActivityTask(this, 13), new MainActivityTask(this, 14))).view,
                topMarginParams(0));
        // Every section is hidden except the header and the status line, which keeps showing the
        // binding check until a result arrives.
        View enrollmentView = this.enrollmentPanel;
        if (enrollmentView == null) {
            Checks.fail("enrollmentPanel");
            throw null;
        }
        enrollmentView.setVisibility(View.GONE);
        AccessPanel panel = accessController;
        if (panel == null) {
            Checks.fail("accessController");
            throw null;
        }
        panel.root.setVisibility(View.GONE);
        AccessPanel panel1 = accessController;
        if (panel1 == null) {
            Checks.fail("accessController");
            throw null;
        }
        panel1.summaryView.setVisibility(View.GONE);
        View modesView = modePanel;
        if (modesView == null) {
            Checks.fail("modePanel");
            throw null;
        }
        modesView.setVisibility(View.GONE);
        View translatorView = translatorPanel;
        if (translatorView == null) {
            Checks.fail("translatorPanel");
            throw null;
        }
        translatorView.setVisibility(View.GONE);
        PhotoTranslationPanel photo = photoController;
        if (photo == null) {
            Checks.fail("photoController");
            throw null;
        }
        photo.rootLayout.setVisibility(View.GONE);
        setContentView(scroll);
        // A global layout listener is attached to the scroll view and insets are requested after
        // the content view is set.
        scroll.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAdjuster(this));
        scroll.requestApplyInsets();
        View periodView = periodText;
        if (periodView == null) {
            Checks.fail("periodText");
            throw null;
        }
        // The period ticker starts and the binding check is queued last, after every view exists,
        // because both touch views built above.
        periodView.post(periodTicker);
        checkBinding(false);
    }

    /**
     * Tears down in a fixed order. destroyed is set first so postToUi stops scheduling, and
     * sessionId is bumped before the session is closed. Each panel then releases its resources,
     * pending codes are cleared and temporary photo files are deleted. The executor is shut down
     * just before the superclass call.
     */
    @Override
    public final void onDestroy() {
        destroyed = true;
        LocationFinder finder = geoController;
        if (finder != null) {
            finder.reset();
        }
        geoController = null;
        View periodView = periodText;
        if (periodView != null) {
            periodView.removeCallbacks(periodTicker);
        }
        sessionId += 1L;
        TranslatorSession current = this.session;
        if (current != null) {
            current.close();
        }
        this.session = null;
        EditText codeInput = this.pairingCodeInput;
        if (codeInput != null) {
            // The typed pairing code is wiped from both the enrollment field and the access
            // panel's field, so neither keeps it after destroy.
            codeInput.getText().clear();
        }
        PhotoTranslationPanel photo = photoController;
        if (photo != null) {
            photo.requestId += 1L;
            photo.awaitingCamera = false;
            photo.releaseCamera();
            File photoFile = photo.tempFile;
            if (photoFile != null) {
                photoFile.delete();
            }
            photo.tempFile = null;
        }
        DocumentCapturePanel capture = documentCaptureController;
        if (capture != null) {
            capture.reset();
            capture.state.release();
        }
        InputPanel assistant = assistantController;
        if (assistant != null) {
            assistant.reset();
            assistant.destroyed = true;
            assistant.backCallback.release();
            File file = assistant.photoFile;
            if (file != null) {
                file.delete();
            }
            assistant.photoFile = null;
        }
        AccessPanel panel = accessController;
        if (panel != null) {
            panel.paused = true;
            panel.generation += 1L;
            panel.pending = false;
            panel.codeInput.getText().clear();
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Request code 1002 handles the camera answer for the photo panel, but only while that panel
     * is visible and waiting. Code 1001 handles the microphone answer for a pending conversation.
     * Any other code is ignored here.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002) {
            // The permission counts as granted only when the array is non-empty and its first
            // result is 0, the granted value. An empty array from a cancelled request counts as
            // denied.
            int granted = grantResults.length == 0 || grantResults[0] != 0 ? 0 : 1;
            PhotoTranslationPanel photo = photoController;
            if (photo != null && photo.awaitingCamera && photo.rootLayout.getVisibility() == View.VISIBLE) {
                if (granted != 0) {
                    photo.showCamera();
                    return;
                }
                photo.awaitingCamera = false;
                photo.showSource(photo.activity.getString(R.string.camera_required));
                return;
            }
        } else if (requestCode == 1001) {
            // The pending language is taken and cleared before the check, so one permission answer
            // starts at most one session. A denial, or a missing language after stopSession, shows
            // the microphone message instead.
            TranslatorTargetLanguage pending = pendingLanguage;
            pendingLanguage = null;
            if (grantResults.length == 0 || grantResults[0] != 0 || pending == null) {
                TextView status = this.statusText;
                if (status == null) {
                    Checks.fail("statusText");
                    throw null;
                }
                status.setText(getString(R.string.microphone_required));
                return;
            }
            startSession(pending);
            return;
        }
    }

    /**
     * Leaving the screen closes any geo and assistant dialogs. An assistant with its camera open
     * is moved to a new generation and re-rendered as idle. Any conversation is stopped, so none
     * keeps running in the background.
     */
    @Override
    public final void onStop() {
        super.onStop();
        LocationFinder finder = geoController;
        if (finder != null) {
            finder.reset();
        }
        InputPanel assistant = assistantController;
        if (assistant != null) {
            DialogHelper holder = assistant.dialogHolder;
            Dialog dialog = (AlertDialog) holder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            holder.dialog = null;
            if (assistant.active && assistant.cameraOpen) {
                assistant.generation += 1L;
                assistant.busy = false;
                assistant.render(assistant.currentState());
            }
        }
        if (session == null && !connecting) {
            return;
        }
        stopSession(getString(R.string.session_stopped));
    }

    /**
     * A pane counts as at the bottom within an 8 dp tolerance, and an empty pane counts as at the
     * bottom. Example at density 1: child bottom 1000, scrollY 700 and height 290 leave a gap of
     * 10 > 8, so false. At density 2 the tolerance is 16, so true.
     */
    public final boolean isAtBottom(PaneState pane) {
        ScrollView scroll = pane.scrollView;
        View childAt = scroll.getChildAt(0);
        if (childAt != null) {
            int bottom = childAt.getBottom();
            int height = scroll.getHeight();
            if (bottom - (scroll.getScrollY() + height) > dp(8)) {
                return false;
            }
        }
        return true;
    }

    /**
     * When the app language is the default, other languages are shown as "native / name", or just
     * the native name when both are equal. In every other case, and for the default language
     * itself, only the name is shown.
     */
    public final String languageLabel(TranslatorTargetLanguage language) {
        String currentCode = currentLanguage().code;
        TranslatorTargetLanguage fallback = LanguageCatalog.defaultLanguage;
        if (currentCode.equals(fallback.code) && !language.code.equals(fallback.code)) {
            String displayName = language.name;
            String nativeName = language.nativeName;
            if (displayName.equals(nativeName)) {
                return nativeName;
            }
            return StringMatch.concat(nativeName, " / ", displayName);
        }
        return language.name;
    }

    /**
     * Formats the direction line from the app language's label and the partner's label, both via
     * languageLabel.
     */
    public final String pairLabel(TranslatorTargetLanguage partner) {
        return getString(R.string.language_pair, languageLabel(currentLanguage()), languageLabel(partner));
    }

    /**
     * Shows the checking text, then queues a ModelLoadTask on the shared executor. The force flag
     * is passed to the task unchanged.
     */
    public final void checkBinding(boolean force) {
        TextView status = this.statusText;
        if (status == null) {
            Checks.fail("statusText");
            throw null;
        }
        status.setText(getString(R.string.checking_binding));
        ModelLoadTask task = new ModelLoadTask(this, force);
        executor.execute(task);
    }

    /**
     * Opens the purchase screen, with the renewal flag sent as the "renewal" extra. Nothing
     * happens while the enroll button is disabled, or while the access panel is pending with
     * viewState 3. Otherwise sessions and panels are stopped first and cached camera files are
     * deleted before launching.
     */
    public final void startPurchase(boolean renewal) {
        View enroll = this.enrollButton;
        if (enroll == null) {
            Checks.fail("enrollButton");
            throw null;
        }
        if (enroll.isEnabled()) {
            AccessPanel panel = accessController;
            if (panel == null) {
                Checks.fail("accessController");
                throw null;
            }
            if (!panel.pending || panel.viewState != 3) {
                if (session != null || connecting) {
                    stopSession(getString(R.string.session_stopped));
                }
                PhotoTranslationPanel photo = photoController;
                if (photo != null) {
                    photo.reset();
                }
                InputPanel assistant = assistantController;
                if (assistant != null) {
                    assistant.reset();
                }
                DocumentCapturePanel capture = documentCaptureController;
                if (capture != null) {
                    capture.reset();
                }
                LocationFinder finder = geoController;
                if (finder != null) {
                    finder.reset();
                }
                // The cleanup matches regular jpg files with a photo, document or assistant
                // prefix. Example: "semaru-assistant-7.jpg" is removed, "notes.txt" is kept.
                File[] cachedFiles = getCacheDir().listFiles();
                if (cachedFiles != null) {
                    ArrayList staleFiles = new ArrayList<>();
                    int index = 0;
                    for (File file : cachedFiles) {
                        if (file.isFile()) {
                            String name = file.getName();
                            if (!StringPrefixes.startsWith(name, "semaru-photo-", false)) {
                                String documentName = file.getName();
                                if (!StringPrefixes.startsWith(documentName, "semaru-document-", false)) {
                                    String assistantName = file.getName();
                                    if (!StringPrefixes.startsWith(assistantName, "semaru-assistant-", false)) {
                                        continue;
                                    }
                                }
                            }
                            if (FileExtensions.extensionOf(file).equals("jpg")) {
                                staleFiles.add(file);
                            }
                        }
                    }
                    int size = staleFiles.size();
                    while (index < size) {
                        Object stale = staleFiles.get(index);
                        index++;
                        ((File) stale).delete();
                    }
                }
                ActivityResultLauncher launcher = purchaseLauncher;
                Intent intent = new Intent(this, PurchaseActivity.class).putExtra("renewal", renewal);
                launcher.launch(intent);
                return;
            }
        }
    }

    /**
     * Shows the home mode menu. It needs an account, or activation is shown instead. Without
     * active access it only starts an async access check on the panel and leaves the current
     * screen as it is. With access it refreshes the period line and quotas, then shows the menu.
     */
    public final void showModePanel() {
        InputPanel assistant = assistantController;
        if (assistant != null) {
            assistant.reset();
        }
        DocumentCapturePanel capture = documentCaptureController;
        if (capture != null) {
            capture.reset();
        }
        ApiClient client = this.account;
        if (client == null) {
            showActivation();
            return;
        }
        AccessPanel panel = accessController;
        if (panel == null) {
            Checks.fail("accessController");
            throw null;
        }
        boolean hasAccess = panel.hasActiveAccess();
        AccessPanel panel1 = accessController;
        if (!hasAccess) {
            if (panel1 == null) {
                Checks.fail("accessController");
                throw null;
            }
            panel1.checkAccessAsync(client);
            return;
        }
        if (panel1 == null) {
            Checks.fail("accessController");
            throw null;
        }
        panel1.root.setVisibility(View.GONE);
        AccessPanel panel2 = accessController;
        if (panel2 == null) {
            Checks.fail("accessController");
            throw null;
        }
        panel2.summaryView.setVisibility(View.GONE);
        updatePeriodText();
        HomeMenu menu = homeMenu;
        if (menu == null) {
            Checks.fail("homeMenu");
            throw null;
        }
        AccessPanel panel3 = accessController;
        if (panel3 == null) {
            Checks.fail("accessController");
            throw null;
        }
        AccessStatusSnapshot status = panel3.accessInfo;
        // Without a snapshot the menu gets exactly three QuotaInfo entries with both values null,
        // one slot per home mode.
        List quotas;
        // buildMatchers is used whenever a snapshot exists, even if it holds no quota entries.
        if (status != null) {
            quotas = MiscUtils.buildMatchers(status);
        } else {
            ArrayList placeholders = new ArrayList<>(3);
            quotas = placeholders;
            for (int index = 0; index < 3; index++) {
                placeholders.add(new QuotaInfo(null, null));
            }
        }
        menu.setQuotas(quotas);
        PhotoTranslationPanel photo = photoController;
        if (photo != null) {
            photo.reset();
        }
        applyHeaderPadding();
        View header = headerView;
        if (header == null) {
            Checks.fail("headerView");
            throw null;
        }
        header.setVisibility(View.VISIBLE);
        View enrollment = this.enrollmentPanel;
        if (enrollment == null) {
            Checks.fail("enrollmentPanel");
            throw null;
        }
        enrollment.setVisibility(View.GONE);
        View translator = translatorPanel;
        if (translator == null) {
            Checks.fail("translatorPanel");
            throw null;
        }
        translator.setVisibility(View.GONE);
        View modes = modePanel;
        if (modes == null) {
            Checks.fail("modePanel");
            throw null;
        }
        modes.setVisibility(View.VISIBLE);
        View subtitle = subtitleText;
        if (subtitle == null) {
            Checks.fail("subtitleText");
            throw null;
        }
        subtitle.setVisibility(View.GONE);
        View statusView = this.statusText;
        if (statusView == null) {
            Checks.fail("statusText");
            throw null;
        }
        statusView.setVisibility(View.GONE);
        LinearLayout layout = rootLayout;
        if (layout == null) {
            Checks.fail("rootLayout");
            throw null;
        }
        // The main column's gravity is set differently here than on the activation and assistant
        // screens.
        layout.setGravity(49);
        ScrollView scroll = mainScroll;
        if (scroll == null) {
            Checks.fail("mainScroll");
            throw null;
        }
        scroll.scrollTo(0, 0);
    }

    /**
     * Despite its name this never shows the enrollment section; it hides it. With active access it
     * shows the mode panel and re-checks access in the background. Without access it hides every
     * section except the header and starts an access check through the panel. Missing accounts go
     * to activation.
     */
    public final void showEnrollment() {
        PhotoTranslationPanel photo = photoController;
        if (photo != null) {
            photo.reset();
        }
        InputPanel assistant = assistantController;
        if (assistant != null) {
            assistant.reset();
        }
        DocumentCapturePanel capture = documentCaptureController;
        if (capture != null) {
            capture.reset();
        }
        ApiClient client = this.account;
        if (client == null) {
            showActivation();
            return;
        }
        AccessPanel panel = accessController;
        if (panel == null) {
            Checks.fail("accessController");
            throw null;
        }
        if (panel.hasActiveAccess()) {
            showModePanel();
            AccessPanel panel1 = accessController;
            if (panel1 == null) {
                Checks.fail("accessController");
                throw null;
            }
            panel1.checkAccessAsync(client);
            return;
        }
        LinearLayout layout = rootLayout;
        if (layout == null) {
            Checks.fail("rootLayout");
            throw null;
        }
        layout.setGravity(1);
        applyHeaderPadding();
        View header = headerView;
        if (header == null) {
            Checks.fail("headerView");
            throw null;
        }
        header.setVisibility(View.VISIBLE);
        View enrollment = this.enrollmentPanel;
        if (enrollment == null) {
            Checks.fail("enrollmentPanel");
            throw null;
        }
        enrollment.setVisibility(View.GONE);
        View modes = modePanel;
        if (modes == null) {
            Checks.fail("modePanel");
            throw null;
        }
        modes.setVisibility(View.GONE);
        View translator = translatorPanel;
        if (translator == null) {
            Checks.fail("translatorPanel");
            throw null;
        }
        translator.setVisibility(View.GONE);
        View subtitle = subtitleText;
        if (subtitle == null) {
            Checks.fail("subtitleText");
            throw null;
        }
        subtitle.setVisibility(View.GONE);
        View status = this.statusText;
        if (status == null) {
            Checks.fail("statusText");
            throw null;
        }
        status.setVisibility(View.GONE);
        AccessPanel panel1 = accessController;
        if (panel1 == null) {
            Checks.fail("accessController");
            throw null;
        }
        panel1.summaryView.setVisibility(View.GONE);
        AccessPanel panel2 = accessController;
        if (panel2 == null) {
            Checks.fail("accessController");
            throw null;
        }
        panel2.checkAccessAsync(client);
        ScrollView scroll = mainScroll;
        if (scroll == null) {
            Checks.fail("mainScroll");
            throw null;
        }
        scroll.scrollTo(0, 0);
    }

    /**
     * Skips work once destroyed is set, otherwise wraps the action in a UiTask and runs it on the
     * UI thread. The check happens on the calling thread before scheduling.
     */
    public final void postToUi(Action action) {
        if (destroyed) {
            return;
        }
        runOnUiThread(new UiTask(19, this, action));
    }

    /**
     * Resets only the header's top padding to dp(0), which is always 0, and keeps the current
     * left, right and bottom padding.
     */
    public final void applyHeaderPadding() {
        View header = headerView;
        if (header == null) {
            Checks.fail("headerView");
            throw null;
        }
        int paddingLeft = header.getPaddingLeft();
        int top = dp(0);
        View header1 = headerView;
        if (header1 == null) {
            Checks.fail("headerView");
            throw null;
        }
        int paddingRight = header1.getPaddingRight();
        View header2 = headerView;
        if (header2 == null) {
            Checks.fail("headerView");
            throw null;
        }
        header.setPadding(paddingLeft, top, paddingRight, header2.getPaddingBottom());
    }

    /**
     * Opens the assistant for one document type. It resets the document panel and requires an
     * account and active access, falling back to activation or showEnrollment. Any conversation is
     * stopped and the other sections hidden. The assistant panel is configured only when it has
     * not been destroyed, and the column is scrolled to the top either way.
     */
    public final void showAssistant(Document document) {
        DocumentCapturePanel capture = documentCaptureController;
        if (capture != null) {
            capture.reset();
        }
        if (account == null) {
            showActivation();
            return;
        }
        AccessPanel panel = accessController;
        if (panel == null) {
            Checks.fail("accessController");
            throw null;
        }
        if (!panel.hasActiveAccess()) {
            showEnrollment();
            return;
        }
        if (session != null || connecting) {
            stopSession(getString(R.string.session_stopped));
        }
        PhotoTranslationPanel photo = photoController;
        if (photo != null) {
            photo.reset();
        }
        AccessPanel panel1 = accessController;
        if (panel1 == null) {
            Checks.fail("accessController");
            throw null;
        }
        View accessView = panel1.root;
        accessView.setVisibility(View.GONE);
        AccessPanel panel2 = accessController;
        if (panel2 == null) {
            Checks.fail("accessController");
            throw null;
        }
        panel2.summaryView.setVisibility(View.GONE);
        LinearLayout layout = rootLayout;
        if (layout == null) {
            Checks.fail("rootLayout");
            throw null;
        }
        layout.setGravity(1);
        applyHeaderPadding();
        View header = headerView;
        if (header == null) {
            Checks.fail("headerView");
            throw null;
        }
        header.setVisibility(View.VISIBLE);
        View enrollment = this.enrollmentPanel;
        if (enrollment == null) {
            Checks.fail("enrollmentPanel");
            throw null;
        }
        enrollment.setVisibility(View.GONE);
        View modes = modePanel;
        if (modes == null) {
            Checks.fail("modePanel");
            throw null;
        }
        modes.setVisibility(View.GONE);
        View translator = translatorPanel;
        if (translator == null) {
            Checks.fail("translatorPanel");
            throw null;
        }
        translator.setVisibility(View.GONE);
        View subtitle = subtitleText;
        if (subtitle == null) {
            Checks.fail("subtitleText");
            throw null;
        }
        subtitle.setVisibility(View.GONE);
        View status = this.statusText;
        if (status == null) {
            Checks.fail("statusText");
            throw null;
        }
        status.setVisibility(View.GONE);
        InputPanel assistant = assistantController;
        if (assistant == null) {
            Checks.fail("assistantController");
            throw null;
        }
        if (!assistant.destroyed) {
            assistant.reset();
            assistant.requestType = document;
            assistant.active = true;
            assistant.view.setVisibility(View.VISIBLE);
            assistant.backCallback.setEnabled(true);
            View exampleButton = assistant.exampleButton;
            if (exampleButton == null) {
                Checks.fail("exampleButton");
                throw null;
            }
            // Examples are offered only in debuggable builds with Russian as the app language
            exampleButton.setVisibility((assistant.activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    && ((String) assistant.languageCodeTask.execute()).equals("ru") ? View.VISIBLE : View.GONE);
            TextView titleText = assistant.titleText;
            if (titleText == null) {
                Checks.fail("titleText");
                throw null;
            }
            // The title comes from the single QuickAction whose suggestion is a QuerySuccess for
            // this document. No match throws NoSuchElementException. A second match goes to
            // Preconditions.throwIllegalArgumentMessage, so each document type must map to exactly
            // one action.
            QuickAction[] actions = QuickAction.values();
            QuickAction match = null;
            boolean found = false;
            for (QuickAction action : actions) {
                QueryResult target = unnamed.AppUtils.getSuggestionFor(action);
                if (target instanceof QuerySuccess && ((QuerySuccess) target).document == document) {
                    if (found) {
                        unnamed.Preconditions.throwIllegalArgumentMessage("Array contains more than one matching element.");
                        return;
                    }
                    found = true;
                    match = action;
                }
            }
            if (!found) {
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            titleText.setText(match.labelRes);
            TextView submitButton = assistant.submitButton;
            if (submitButton == null) {
                Checks.fail("submitButton");
                throw null;
            }
            submitButton.setText(R.string.am_send);
            // Documents whose result kind is TEXT_ONLY hide the camera button. The gallery button
            // then copies the camera button's visibility, so both image sources appear or
            // disappear together.
            boolean showCamera = RequestBuilder.resultKindOf(document) != ResultKind.TEXT_ONLY;
            View cameraButton = assistant.cameraButton;
            if (cameraButton == null) {
                Checks.fail("cameraButton");
                throw null;
            }
            cameraButton.setVisibility(showCamera ? View.VISIBLE : View.GONE);
            View galleryButton = assistant.galleryButton;
            if (galleryButton == null) {
                Checks.fail("galleryButton");
                throw null;
            }
            View cameraView = assistant.cameraButton;
            if (cameraView == null) {
                Checks.fail("cameraButton");
                throw null;
            }
            galleryButton.setVisibility(cameraView.getVisibility());
            TextView languageText = assistant.languageText;
            if (languageText == null) {
                Checks.fail("languageText");
                throw null;
            }
            // The language line is refreshed on every entry through the panel's label task, and
            // render is called last so the panel draws its current state with the new settings.
            languageText.setText(assistant.activity.getString(R.string.my_language_value,
                    (String) assistant.languageLabelTask.execute()));
            assistant.render(assistant.currentState());
        }
        ScrollView scroll = mainScroll;
        if (scroll == null) {
            Checks.fail("mainScroll");
            throw null;
        }
        scroll.scrollTo(0, 0);
    }
}
