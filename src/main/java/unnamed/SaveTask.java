/*
 * Runs on a worker thread: one blocking assistant call, then a summary built from the reply, then
 * one Runnable posted to the activity's UI thread. Success and every caught Exception end in the
 * same runOnUiThread call, and each posted task carries jobId together with either the summary or
 * a message resource.
 */
package unnamed;

import com.misania.semaru.R;

// Sends one assistant request off the UI thread, renders the summary of the reply and hands it
// to the assistant screen (TaskRunnable kind 1); a failure shows its message instead.
public final class SaveTask implements Runnable {
    public final InputPanel panel;
    public final long jobId;
    public final ApiClient account;
    public final Document document;
    public final String language;
    public final String notes;
    public final byte[] image;

    public SaveTask(InputPanel panel, long jobId, ApiClient account, Document document, String language, String notes, byte[] image) {
        this.panel = panel;
        this.jobId = jobId;
        this.account = account;
        this.document = document;
        this.language = language;
        this.notes = notes;
        this.image = image;
    }

    @Override
    public void run() {
        Runnable result;
        try {
            // Blocks this thread until the assistant replies or throws; no view is touched until
            // the final post.
            AssistantResponse response = CommonUtils.requestAssistant(panel.activity, account, document, language, notes, image);
            String summary = SemaruUtils.buildDocumentSummary(panel.activity, response);
            result = new TaskRunnable(panel, jobId, summary, response, 1);
        } catch (AssistantException e) {
            // Quota exhaustion needs both HTTP 429 and one of the two quota codes; a 429 with any
            // other code, or a quota code with another status, falls through to the general
            // messages.
            boolean quota = e.statusCode != null && e.statusCode == 429
                    && ("assistant_quota_exceeded".equals(e.code) || "photo_quota_exceeded".equals(e.code));
            // Example: status 500 with code invalid_response shows documents_result_invalid, and
            // status 429 with photo_quota_exceeded shows photo_quota_exhausted.
            int message = quota ? R.string.photo_quota_exhausted
                    : "invalid_response".equals(e.code) ? R.string.documents_result_invalid : R.string.am_failed;
            result = new JobStatusTask(panel, jobId, message);
        } catch (DocumentResultException e) {
            result = new JobStatusTask(panel, jobId, R.string.documents_result_invalid);
        } catch (Exception e) {
            result = new JobStatusTask(panel, jobId, R.string.am_failed);
        }
        panel.activity.runOnUiThread(result);
    }
}
