/*
 * Tests the support chat link screen and problem reports against the server inherited from
 * BehindSignerCheck. Before each test a device is enrolled with a 43-character code, and its
 * server record is kept to check link status, received paths and reports. SupportLinkActivity is
 * driven by advancing the main looper clock with idleFor, while the link rules are called
 * directly. The local waitFor and findText replace the StartHelpers versions here with a longer
 * timeout and whole-text regex matching.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.all;
import static com.misania.semaru.StartHelpers.click;
import static com.misania.semaru.StartHelpers.setLanguage;
import static com.misania.semaru.StartHelpers.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.misania.semaru.support.SupportLinkActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.AndroidKeyStoreProvider;
import standin.StandInServer;
import unnamed.LinkTokens;
import unnamed.SupportReportDialog;
import unnamed.TelegramLinkRules;

/** J15 support chat link and J16 problem reports, from the screens the user touches to the stand-in. */
public class SupportTest extends BehindSignerCheck {
    /**
     * This device's record on the server, holding its link code, link status, received request
     * paths and reports. Tests both read it and set it.
     */
    private StandInServer.Device device;

    @Before
    public void enroll() throws Exception {
        // enroll returns the device id, which selects this device's record on the server.
        device = server.device(StartHelpers.enroll("A".repeat(43)));
    }

