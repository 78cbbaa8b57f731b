/*
 * Builds the report dialog in code. Without an account it only shows an explanatory alert.
 * Otherwise it shows a vertical layout with a note field and an include checkbox, and its send
 * button hands the note, checkbox, content, executor, request id, account and activity to
 * ReportSubmitListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.misania.semaru.R;

import java.util.concurrent.ExecutorService;

// "Report a problem" from the conversation, photo and assistant screens: an optional note and
// whether to include the text on screen, sent as an ai_report support request.
public final class SupportReportDialog {
    private SupportReportDialog() {
    }

    /** defaultsMask is the Kotlin default-argument mask of the callers (no related request id). */
    public static void showSupportDialog(BaseActivity activity, ExecutorService executor, ApiClient account,
            String surface, String content, int defaultsMask) {
        // The mask is ignored, and the request id is passed on as null.
        showSupportDialog(activity, executor, account, surface, content, null);
    }

    public static void showSupportDialog(BaseActivity activity, ExecutorService executor, ApiClient account,
            String surface, String content, String requestId) {
        if (account == null) {
            // Without an account no form is built, and the alert's single OK button has no action.
            new AlertDialog.Builder(activity).setTitle(R.string.support_report)
                    .setMessage(R.string.support_requires_activation).setPositiveButton(R.string.semaru_ok, null).show();
            return;
        }
        // This is 16dp turned into pixels by the screen density. At density 2.0 the sides get 32
        // px, the top 16 px and the bottom none.
        int padding = (int) (16.0F * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding / 2, padding, 0);
        EditText note = new EditText(activity);
        note.setHint(R.string.support_report_note_hint);
        note.setMinLines(2);
        note.setMaxLines(6);
        // State saving is switched off, so the view itself does not restore the note's text when
        // the dialog is recreated.
        note.setSaveEnabled(false);
        layout.addView(note);
        CheckBox include = new CheckBox(activity);
        include.setText(R.string.support_report_include);
        // The checkbox starts unchecked and is disabled when content is null or only whitespace,
        // so empty content can never be picked for inclusion.
        boolean hasContent = content != null && !content.trim().isEmpty();
        include.setChecked(false);
        include.setEnabled(hasContent);
        layout.addView(include);
        new AlertDialog.Builder(activity).setTitle(R.string.support_report).setView(layout)
                .setPositiveButton(R.string.am_send, new ReportSubmitListener(surface, note, include,
                        content == null ? "" : content, executor, requestId, account, activity))
                .setNegativeButton(R.string.semaru_cancel, null).show();
    }
}
