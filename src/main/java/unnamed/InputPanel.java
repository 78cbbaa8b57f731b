package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.util.concurrent.ExecutorService;

// MainActivity's assistant screen: the CameraScreen, with the names its button actions and the
// activity use for the same parts. The actions are MainActivity's commands, in constructor order:
// account (owner), language code (textSupplier), language label, no account (onNoAccount),
// camera permission, photo picker, voice input, result shown (scroll to top) and maps.
public final class InputPanel extends CameraScreen {
    public final MainActivityTask owner;
    public final MainActivityTask textSupplier;
    public final MainActivityTask languageSource;
    public final MainActivityTask onNoAccount;
    public final MainActivityTask permissionRequest;
    public final MainActivityTask photoStarter;
    public final MainActivityTask voiceStarter;
    public final MainActivityTask onResultShown;
    public final MainActivityTask retryAction;
    public final LinearLayout view;
    public final TextView languageText;
    public final BackCallback mediaInput;

    public InputPanel(MainActivity activity, ExecutorService executor, MainActivityTask accountTask,
            MainActivityTask languageCodeTask, MainActivityTask languageLabelTask, MainActivityTask noAccountTask,
            MainActivityTask cameraPermissionTask, MainActivityTask photoPickerTask, MainActivityTask voiceTask,
            DimenResolver dimens, MainActivityTask resultShownTask, MainActivityTask mapsTask) {
        super(activity, executor, accountTask, languageCodeTask, languageLabelTask, noAccountTask,
                cameraPermissionTask, photoPickerTask, voiceTask, dimens, resultShownTask, mapsTask);
        this.owner = accountTask;
        this.textSupplier = languageCodeTask;
        this.languageSource = languageLabelTask;
        this.onNoAccount = noAccountTask;
        this.permissionRequest = cameraPermissionTask;
        this.photoStarter = photoPickerTask;
        this.voiceStarter = voiceTask;
        this.onResultShown = resultShownTask;
        this.retryAction = mapsTask;
        this.view = rootLayout;
        this.languageText = bodyText;
        this.mediaInput = cameraListener;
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
        if (panelState == PanelState.RESULT && result != null && result.length() > 0) {
            return PanelState.RESULT;
        }
        return PanelState.INPUT;
    }

    public final void render(PanelState state) {
        if (state != PanelState.RESULT) {
            showStatus(getStatusMessageRes());
            return;
        }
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
        onResultShown.invoke();
    }
}
