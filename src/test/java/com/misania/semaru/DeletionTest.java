/*
 * Drives the deletion screen against the server, then checks the receipt and guard rules directly.
 * Each test starts from a freshly enrolled device with the static DeletionManager fields reset.
 * Screen tests go through open and click, which wait for DeletionManager.loading to drop and idle
 * the main looper, so assertions see the finished request. Rule tests run DeletionTask
 * synchronously and read DeletionManager.statusMessage. The device's received list on the server
 * shows which calls actually went out.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.enroll;
import static com.misania.semaru.StartHelpers.findByDescription;
import static com.misania.semaru.StartHelpers.findText;
import static com.misania.semaru.StartHelpers.setLanguage;
import static com.misania.semaru.StartHelpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.misania.semaru.deletion.DeletionActivity;
import com.misania.semaru.purchase.PurchaseActivity;

import java.io.File;
import java.security.KeyStore;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccessGate;
import unnamed.ConfirmationRecord;
import unnamed.DeletionManager;
import unnamed.DeletionStore;
import unnamed.DeletionTask;
import unnamed.DeviceIdentityStore;
import unnamed.HttpResponse;
import unnamed.RateLimitedException;

/** J14 Delete my data: the deletion screen against the stand-in, and the receipt rules. */
public class DeletionTest extends BehindSignerCheck {
    private Application app;
    private UUID deviceId;

