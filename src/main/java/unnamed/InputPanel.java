/*
 * Adapts AssistantScreen for MainActivity: it exposes the screen's root layout as view and passes
 * isCurrent, releaseImage and bindResult straight to the inherited methods. currentState and
 * render work as a pair: one reads which state is on screen and the other puts that state back.
 * All view fields they touch are shared through the superclass.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.util.concurrent.ExecutorService;

// MainActivity's assistant screen: the AssistantScreen, with the names the activity and the button
// actions use for some of its parts.
public final class InputPanel extends AssistantScreen {
    public final LinearLayout view;

    public InputPanel(MainActivity activity, ExecutorService executor, MainActivityTask accountTask,
            MainActivityTask languageCodeTask, MainActivityTask languageLabelTask, MainActivityTask enrollmentTask,
            MainActivityTask cameraPermissionTask, MainActivityTask imagePickerTask, MainActivityTask speechTask,
            DimenResolver dimens, MainActivityTask scrollTopTask, MainActivityTask geoMenuTask) {
        super(activity, executor, accountTask, languageCodeTask, languageLabelTask, enrollmentTask,
                cameraPermissionTask, imagePickerTask, speechTask, dimens, scrollTopTask, geoMenuTask);
        // rootLayout is read after super(...) returns, so view holds whatever layout the
        // superclass constructor left there.
        this.view = rootLayout;
    }

    public final boolean isCurrent(long jobId) {
        return isCurrentJob(jobId);
    }

    public final void releaseImage() {
        clearImage();
    }

    public final void bindResult(HttpRequest response, boolean showPerson) {
        handleResponse(response, showPerson);
    }

    /** The state to show again: a result only while one is on screen, else the input. */
    public final PanelState currentState() {
        CharSequence result = resultText.getText();
        // Example: panelState RESULT with empty result text gives INPUT, so an empty result is
        // never restored as a result.
        if (panelState == PanelState.RESULT && result != null && result.length() > 0) {
            return PanelState.RESULT;
        }
        return PanelState.INPUT;
    }

    public final void render(PanelState state) {
        // Anything other than RESULT, including null, only restores the input status message.
        if (state != PanelState.RESULT) {
            showStatus(getStatusMessageRes());
            return;
        }
        // cameraOpen is cleared before releaseCamera, and the input and camera panels are hidden,
        // so a restored result never leaves the camera showing beside it.
        cameraOpen = false;
        releaseCamera();
        panelState = PanelState.RESULT;
        writeRussianIntroText.setVisibility(View.GONE);
        inputPanel.setVisibility(View.GONE);
        cameraPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.am_result_ready);
        updateButtons();
        scrollTopTask.invoke();
    }
}
