/*
 * Reads, writes and clears one JSON receipt in a SharedPreferences file. The singleton's monitor
 * keeps load, save and clear from interleaving. loadReceipt turns a missing, unparsable or invalid
 * record into null, which isLocked treats as unlocked. parseReceipt accepts only version 1 with
 * bounded, non-empty strings, a known state and positive deadlines.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

// The stored privacy-deletion receipt (prefs "most-deletion", key "receipt", the record's JSON)
// and what it means for the rest of the app: a confirmed deletion locks the app to the deletion
// screen until the user leaves it for a new activation.
public final class AccessGate {
    public static final AccessGate INSTANCE = new AccessGate();
    private static final String PREFS = "most-deletion";
    private static final String KEY = "receipt";

    private AccessGate() {
    }

    public synchronized ConfirmationRecord loadReceipt(Context context) {
        String text = prefs(context).getString(KEY, null);
        if (text == null) {
            return null;
        }
        try {
            // Both JSON errors and parseReceipt's validation failures map to null, so a corrupt
            // receipt reads as no receipt.
            return parseReceipt(new JSONObject(text));
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    public synchronized void saveReceipt(Context context, ConfirmationRecord record) throws JSONException {
        // commit writes synchronously and reports failure, and that failure is raised as an
        // exception so the caller learns the receipt was not stored.
        if (!prefs(context).edit().putString(KEY, record.toJson().toString()).commit()) {
            throw new IllegalStateException("Failed to store the deletion receipt.");
        }
    }

    // A receipt the server no longer knows (or past receiptUntil) is dropped, so a new request can start.
    public synchronized void clearReceipt(Context context) {
        prefs(context).edit().remove(KEY).commit();
    }

    // A deletion the user confirmed (or whose confirmation may have reached the server) and has not
    // left: the app then only shows the deletion screen.
    public boolean isDeletionRequested(Context context) {
        return isLocked(context);
    }

    public boolean isLocked(Context context) {
        ConfirmationRecord record = loadReceipt(context);
        // Locked needs a valid receipt that has not been left, plus either the intent flag or an
        // active state. For example, intent false with an inactive state stays unlocked.
        return record != null && !record.left && (record.intent || DeletionStates.isActive(record.state));
    }

    public static ConfirmationRecord parseReceipt(JSONObject json) throws JSONException {
        // getInt throws JSONException when v is missing; any value other than 1 is rejected as
        // unsupported.
        if (json.getInt("v") != 1) {
            throw new IllegalArgumentException("Unsupported deletion receipt version.");
        }
        String id = json.getString("id");
        String confirm = json.getString("confirm");
        String status = json.getString("status");
        String state = json.getString("state");
        long confirmUntil = json.getLong("confirmUntil");
        long receiptUntil = json.getLong("receiptUntil");
        // Limits: id 1 to 128 characters, confirm and status 1 to 512, and both deadlines above
        // zero.
        if (id.isEmpty() || id.length() > 128 || confirm.isEmpty() || confirm.length() > 512
                || status.isEmpty() || status.length() > 512 || !DeletionStates.isKnown(state)
                || confirmUntil <= 0L || receiptUntil <= 0L) {
            throw new IllegalArgumentException("Invalid deletion receipt.");
        }
        return new ConfirmationRecord(id, confirm, status, confirmUntil, receiptUntil, state,
                json.getBoolean("intent"), json.getBoolean("purged"), json.getBoolean("left"));
    }

    private static SharedPreferences prefs(Context context) {
        // The application context is used so that every caller context reaches the same
        // preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, 0);
    }
}
