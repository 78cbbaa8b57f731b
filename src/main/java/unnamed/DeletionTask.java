/*
 * Runs one privacy-deletion action ("cancel", "load", "refresh", "leave", "confirm" or "request")
 * against the receipt stored through AccessGate. The receipt is loaded first and published to
 * DeletionManager.pendingReceipt. Each action checks the receipt state, calls the deletion
 * endpoint through CommonUtils.requestPrivacyDeletion where needed, and saves the changed receipt.
 * Failures become a short code in DeletionManager.statusMessage. The finally block runs on every
 * exit, pushing retryAfterMillis forward, clearing the loading flag and posting a refresh.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONObject;

public final class DeletionTask implements Runnable {
    public final Context context;
    public final String action;
    public final boolean force;

    public DeletionTask(Context context, String action, boolean force) {
        this.context = context;
        this.action = action;
        this.force = force;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String action = this.action;
        boolean force = this.force;
        try {
            AccessGate gate = AccessGate.INSTANCE;
            ConfirmationRecord record = gate.loadReceipt(context);
            // The loaded receipt, possibly null, is published before any check, so DeletionManager
            // holds the stored receipt even when the action later throws.
            DeletionManager.pendingReceipt = record;
            switch (action) {
                case "cancel": {
                    if (record == null) {
                        throw new IllegalStateException("No receipt");
                    }
                    // Cancel is allowed only while awaiting confirmation and before a confirm
                    // intent was recorded; once intent is true a confirm request may already have
                    // been sent.
                    if (!record.state.equals("awaiting_confirmation") || record.intent) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ApiClient client = DeviceIdentityStore.loadIdentity(context);
                    if (client == null) {
                        throw new ActivationException();
                    }
                    JSONObject body = new JSONObject().put("job_id", record.id).put("confirmation_token", record.confirm);
                    HttpResponse response = CommonUtils.requestPrivacyDeletion(client, "cancel", body);
                    DeletionManager.checkResponseCode(response, 200);
                    // The local receipt changes only after the server reports "cancelled"; any
                    // other answer saves nothing and ends in the generic catch with status
                    // "network".
                    if (!Checks.matches(((JSONObject) response.json).getString("state"), "cancelled")) {
                        throw new IllegalStateException("Check failed.");
                    }
                    record.state = "cancelled";
                    record.intent = false;
                    gate.saveReceipt(context, record);
                    return;
                }
                case "load":
                // Load and refresh only poll an existing receipt; with no receipt nothing happens
                // but the finally block.
                case "refresh":
                    if (record != null) {
                        DeletionManager.pollDeletionStatus(context, record);
                    }
                    return;
                case "leave":
                    if (record == null) {
                        throw new IllegalStateException("No receipt");
                    }
                    // Leaving needs both an active state and purged set to true; only the left
                    // flag is changed and saved.
                    if (!DeletionStates.isActive(record.state) || !record.purged) {
                        throw new IllegalStateException("Check failed.");
                    }
                    record.left = true;
                    gate.saveReceipt(context, record);
                    return;
                case "confirm": {
                    if (record == null) {
                        throw new IllegalStateException("No receipt");
                    }
                    String state = record.state;
                    boolean intent = record.intent;
                    long now = System.currentTimeMillis() / 1000L;
                    long confirmUntil = record.confirmUntil;
                    // All four must hold: state awaiting_confirmation, no earlier intent, force
                    // passed by the caller, and current Unix seconds below confirmUntil. With now
                    // = 1000 and confirmUntil = 1000 the check fails.
                    if (!("awaiting_confirmation".equals(state) && !intent && force && now < confirmUntil)) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ApiClient client = DeviceIdentityStore.loadIdentity(context);
                    if (client == null) {
                        throw new ActivationException();
                    }
                    // The intent is stored before the request is sent.
                    record.intent = true;
                    // Once this save succeeds, a later failure still leaves intent true, which
                    // blocks both a repeated confirm and a cancel on this receipt.
                    gate.saveReceipt(context, record);
                    JSONObject body = new JSONObject().put("job_id", record.id).put("confirmation_token", record.confirm);
                    HttpResponse response = CommonUtils.requestPrivacyDeletion(client, "confirm", body);
                    DeletionManager.checkResponseCode(response, 200);
                    String newState = ((JSONObject) response.json).getString("state");
                    if (!DeletionStates.isActive(newState)) {
                        throw new IllegalStateException("Check failed.");
                    }
                    boolean completed = ((JSONObject) response.json).getBoolean("completed");
                    // The completed flag must agree with the state: true exactly when the state is
                    // "completed", false otherwise.
                    if (!DeletionStates.isKnown(newState) || completed != "completed".equals(newState)) {
                        throw new IllegalArgumentException("Invalid deletion state");
                    }
                    record.state = newState;
                    gate.saveReceipt(context, record);
                    // Local data is cleared only after the new state has been saved.
                    DeletionManager.clearLocalDeletionData(context, record);
                    return;
                }
                case "request": {
                    // A receipt whose confirmation window ran out without an intent can be
                    // replaced by a new request, just like a cancelled, expired or left one.
                    boolean confirmationExpired = record != null && record.state.equals("awaiting_confirmation")
                            && !record.intent && System.currentTimeMillis() / 1000L >= record.confirmUntil;
                    // Any other live receipt is polled instead, so no new request is sent while
                    // one is still in progress.
                    if (record != null && !CollectionHelpers.setOf(new String[]{"cancelled", "expired"}).contains(record.state)
                            && !record.left && !confirmationExpired) {
                        DeletionManager.pollDeletionStatus(context, record);
                        return;
                    }
                    ApiClient client = DeviceIdentityStore.loadIdentity(context);
                    if (client == null) {
                        throw new ActivationException();
                    }
                    HttpResponse response = CommonUtils.requestPrivacyDeletion(client, "request", new JSONObject());
                    // This endpoint must answer 202, unlike cancel and confirm, which expect 200.
                    DeletionManager.checkResponseCode(response, 202);
                    JSONObject json = (JSONObject) response.json;
                    // Builds version 1 of the receipt JSON read by AccessGate.parseReceipt,
                    // renaming the server fields to receipt keys and starting intent, purged and
                    // left as false.
                    JSONObject receiptJson = new JSONObject().put("v", 1).put("id", json.getString("job_id"))
                            .put("state", json.getString("state"))
                            .put("confirm", json.getString("confirmation_token"))
                            .put("status", json.getString("status_token"))
                            .put("confirmUntil", json.getLong("confirmation_until"))
                            .put("receiptUntil", json.getLong("receipt_until")).put("intent", false)
                            .put("purged", false).put("left", false);
                    ConfirmationRecord created = AccessGate.parseReceipt(receiptJson);
                    gate.saveReceipt(context, created);
                    DeletionManager.pendingReceipt = created;
                    // If the new job is already active, local data is cleared at once rather than
                    // after a later poll.
                    if (DeletionStates.isActive(created.state)) {
                        DeletionManager.clearLocalDeletionData(context, created);
                    }
                    return;
                }
                default:
                    // Lands in the generic catch, so an unknown action is reported as "network".
                    throw new IllegalStateException("Unknown deletion action");
            }
        } catch (ActivationException e) {
            DeletionManager.statusMessage = "activation";
            return;
        } catch (InvalidReceiptException e) {
            // Only this failure also deletes the stored receipt, besides the in-memory one.
            AccessGate.INSTANCE.clearReceipt(context);
            DeletionManager.pendingReceipt = null;
            DeletionManager.statusMessage = "receipt";
            return;
        } catch (RateLimitedException e) {
            DeletionManager.statusMessage = "rate";
            return;
        } catch (Exception e) {
            // Every other exception, including the failed state checks and JSON errors, is
            // reported as "network".
            DeletionManager.statusMessage = "network";
            return;
        } finally {
            // Keeps at least three seconds before the next attempt.
            DeletionManager.retryAfterMillis = Math.max(DeletionManager.retryAfterMillis, SystemClock.elapsedRealtime() + 3000L);
            DeletionManager.loading = false;
            DeletionManager.postRefresh();
        }
    }
}
