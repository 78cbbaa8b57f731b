/*
 * Record of one confirmation entry, serialised to a JSONObject by toJson. It has fixed identity
 * fields (id, confirm, status and two long time bounds) and four mutable fields (state and three
 * flags).
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmationRecord {
    public final String id;
    public final String confirm;
    public final String status;
    public final long confirmUntil;
    public final long receiptUntil;
    /**
     * The mutable fields are written into the JSON with whatever values they hold when toJson is
     * called.
     */
    public String state;
    public boolean intent;
    public boolean purged;
    public boolean left;

    public ConfirmationRecord(String id, String confirm, String status, long confirmUntil, long receiptUntil, String state, boolean intent, boolean purged, boolean left) {
        this.id = id;
        this.confirm = confirm;
        this.status = status;
        this.confirmUntil = confirmUntil;
        this.receiptUntil = receiptUntil;
        this.state = state;
        this.intent = intent;
        this.purged = purged;
        this.left = left;
    }

    public final JSONObject toJson() throws JSONException {
        // The "v" key carries format version 1 alongside the nine fields. On Android's JSONObject,
        // putting a null String removes that key, so a null id, confirm, status or state is left
        // out of the output.
        return new JSONObject()
                .put("v", 1)
                .put("id", this.id)
                .put("confirm", this.confirm)
                .put("status", this.status)
                .put("confirmUntil", this.confirmUntil)
                .put("receiptUntil", this.receiptUntil)
                .put("state", this.state)
                .put("intent", this.intent)
                .put("purged", this.purged)
                .put("left", this.left);
    }
}
