/*
 * Builds one document-capture screen as a tree of Android views in code, then hands its back
 * handling to the activity. The constructor adds the back button, title, subtitle, status text and
 * three sub-panels to rootLayout in a fixed order, which is also their top-to-bottom order on
 * screen. Each sub-panel starts visible or hidden: the input panel is visible, while the camera
 * and result panels start hidden. Each button forwards its click to an IndexedAction or
 * ResultAction built around this panel. The methods below build these views and later switch them:
 * showStatus brings back the input panel with its controls disabled, and reset empties the
 * user-entered content and hides the whole screen.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.util.concurrent.ExecutorService;

/**
 * Holds one document-capture screen: rootLayout wraps the input, camera and result panels and
 * starts hidden. The account command is kept as accountCommand; the other passed commands and
 * tasks are not kept.
 */
public final class DocumentCapturePanel {
    public final MainActivity activity;
    public final ExecutorService executor;
    public final SessionState state;
    public final ActivityCommand accountCommand;
    public final DimenResolver dimens;
    public final MainActivityTask scrollTopTask;
    public final LinearLayout rootLayout;
    public final LinearLayout inputPanel;
    public final LinearLayout cameraPanel;
    public final LinearLayout resultPanel;
    public final TextView titleText;
    public final TextView statusText;
    public final TextView resultText;
    public final ImageView imageView;
    public final EditText notesInput;
    public final Button cameraButton;
    public final Button galleryButton;
    public final Button submitButton;

    /**
     * Only accountCommand, dimens and scrollTopTask are kept from the arguments; every other view
     * setting is fixed here, and any size passed through dp.toPixels is read back via
     * Number.intValue before use.
     */
    public DocumentCapturePanel(MainActivity activity, ExecutorService executorService, ActivityCommand accountCommand, ActivityCommand languageNameCommand, ActivityCommand languageLabelCommand, MainActivityTask enrollmentTask, MainActivityTask cameraPermissionTask, MainActivityTask photoPickerTask, DimenResolver dp, MainActivityTask scrollTopTask) {
        super();
        this.activity = activity;
        this.executor = executorService;
        this.accountCommand = accountCommand;
        this.dimens = dp;
        this.scrollTopTask = scrollTopTask;
        // The SessionState starts disabled and is registered with the back dispatcher as the
        // constructor's last step; reset puts it back to disabled.
        this.state = new SessionState(false);

        // createPanel only builds an empty vertical layout centred horizontally; it
        // performs no check. Every panel below comes from it.
        this.rootLayout = createPanel();
        this.rootLayout.setVisibility(View.GONE);

        // The first child gets a top margin of 0, so the back button sits flush with the top of
        // rootLayout.
        Button back = createButton(R.string.back, new IndexedAction(4, this));
        this.rootLayout.addView(back, marginParams(0));

        this.titleText = new TextView(activity);
        this.titleText.setTextSize(23);
        this.titleText.setTypeface(Typeface.DEFAULT_BOLD);
        this.rootLayout.addView(this.titleText, marginParams(((Number) dp.toPixels(12)).intValue()));

        TextView subtitle = new TextView(activity);
        subtitle.setTextSize(16);
        this.rootLayout.addView(subtitle, marginParams(((Number) dp.toPixels(8)).intValue()));

        this.statusText = new TextView(activity);
        this.statusText.setTextSize(17);
        this.rootLayout.addView(this.statusText, marginParams(((Number) dp.toPixels(12)).intValue()));

        this.inputPanel = createPanel();

        // Both photo buttons share the input panel, with the gallery button spaced 8 scaled units
        // below the camera button.
        this.cameraButton = createButton(R.string.take_photo, new IndexedAction(5, this));
        this.galleryButton = createButton(R.string.choose_photo, new IndexedAction(6, this));
        this.inputPanel.addView(this.cameraButton, marginParams(0));
        this.inputPanel.addView(this.galleryButton, marginParams(((Number) dp.toPixels(8)).intValue()));
        
        this.imageView = new ImageView(activity);
        this.imageView.setAdjustViewBounds(true);
        // With adjustViewBounds on, the preview keeps its aspect ratio but never grows past 240
        // scaled units tall; FIT_CENTER scales the whole picture to fit.
        this.imageView.setMaxHeight(((Number) dp.toPixels(240)).intValue());
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.imageView.setContentDescription(activity.getString(R.string.semaru_section_documents));

        // The image stays hidden until code elsewhere shows it; hideImage and showStatus both hide
        // it again.
        this.imageView.setVisibility(View.GONE);
        this.inputPanel.addView(this.imageView, marginParams(((Number) dp.toPixels(12)).intValue()));

        this.notesInput = new EditText(activity);
        this.notesInput.setHint(R.string.documents_notes_hint);
        // The flags are combined with bitwise OR, so the field takes plain text, capitalises
        // sentences and accepts line breaks.
        this.notesInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.notesInput.setGravity(Gravity.TOP | Gravity.START);
        this.notesInput.setMinLines(3);
        this.notesInput.setMaxLines(8);
        this.notesInput.setTextSize(18);
        // The LengthFilter caps the notes at 4000 characters; longer typed or pasted text is cut
        // at that limit.
        this.notesInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
        // With saving off, the field does not restore its text on its own when the activity is
        // recreated, so the notes live only as long as this view.
        this.notesInput.setSaveEnabled(false);

        this.inputPanel.addView(this.notesInput, marginParams(((Number) dp.toPixels(12)).intValue()));

        this.submitButton = createButton(R.string.semaru_action_document_explain, new IndexedAction(7, this));
        this.inputPanel.addView(this.submitButton, marginParams(((Number) dp.toPixels(12)).intValue()));
        this.rootLayout.addView(this.inputPanel, marginParams(((Number) dp.toPixels(12)).intValue()));

        this.cameraPanel = createPanel();
        this.cameraPanel.setVisibility(View.GONE);

        CameraPreviewView cameraPreviewView = new CameraPreviewView(activity);
        // -1 is MATCH_PARENT, so the camera preview spans the full width at a fixed height of 360
        // scaled units.
        this.cameraPanel.addView(cameraPreviewView, new LinearLayout.LayoutParams(-1, ((Number) dp.toPixels(360)).intValue()));

        Button capture = createButton(R.string.take_photo, new IndexedAction(8, this));
        this.cameraPanel.addView(capture, marginParams(((Number) dp.toPixels(8)).intValue()));
        this.rootLayout.addView(this.cameraPanel, marginParams(((Number) dp.toPixels(12)).intValue()));
        
        this.resultPanel = createPanel();
        this.resultPanel.setVisibility(View.GONE);

        this.resultText = new TextView(activity);
        this.resultText.setTextSize(18);
        this.resultText.setTextIsSelectable(true);
        this.resultText.setSaveEnabled(false);
        this.resultPanel.addView(this.resultText, marginParams(0));

        // The four result buttons share ResultAction and differ only by the index 0 to 3 passed
        // with it.
        Button copy = createButton(R.string.copy, new ResultAction(this, 0));
        this.resultPanel.addView(copy, marginParams(((Number) dp.toPixels(16)).intValue()));

        Button report = createButton(R.string.support_report, new ResultAction(this, 1));
        this.resultPanel.addView(report, marginParams(((Number) dp.toPixels(8)).intValue()));

        Button editContext = createButton(R.string.documents_edit_context, new ResultAction(this, 2));
        this.resultPanel.addView(editContext, marginParams(((Number) dp.toPixels(8)).intValue()));

        Button another = createButton(R.string.new_photo, new ResultAction(this, 3));
        this.resultPanel.addView(another, marginParams(((Number) dp.toPixels(8)).intValue()));
        this.rootLayout.addView(this.resultPanel, marginParams(((Number) dp.toPixels(16)).intValue()));

        // Registration comes after every view exists, and it binds the callback to the activity's
        // lifecycle.
        this.activity.getBackDispatcher().addCallback(this.activity, this.state);
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT; topMargin is taken as raw pixels, so callers
     * pass values already run through dimens.toPixels.
     */
    public static LinearLayout.LayoutParams marginParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = topMargin;
        return params;
    }

