/*
 * A dialog click handler that builds a JSON report from the note field, the include-content
 * checkbox and an optional request id, clears the note, and passes the UTF-8 bytes, uploader and
 * callback to a BackgroundTask run on the given executor. Any exception, JSONException included,
 * is rethrown unchecked from onClick.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.UUID;
import java.util.concurrent.ExecutorService;

import kotlin.text.Charsets;

import org.json.JSONObject;

public final class ReportSubmitListener implements DialogInterface.OnClickListener {
   public final String surface;
   public final EditText noteInput;
   public final CheckBox includeContentBox;
   public final String content;
   public final ExecutorService executor;
   public final String requestId;
   public final ApiClient uploader;
   public final BaseActivity callback;

   public ReportSubmitListener(String surface, EditText noteInput, CheckBox includeContentBox, String content, ExecutorService executor, String requestId, ApiClient uploader, BaseActivity callback) {
      this.surface = surface;
      this.noteInput = noteInput;
      this.includeContentBox = includeContentBox;
      this.content = content;
      this.executor = executor;
      this.requestId = requestId;
      this.uploader = uploader;
      this.callback = callback;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      try {
         // kind and category are fixed values; only surface comes from the constructor.
         JSONObject report = (new JSONObject()).put("kind", "ai_report").put("surface", this.surface).put("category", "other");
         EditText noteInput = this.noteInput;
         JSONObject withNote = report.put("note", noteInput.getText().toString());
         CheckBox includeContentBox = this.includeContentBox;
         // When the box is checked, the excerpt is the content passed through Strings.truncate
         // with limit 4000; otherwise it is an empty string.
         JSONObject withExcerpt = withNote.put("include_content", includeContentBox.isChecked())
               .put("excerpt", includeContentBox.isChecked() ? Strings.truncate(4000, this.content) : "");
         String requestId = this.requestId;
         if (requestId != null) {
            String normalized = null;
            try {
               normalized = UUID.fromString(requestId).toString();
            } catch (IllegalArgumentException e) {
               // a request id that is not a UUID is left out
            }
            // The id is attached only when its canonical UUID string equals the original, so e.g.
            // an uppercase id or the short form 1-1-1-1-1, which parses to a zero-padded UUID,
            // fails the check and is dropped.
            if (Checks.equal(normalized, requestId)) {
               withExcerpt.put("related_request_id", normalized);
            }
         }

         String json = withExcerpt.toString();
         byte[] body = json.getBytes(Charsets.UTF_8);
         // The note field is cleared before the upload is queued, so from here the note survives
         // only in body.
         noteInput.getText().clear();
         BackgroundTask task = new BackgroundTask(this.uploader, body, this.callback, 8);
         this.executor.execute(task);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