    @Test
    public void prepareShowsTheLinkAndOpensItsUrl() {
        MainActivity main = startHome();
        click(main, "Help");
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        // The item is found by its label rather than by index, so the order of the Help list does
        // not matter.
        shadowOf(help).clickOnItem(List.of(shadowOf(help).getItems()).indexOf("Support chat"));
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(SupportLinkActivity.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the started intent, so the activity is built from that intent
        // here.
        SupportLinkActivity activity = Robolectric.buildActivity(SupportLinkActivity.class, start).setup().get();
        waitFor(() -> shows(activity, "Waiting for you to open the chat."));
        click(activity, "Open chat");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The opened address carries the device's link code as its start parameter.
        assertEquals("https://t.me/example_helpdesk_bot?start=" + device.linkCode, view.getDataString());
    }

    @Test
    public void pollingReachesConfirmationAndShowsTheMarker() {
        SupportLinkActivity activity = Robolectric.buildActivity(SupportLinkActivity.class).setup().get();
        untilMarker(activity);
        assertTrue(shows(activity, "Check that the code matches and confirm the link."));
        // The check code is two groups of four upper-case hex digits, and the chat hint is four
        // digits.
        assertTrue(findText(activity, "Check code: [A-F0-9]{4}-[A-F0-9]{4}") != null);
        assertTrue(findText(activity, "In the chat, you will be shown as [0-9]{4}\\.") != null);
        // At least three support requests reached the server, so the screen kept polling before
        // the marker arrived.
        assertTrue(device.received.stream().filter("support/requests"::equals).count() >= 3);
    }

    @Test
    public void confirmLinks() {
        SupportLinkActivity activity = Robolectric.buildActivity(SupportLinkActivity.class).setup().get();
        untilMarker(activity);
        click(activity, "Confirm");
        waitFor(() -> shows(activity, "The support chat is connected."));
        assertEquals("linked", device.linkStatus);
        assertTrue(shows(activity, "Unlink"));
    }

    @Test
    public void unlinkUnlinks() {
        // The status is set on the server before the screen opens, so the screen starts out
        // already linked.
        device.linkStatus = "linked";
        SupportLinkActivity activity = Robolectric.buildActivity(SupportLinkActivity.class).setup().get();
        waitFor(() -> shows(activity, "The support chat is connected."));
        click(activity, "Unlink");
        waitFor(() -> shows(activity, "The support chat is not linked."));
        assertEquals("unlinked", device.linkStatus);
        assertTrue(shows(activity, "Retry"));
    }

    @Test
    public void reportFromTheTranslatorReachesTheServerWithItsExcerpt() throws Exception {
        MainActivity activity = startHome();
        click(activity, "Translate a conversation");
        waitFor(() -> shows(activity, "Report a problem"));
        // No transcript can arrive (the live reader's hidden key), so the pane shows its placeholder.
        assertTrue(shows(activity, "The translation appears here."));
        click(activity, "Report a problem");
        send(true);
        waitFor(() -> !device.reports.isEmpty());
        JSONObject report = device.reports.get(0);
        assertEquals("ai_report", report.getString("kind"));
        assertEquals("voice", report.getString("surface"));
        assertEquals("Words were lost", report.getString("note"));
        assertTrue(report.getBoolean("include_content"));
        assertEquals("The translation appears here.", report.getString("excerpt"));
    }

    @Test
    public void preparedLinkRules() {
        // The code is "s2_" plus 30 allowed characters plus "xy", 35 characters in all. With now
        // fixed, an expiry from now+900 to now+3600 is accepted, while now itself and now+3601 are
        // refused.
        String code = "s2_" + "aZ09_-".repeat(5) + "xy";
        String url = "https://t.me/example_helpdesk_bot?start=" + code;
        long now = 1_800_000_000L;
        assertTrue(TelegramLinkRules.isValidPreparedLink(code, url, now + 900, now));
        assertTrue(TelegramLinkRules.isValidPreparedLink(code, url, now + 3600, now));
        assertFalse(TelegramLinkRules.isValidPreparedLink(code, url, now, now));
        assertFalse(TelegramLinkRules.isValidPreparedLink(code, url, now + 3601, now));
        // Dropping the last character leaves 34 characters, and that is refused.
        assertFalse(TelegramLinkRules.isValidPreparedLink(code.substring(0, 34), url.substring(0, url.length() - 1), now + 900, now));
        // Each remaining case changes one thing: the prefix, a character outside the allowed set,
        // an address not ending in the code, another host, or a null code.
        assertFalse(TelegramLinkRules.isValidPreparedLink("s1_" + code.substring(3), url, now + 900, now));
        assertFalse(TelegramLinkRules.isValidPreparedLink(code.replace('x', '+'), url.replace('x', '+'), now + 900, now));
        assertFalse(TelegramLinkRules.isValidPreparedLink(code, url.replace('y', 'z'), now + 900, now));
        assertFalse(TelegramLinkRules.isValidPreparedLink(code, "https://chat.example/helpdesk", now + 900, now));
        assertFalse(LinkTokens.isValid(null, url, now + 900, now));
        assertTrue(TelegramLinkRules.STATUSES.containsAll(List.of("prepared", "awaiting_telegram",
                "awaiting_confirmation", "linked", "expired", "unavailable", "cancelled", "unlinked")));
        // "queued" is not a known status, which badPrepareRepliesLeaveTheLinkUnavailable relies on
        // for its first reply.
        assertFalse(TelegramLinkRules.STATUSES.contains("queued"));
    }

    @Test
    public void badPrepareRepliesLeaveTheLinkUnavailable() {
        String support = "/api/v1/support/requests";
        String code = "s2_" + "a".repeat(32);
        long expires = System.currentTimeMillis() / 1000 + 900;
        // The first reply is an unknown status. Each later bad reply (a prepared code that differs
        // from its address, a linked status with another host, cancelled, and text that is not
        // JSON sent with 500) must also leave the link unavailable with an error and Retry
        // enabled.
        server.answerOnce(support, 200, "{\"status\":\"queued\"}");
        SupportLinkActivity activity = Robolectric.buildActivity(SupportLinkActivity.class).setup().get();
        String[] replies = {
                "{\"status\":\"prepared\",\"link_code\":\"" + code + "\",\"expires_at\":" + expires
                        + ",\"telegram_url\":\"https://t.me/example_helpdesk_bot?start=s2_" + "b".repeat(32) + "\"}",
                "{\"status\":\"linked\",\"telegram_url\":\"https://chat.example/other\"}",
                "{\"status\":\"cancelled\"}",
                "not json"};
        for (String reply : replies) {
            waitFor(() -> shows(activity, "The support chat is not available right now.")
                    && shows(activity, "Something went wrong. Try again.") && enabled(activity, "Retry"));
            server.answerOnce(support, reply.startsWith("{") ? 200 : 500, reply);
            click(activity, "Retry");
        }
        // After the last bad reply, the next Retry gets the server's usual answer and reaches the
        // waiting state, and the error is gone.
        waitFor(() -> shows(activity, "The support chat is not available right now.") && enabled(activity, "Retry"));
        click(activity, "Retry");
        waitFor(() -> shows(activity, "Waiting for you to open the chat."));
        assertFalse(shows(activity, "Something went wrong. Try again."));
    }

    @Test
    public void badMarkerIsRefusedWhilePolling() {
        SupportLinkActivity activity = Robolectric.buildActivity(SupportLinkActivity.class).setup().get();
        waitFor(() -> shows(activity, "Waiting for you to open the chat."));
        // Overrides one poll reply with this marker. The screen shows the error, keeps waiting and
        // offers no Confirm, and later polls still reach a proper marker.
        server.answerOnce("/api/v1/support/requests", 200,
                "{\"status\":\"awaiting_confirmation\",\"telegram_chat_hint\":\"1234\",\"confirmation_marker\":\"abcd-1234\"}");
        // Five seconds of looper time lets one poll run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> shows(activity, "Something went wrong. Try again."));
        assertTrue(shows(activity, "Waiting for you to open the chat."));
        assertFalse(shows(activity, "Confirm"));
        untilMarker(activity);
        assertFalse(shows(activity, "Something went wrong. Try again."));
    }

    @Test
    public void rateLimitAndLostKeyStopTheLink() {
        // Rate limited: Retry is still disabled after 25 s of looper time and enabled after 35 s,
        // so its wait ends in between.
        server.answerOnce("/api/v1/support/requests", 429,
                "{\"request_id\":\"" + java.util.UUID.randomUUID() + "\",\"error_code\":\"rate_limited\",\"message\":\"Slow down\",\"retryable\":true}");
        SupportLinkActivity activity = Robolectric.buildActivity(SupportLinkActivity.class).setup().get();
        waitFor(() -> shows(activity, "Too many requests. Try again later."));
        assertTrue(shows(activity, "The support chat is not available right now."));
        assertFalse(enabled(activity, "Retry"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertFalse(enabled(activity, "Retry"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(enabled(activity, "Retry"));

        // The stored identity no longer matches a key in the key store.
        AndroidKeyStoreProvider.install();
        click(activity, "Retry");
        // With the identity no longer usable, Retry reports that activation is needed and enables
        // Retry again.
        waitFor(() -> shows(activity, "Activate this device first.") && enabled(activity, "Retry"));
    }

    @Test
    public void expiredLinkIsDropped() {
        SupportLinkActivity activity = Robolectric.buildActivity(SupportLinkActivity.class).setup().get();
        waitFor(() -> shows(activity, "Waiting for you to open the chat."));
        int before = device.received.size();
        // The link's expiry passes while the screen waits.
        activity.linkTimestamp = System.currentTimeMillis() / 1000 - 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shows(activity, "The link has expired. Start again."));
        assertFalse(shows(activity, "Open chat"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // No request count is added after expiry, so polling has stopped.
        assertEquals(before, device.received.size());
        click(activity, "Retry");
        waitFor(() -> shows(activity, "Waiting for you to open the chat."));
    }

    @Test
    public void reportRules() throws Exception {
        MainActivity activity = startHome();
        String id = java.util.UUID.randomUUID().toString();
        // The first report has a 4100-character excerpt and the id in upper case. The second has a
        // short excerpt and the lower-case id.
        SupportReportDialog.showSupportDialog(activity, activity.executor, activity.account, "photo",
                "x".repeat(4100), id.toUpperCase());
        send(true);
        SupportReportDialog.showSupportDialog(activity, activity.executor, activity.account, "assistant", "Answer", id);
        send(false);
        waitFor(() -> device.reports.size() == 2);
        JSONObject first = device.reports.get(0);
        // An included excerpt is cut to 4000 characters, and the upper-case id is not sent as
        // related_request_id.
        assertEquals(4000, first.getString("excerpt").length());
        assertFalse(first.has("related_request_id"));
        JSONObject second = device.reports.get(1);
        // Without the include box the excerpt is empty, but the lower-case id is still sent.
        assertEquals("", second.getString("excerpt"));
        assertFalse(second.getBoolean("include_content"));
        assertEquals(id, second.getString("related_request_id"));

        // With no account the dialog only asks for activation and sends nothing.
        SupportReportDialog.showSupportDialog(activity, activity.executor, null, "voice", "Answer", 96);
        assertEquals("This device must be activated first.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // ---- helpers ----

    /** Fills in the open report dialog (note, include box) and sends it. */
    private static void send(boolean include) {
        // Fills the first EditText and the first CheckBox found in the dialog's view tree. The box
        // must be enabled before it is set.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ((EditText) all(dialog.getWindow().getDecorView()).stream().filter(v -> v instanceof EditText)
                .findFirst().get()).setText("Words were lost");
        CheckBox box = (CheckBox) all(dialog.getWindow().getDecorView()).stream().filter(v -> v instanceof CheckBox)
                .findFirst().get();
        assertTrue(box.isEnabled());
        box.setChecked(include);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the send's result post back to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /** The main screen of a paid device in English, at its home menu. */
    private static MainActivity startHome() {
        setLanguage("en");
        server.setPaid(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(activity, "Translate a conversation"));
        return activity;
    }

    /** Lets the 5 s poller run until the screen shows the marker to confirm. */
    private static void untilMarker(SupportLinkActivity activity) {
        waitFor(() -> shows(activity, "Waiting for you to open the chat."));
        // Each round advances five seconds of looper time inside waitFor, so poll ticks run until
        // Confirm shows or 20 s of wall-clock time pass.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return shows(activity, "Confirm");
        });
    }

    /** Waits as StartHelpers.waitFor does, with 20 s for the link's polling. */
    static void waitFor(BooleanSupplier condition) {
        StartHelpers.waitFor(condition, 20000);
    }

    static boolean enabled(Activity activity, String text) {
        // The label is quoted, so text with regex characters still matches only itself.
        View view = findText(activity, java.util.regex.Pattern.quote(text));
        return view != null && view.isEnabled();
    }

    static View findText(Activity activity, String regex) {
        for (View v : all(activity.getWindow().getDecorView())) {
            // Unlike StartHelpers.findText, the whole text must match a regex, and the view must
            // be shown.
            if (v instanceof TextView && ((TextView) v).getText().toString().matches(regex) && v.isShown()) {
                return v;
            }
        }
        return null;
    }
}