    @Before
    public void enrolledDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These DeletionManager fields are static, so values left by an earlier test would
        // otherwise carry over. The shared server's rate limit flag is reset for the same reason.
        DeletionManager.loading = false;
        DeletionManager.statusMessage = "";
        DeletionManager.pendingReceipt = null;
        DeletionManager.retryAfterMillis = 0L;
        DeletionManager.cachedStatus = null;
        server.setRateLimited(false);
        setLanguage("en");
        // enroll returns the new device id as text. Parsing it as a UUID lets it be compared with
        // the stored identity's deviceId.
        deviceId = UUID.fromString(enroll("abcdefghijABCDEFGHIJ0123456789-_deletion00A"));
    }

    @Test
    public void requestConfirmAndCompletionWipeTheDevice() throws Exception {
        // Settings -> Help -> Delete my data on the main screen opens the deletion screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three cache files: the deletion is expected to remove the photo and document files and
        // to keep the assistant file.
        File photo = cached("semaru-photo-1.jpg");
        File document = cached("semaru-document-2.jpg");
        File assistant = cached("semaru-assistant-3.jpg");
        waitFor(() -> findByDescription(main.getWindow().getDecorView(), "Settings") != null);
        findByDescription(main.getWindow().getDecorView(), "Settings").performClick();
        // Item 2 of the settings list opens the help list, whose item 2 must read Delete my data
        // before it is clicked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete my data", help.getListView().getAdapter().getItem(2));
        shadowOf(help).clickOnItem(2);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DeletionActivity.class.getName(), started.getComponent().getClassName());

        DeletionActivity screen = open(started);
        click(screen, "Request deletion");
        assertShows(screen, "Review the request and confirm the deletion.");
        assertNotNull(DeviceIdentityStore.loadIdentity(app));
        // Confirm stays disabled until the consent box below is ticked.
        assertFalse(button(screen, "Confirm deletion").isEnabled());
        click(screen, "I understand that my data and access on this device will be deleted.");
        click(screen, "Confirm deletion");
        assertShows(screen, "Your deletion request is being processed.");
        assertTrue(server.device(deviceId.toString()).received.contains("privacy/deletion/confirm"));
        // After confirm, the stored identity, its preferences and the key store alias are all
        // gone, yet the pending flag stays set until completion is seen.
        assertNull(DeviceIdentityStore.loadIdentity(app));
        assertTrue(app.getSharedPreferences("most-device-identity", 0).getAll().isEmpty());
        KeyStore keys = KeyStore.getInstance("AndroidKeyStore");
        keys.load(null);
        assertFalse(keys.containsAlias("most-device-auth-v1"));
        assertFalse(photo.exists());
        assertFalse(document.exists());
        assertTrue(assistant.exists());
        assertTrue(DeletionStore.INSTANCE.isPending(app));

        // After two refreshes the screen is expected to show the finished state.
        click(screen, "Refresh");
        click(screen, "Refresh");
        assertShows(screen, "Your data has been deleted.");
        // New activation finishes the screen, starts MainActivity and only then clears the pending
        // flag.
        click(screen, "New activation");
        waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DeletionStore.INSTANCE.isPending(app));
    }

    @Test
    public void cancelKeepsTheIdentity() throws Exception {
        File photo = cached("semaru-photo-1.jpg");
        DeletionActivity screen = open(new Intent(app, DeletionActivity.class));
        click(screen, "Request deletion");
        // Cancel sends the cancel call but leaves the identity and the cached photo untouched, and
        // the request button comes back.
        click(screen, "Cancel");
        assertShows(screen, "The deletion request was cancelled or has expired.");
        assertTrue(button(screen, "Request deletion").isEnabled());
        assertTrue(server.device(deviceId.toString()).received.contains("privacy/deletion/cancel"));
        assertEquals(deviceId, DeviceIdentityStore.loadIdentity(app).deviceId);
        assertTrue(photo.exists());
        assertFalse(DeletionStore.INSTANCE.isPending(app));
    }

    @Test
    public void pendingDeletionOpensTheDeletionScreenAtStart() {
        // Calling run directly executes both tasks on this thread without a screen. An empty
        // status message afterwards means both calls succeeded.
        new DeletionTask(app, "request", false).run();
        new DeletionTask(app, "confirm", true).run();
        assertEquals("", DeletionManager.statusMessage);
        // With a deletion pending, MainActivity and PurchaseActivity both hand over to
        // DeletionActivity at start, and MainActivity finishes itself.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(DeletionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        Activity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        assertEquals(DeletionActivity.class.getName(), shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());

        DeletionActivity screen = open(new Intent(app, DeletionActivity.class));
        assertShows(screen, "Your deletion request is being processed.");
        assertTrue(button(screen, "Close").isEnabled());
    }

    @Test
    public void rateLimitBacksOffWithTheMessage() {
        server.setRateLimited(true);
        DeletionActivity screen = open(new Intent(app, DeletionActivity.class));
        click(screen, "Request deletion");
        assertShows(screen, "Too many requests. Try again later.");
        assertTrue(server.device(deviceId.toString()).received.contains("privacy/deletion/request"));
        // The stand-in sends Retry-After: 30; the buttons stay off until it has passed.
        assertFalse(button(screen, "Request deletion").isEnabled());
        server.setRateLimited(false);
        // Timing: the 429 arrives during the click, whose settle idles 4 s. Adding 28 s makes 32 s
        // since the reply, past the 30 s Retry-After, so the button is enabled again.
        ShadowLooper.idleMainLooper(28, TimeUnit.SECONDS);
        assertTrue(button(screen, "Request deletion").isEnabled());
        // A refused request stores no receipt.
        assertNull(AccessGate.INSTANCE.loadReceipt(app));
    }

    @Test
    public void voidedReceiptClearsThePendingState() {
        new DeletionTask(app, "request", false).run();
        new DeletionTask(app, "confirm", true).run();
        assertTrue(DeletionStore.INSTANCE.isPending(app));
        // After the server voids the job, the screen's first status load must drop the local
        // receipt and the pending state and offer a new request.
        server.voidDeletion(deviceId.toString());
        DeletionActivity screen = open(new Intent(app, DeletionActivity.class));
        assertShows(screen, "The deletion receipt has expired. Request deletion again.");
        assertTrue(button(screen, "Request deletion").isEnabled());
        assertFalse(DeletionStore.INSTANCE.isPending(app));
        assertNull(AccessGate.INSTANCE.loadReceipt(app));
    }

    @Test
    public void receiptFormatAndLockRules() throws Exception {
        // Receipt times are epoch seconds: the confirm window ends 900 s from now and the receipt
        // is kept 86400 s.
        long now = System.currentTimeMillis() / 1000;
        JSONObject good = receipt("awaiting_confirmation", now + 900, now + 86400);
        ConfirmationRecord record = AccessGate.parseReceipt(good);
        assertEquals("job-1", record.id);
        assertEquals(now + 900, record.confirmUntil);
        // Each copy of the good receipt breaks one field: version 2, an empty id, an id of 129
        // characters, a confirm token of 513 characters, an unknown state, or a zero receiptUntil.
        // An id of exactly 128 characters is still accepted.
        assertRejected(new JSONObject(good.toString()).put("v", 2));
        assertRejected(new JSONObject(good.toString()).put("id", ""));
        assertRejected(new JSONObject(good.toString()).put("id", "x".repeat(129)));
        assertRejected(new JSONObject(good.toString()).put("confirm", "x".repeat(513)));
        assertRejected(new JSONObject(good.toString()).put("state", "deleting"));
        assertRejected(new JSONObject(good.toString()).put("receiptUntil", 0));
        AccessGate.parseReceipt(new JSONObject(good.toString()).put("id", "x".repeat(128)));

        // A stored receipt that does not parse counts as none.
        app.getSharedPreferences("most-deletion", 0).edit().putString("receipt", "{").commit();
        assertNull(AccessGate.INSTANCE.loadReceipt(app));

        // Pending (the app opens only the deletion screen): a confirm intent or an active state, until left.
        assertFalse(pendingWith(record));
        record.intent = true;
        assertTrue(pendingWith(record));
        record.intent = false;
        record.state = "waiting_copies";
        assertTrue(pendingWith(record));
        // left wins over an active state, and a cancelled state without intent is not pending.
        record.left = true;
        assertFalse(pendingWith(record));
        record.left = false;
        record.state = "cancelled";
        assertFalse(pendingWith(record));
    }

    @Test
    public void actionGuardsAndBackoff() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // The request leaves a fresh receipt. sent records how many calls the server has seen, so
        // the final size check proves that none of the refused actions went out.
        new DeletionTask(app, "request", false).run();
        List<String> received = server.device(deviceId.toString()).received;
        int sent = received.size();
        // Confirm needs the consent flag and an open window; cancel is refused once confirm was sent.
        new DeletionTask(app, "confirm", false).run();
        assertEquals("network", DeletionManager.statusMessage);
        ConfirmationRecord record = AccessGate.INSTANCE.loadReceipt(app);
        // A copy whose confirmUntil is one second in the past closes the confirm window, so even a
        // consented confirm is refused.
        ConfirmationRecord late = new ConfirmationRecord(record.id, record.confirm, record.status, now - 1,
                record.receiptUntil, record.state, false, false, false);
        AccessGate.INSTANCE.saveReceipt(app, late);
        new DeletionTask(app, "confirm", true).run();
        assertEquals("network", DeletionManager.statusMessage);
        late.intent = true;
        AccessGate.INSTANCE.saveReceipt(app, late);
        // With intent set, cancel and leave are both refused locally, each reporting network as
        // its status message.
        new DeletionTask(app, "cancel", false).run();
        assertEquals("network", DeletionManager.statusMessage);
        new DeletionTask(app, "leave", false).run();
        assertEquals("network", DeletionManager.statusMessage);
        assertEquals(sent, received.size());

        // A receipt past receiptUntil is void without asking the server.
        ConfirmationRecord old = new ConfirmationRecord(record.id, record.confirm, record.status, now - 10, now,
                "queued", true, true, false);
        AccessGate.INSTANCE.saveReceipt(app, old);
        new DeletionTask(app, "refresh", false).run();
        assertEquals("receipt", DeletionManager.statusMessage);
        assertFalse(DeletionStore.INSTANCE.isPending(app));

        // 429: Retry-After clamped to 3..3600 s, 60 s without one.
        assertBackoff(7200L, 3600_000L);
        assertBackoff(1L, 3000L);
        assertBackoff(null, 60_000L);
    }

    // ---- helpers ----

    private static void assertBackoff(Long retryAfter, long expectedMillis) {
        try {
            // The call expects 200, so a 429 must throw RateLimitedException and set
            // retryAfterMillis as an elapsedRealtime deadline. Robolectric's clock stands still
            // between the two calls, so the difference is exact.
            DeletionManager.checkResponseCode(new HttpResponse(429, new byte[0], retryAfter), 200);
            throw new AssertionError("429 accepted");
        } catch (RateLimitedException e) {
            assertEquals(expectedMillis, DeletionManager.retryAfterMillis - SystemClock.elapsedRealtime());
        }
    }

    private boolean pendingWith(ConfirmationRecord record) throws Exception {
        // Saving the record and reading isPending back tests the pending rule on exactly that
        // record.
        AccessGate.INSTANCE.saveReceipt(app, record);
        return DeletionStore.INSTANCE.isPending(app);
    }

    private static JSONObject receipt(String state, long confirmUntil, long receiptUntil) throws Exception {
        // A receipt that parseReceipt accepts: version 1, a fixed id and tokens, the given times,
        // and all three flags false.
        return new JSONObject().put("v", 1).put("id", "job-1").put("state", state).put("confirm", "c-token")
                .put("status", "s-token").put("confirmUntil", confirmUntil).put("receiptUntil", receiptUntil)
                .put("intent", false).put("purged", false).put("left", false);
    }

    private static void assertRejected(JSONObject json) throws Exception {
        try {
            AccessGate.parseReceipt(json);
            throw new AssertionError("accepted " + json);
        } catch (IllegalArgumentException expected) {
        }
    }

    private File cached(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // createNewFile must return true, so the file did not exist before the test.
        assertTrue(file.createNewFile());
        return file;
    }

    /** Opens the deletion screen and lets its first status load finish. */
    private static DeletionActivity open(Intent intent) {
        DeletionActivity screen = Robolectric.buildActivity(DeletionActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /** Clicks an enabled button or box by its text, then lets the request run and the backoff pass. */
    private static void click(Activity activity, String text) {
        View view = button(activity, text);
        assertTrue(text + " is disabled", view.isEnabled());
        view.performClick();
        settle();
    }

    private static void settle() {
        // Waits for the background request to end, then runs 4 s of main looper time so posted UI
        // updates and short delays take effect.
        waitFor(() -> !DeletionManager.loading);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    private static void assertShows(Activity activity, String text) {
        // Searches the window's whole view tree through findText; null means the text is not on
        // screen.
        assertNotNull("screen does not show: " + text, findText(activity.getWindow().getDecorView(), text));
    }

    private static View button(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows: " + text, view);
        return view;
    }

}