    /**
     * Each click calls onClick.execute directly on the click thread, once per tap, and nothing
     * blocks repeated taps.
     */
    public final Button createButton(int textResId, Action onClick) {
        Button button = new Button(this.activity);
        button.setText(textResId);
        button.setTextSize(18);
        button.setAllCaps(false);
        button.setMinHeight(((Number) this.dimens.toPixels(56)).intValue());
        button.setOnClickListener(v -> onClick.execute());
        return button;
    }

    /**
     * Setting the drawable to null drops the view's reference to the last picture, as well as
     * hiding the view.
     */
    public final void hideImage() {
        this.imageView.setImageDrawable(null);
        this.imageView.setVisibility(View.GONE);
    }

    public final LinearLayout createPanel() {
        LinearLayout clear = new LinearLayout(this.activity);
        clear.setOrientation(LinearLayout.VERTICAL);
        clear.setGravity(Gravity.CENTER_HORIZONTAL);
        return clear;
    }

    /**
     * Clears the notes, result text and picture and hides the screen; panel visibility and button
     * enabled states are left as they were.
     */
    public final void reset() {
        this.state.setEnabled(false);
        hideImage();
        this.notesInput.getText().clear();
        this.resultText.setText("");
        this.rootLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike hideImage, this hides the picture but keeps its drawable, then disables all four
     * inputs so nothing can be sent while the status message shows.
     */
    public final void showStatus(int messageResId) {
        this.cameraPanel.setVisibility(View.GONE);
        this.resultPanel.setVisibility(View.GONE);
        this.inputPanel.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.GONE);
        this.statusText.setText(messageResId);
        this.cameraButton.setEnabled(false);
        this.galleryButton.setEnabled(false);
        this.notesInput.setEnabled(false);
        this.submitButton.setEnabled(false);
        this.scrollTopTask.execute();
    }
}
