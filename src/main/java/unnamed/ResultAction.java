/*
 * Handles the four buttons under a document explanation, reading the panel's shared SessionState
 * and its result text each time it runs. Every branch is skipped while a request is in flight, and
 * each path returns Unit.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.misania.semaru.R;

// Buttons under a document explanation: 0 copy it, 1 report a problem with it, 2 edit the notes
// and send again, 3 start over with a new photo.
public final class ResultAction implements Action {
    public final DocumentCapturePanel panel;
    public final int kind;

    public ResultAction(DocumentCapturePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SessionState state = panel.state;
        // Taps are ignored while a request is busy, so the result cannot be copied, reported,
        // edited or cleared mid-request.
        if (state.busy) {
            return kotlin.Unit.INSTANCE;
        }
        // The text is read once before the switch; copy and report both use this value.
        String text = panel.resultText.getText().toString();
        switch (kind) {
            case 0: {
                ClipboardManager clipboard = (ClipboardManager) panel.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty result copies nothing and shows no toast, and a missing clipboard
                // service is skipped the same way.
                if (clipboard != null && !text.isEmpty()) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(panel.activity.getString(R.string.semaru_action_document_explain), text));
                    Toast.makeText(panel.activity, R.string.copied, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:
                // The account comes from the panel's accountCommand, and 96 is passed to
                // showSupportDialog unchanged.
                SupportReportDialog.showSupportDialog(panel.activity, panel.executor, (ApiClient) panel.accountCommand.invoke(),
                        "documents", text, 96);
                break;
            case 2:
                IndexedAction.showInput(panel, R.string.documents_notes_hint);
                panel.notesInput.requestFocus();
                break;
            // Any kind other than 0, 1 or 2 takes this start-over path: the image is cleared, the
            // result emptied and the input shown with the image-required hint.
            default:
                IndexedAction.clearImage(panel);
                panel.resultText.setText("");
                IndexedAction.showInput(panel, R.string.am_image_required);
        }
        return kotlin.Unit.INSTANCE;
    }
}
