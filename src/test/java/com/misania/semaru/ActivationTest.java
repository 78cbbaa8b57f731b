/*
 * Drives MainActivity under Robolectric against the test server. Most tests activate with a good
 * code, relaunch the activity, then find views by visible text or hint to type, click and check.
 * The server, from the base class, records enrolled devices and each device's requests, so tests
 * prove what was or was not sent by counts and request names. The later tests call the parsers and
 * showAccessState directly to pin down which codes and replies are accepted or rejected.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.all;
import static com.misania.semaru.StartHelpers.setLanguage;
import static com.misania.semaru.StartHelpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import unnamed.AccessException;
import unnamed.AccessRequestException;
import unnamed.AccessStatusSnapshot;
import unnamed.ApiClient;
import unnamed.AssistantContracts;
import unnamed.CommonUtils;
import unnamed.DeviceIdentityStore;
import unnamed.EnrollmentException;
import unnamed.EnrollmentProofResult;
import unnamed.HttpResponse;
import unnamed.SemaruAccessParser;
import unnamed.SemaruEnrollmentClient;
import unnamed.VersionTag;

import com.misania.semaru.purchase.PurchaseActivity;

/** Activation with a pairing code, the access panel, token redeem and the balance dialog. */
public class ActivationTest extends BehindSignerCheck {
    /**
     * Two distinct 43-character strings using letters, digits, '-' and '_'. "S1." + A + "." + B is
     * the good code used throughout.
     */
    private static final String A = "abcdefghijABCDEFGHIJ0123456789-_abcdefghijk";
    private static final String B = "ZYXWVUTSRQzyxwvutsrq9876543210_-zyxwvutsrqp";
    /**
     * A redeem token, entered in the access panel. The server turns it down until addToken
     * registers it.
     */
    private static final String TOKEN = "M1-ABCD-EFGH-IJKL-MNOP-QRST-UVWX-YZ23-4567";

    private MainActivity activity;

    /**
     * Every test starts in English with a fresh activity, so the string resources match the texts
     * shown.
     */
    @Before
    public void english() {
        setLanguage("en");
        launch();
    }

    /**
     * Checks that the stored identity's device id is the one the server enrolled, that the key
     * alias exists, and that a status request replaced the activation screen with the access
     * panel.
     */
    @Test
    public void goodCodeEnrollsAndShowsAccessPanel() throws Exception {
        StandInServer.Device device = activate();
        ApiClient identity = DeviceIdentityStore.loadIdentity(activity);
        assertEquals(device.id, identity.deviceId.toString());
        KeyStore keys = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore must be loaded before containsAlias can be asked.
        keys.load(null);
        assertTrue(keys.containsAlias("most-device-auth-v1"));
        assertTrue(device.received.contains("access/status"));
        assertTrue(shown(activity.getString(R.string.access_title)));
        assertFalse(shown(activity.getString(R.string.semaru_activation_title)));
    }

    @Test
    public void emptyOrMalformedCodeShowsItsErrorAndSendsNothing() {
        waitFor(() -> shown(activity.getString(R.string.activate_access)));
        int before = server.devices().size();
        // The empty code and the key shortened to "short" both get the invalid-code message; a
        // bare key asks for the full code instead.
        String[][] cases = {
                {"", activity.getString(R.string.access_invalid_code)},
                {"S1." + A + ".short", activity.getString(R.string.access_invalid_code)},
                {B, activity.getString(R.string.semaru_activation_full_token)},
        };
        for (String[] c : cases) {
            type(activity.getString(R.string.semaru_activation_token), c[0]);
            click(activity.getString(R.string.activate_access));
            assertEquals(c[1], activity.statusText.getText().toString());
        }
        // Running posted work first means any request a click queued would show in the device
        // count.
        ShadowLooper.idleMainLooper();
        assertEquals(before, server.devices().size());
    }

    @Test
    public void unboundDeviceShowsNotActivatedAndBuy() {
        StandInServer.Device device = activate();
        int enrolled = server.devices().size();
        // Buy right after the activation, in the same screen
        click(activity.getString(R.string.purchase_nav_buy));
        Intent first = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertFalse(first.getBooleanExtra("renewal", true));
        // The wait after relaunching needs a request beyond those made so far.
        int checks = device.received.size();
        launch();
        waitFor(() -> device.received.size() > checks && shown(activity.getString(R.string.access_not_activated)));
        assertTrue(shown(activity.getString(R.string.access_code_hint)));
        // Every request recorded for the device, across both launches, was a status check, and the
        // unchanged device count shows no second enrollment.
        assertEquals(Set.of("access/status"), new HashSet<>(device.received));
        assertEquals(enrolled, server.devices().size());
        click(activity.getString(R.string.purchase_nav_buy));
        Intent purchase = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertFalse(purchase.getBooleanExtra("renewal", true));
    }

    /**
     * Once paid, the relaunched home screen shows days left and remaining live, photo and
     * assistant allowances, and no access title.
     */
    @Test
    public void paidDeviceShowsPeriodAndRemaining() {
        activate();
        server.setPaid(true);
        launch();
        waitFor(() -> shown(activity.getString(R.string.semaru_days_left, 27L)));
        assertTrue(shown(activity.getString(R.string.usage_live_remaining, activity.getString(R.string.access_hours, 1L))));
        assertTrue(shown(activity.getString(R.string.usage_photo_remaining, "30")));
        assertTrue(shown(activity.getString(R.string.usage_assistant_remaining, "30")));
        assertFalse(shown(activity.getString(R.string.access_title)));
    }

    /**
     * An unknown token gets the invalid-code message and leaves the device unpaid. After addToken
     * the same token succeeds, and the panel switches to the paid view.
     */
    @Test
    public void redeemedTokenChangesStatus() {
        StandInServer.Device device = activate();
        type(activity.getString(R.string.access_code_hint), TOKEN);
        click(activity.getString(R.string.activate_access));
        waitFor(() -> shown(activity.getString(R.string.access_invalid_code)) && device.received.contains("access/redeem"));
        assertFalse(device.paid);
        server.addToken(TOKEN);
        type(activity.getString(R.string.access_code_hint), TOKEN);
        click(activity.getString(R.string.activate_access));
        waitFor(() -> shown(activity.getString(R.string.semaru_days_left, 27L)));
        assertTrue(device.received.contains("access/redeem"));
        assertTrue(device.paid);
        assertTrue(shown(activity.getString(R.string.usage_photo_remaining, "30")));
    }

    /**
     * The dialog lists 10 hours and 300 for photos and assistant, figures that differ from the
     * home panel's, and offers renewal as its neutral button.
     */
    @Test
    public void balanceDialogListsQuotas() {
        activate();
        server.setPaid(true);
        launch();
        waitFor(() -> shown(activity.getString(R.string.semaru_balance)));
        click(activity.getString(R.string.semaru_balance));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains(activity.getString(R.string.usage_live_remaining, activity.getString(R.string.access_hours, 10L))));
        assertTrue(message.contains(activity.getString(R.string.usage_photo_remaining, "300")));
        assertTrue(message.contains(activity.getString(R.string.usage_assistant_remaining, "300")));
        assertEquals(activity.getString(R.string.purchase_nav_renew), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void statusPanelRules() throws Exception {
        waitFor(() -> shown(activity.getString(R.string.semaru_activation_token)));
        Object[][] cases = {
                {"pending", R.string.access_pending, null},
                {"ended", R.string.semaru_period_ended, R.string.purchase_nav_renew},
                {"revoked", R.string.access_revoked, null},
        };
        for (Object[] c : cases) {
            JSONObject reply = new JSONObject().put("bound", true).put("access_status", c[0]);
            activity.accessController.showAccessState(SemaruAccessParser.parseAccessResponse(new HttpResponse(200, reply, null)), true);
            // The status string is the assertion message, so a failure names the case.
            assertTrue((String) c[0], shown(activity.getString((Integer) c[1])));
            Button buy = activity.accessController.buyButton;
            assertEquals((String) c[0], c[2] != null, buy.isShown());
            if (c[2] != null) {
                assertEquals(activity.getString((Integer) c[2]), buy.getText().toString());
            }
        }
    }

    /**
     * parseAppToken trims surrounding whitespace and returns a null token for a bare key. It
     * rejects a wrong prefix, a fourth part, a trailing '=', '+' or '/', a missing key, and a
     * double-length bare key.
     */
    @Test
    public void activationCodeRules() {
        VersionTag full = CommonUtils.parseAppToken("  S1." + A + "." + B + "\n");
        assertEquals(A, full.token);
        assertEquals(B, full.key);
        assertNull(CommonUtils.parseAppToken(B).token);
        for (String bad : new String[]{"S2." + A + "." + B, "S1." + A + "." + B + ".x", "S1." + A + "." + B + "=",
                "S1.a+b/cdefgh." + B, "S1." + A, B + B}) {
            assertThrows(bad, IllegalArgumentException.class, () -> CommonUtils.parseAppToken(bad));
        }
    }

    /**
     * A reply passes only with a known lowercase status and a full timestamp. Period ids must be
     * UUIDs, and counts must be whole JSON numbers from 0 up to the int range. An unbound reply is
     * rejected, and an error status throws AccessRequestException carrying the server's error code
     * and retry delay.
     */
    @Test
    public void accessReplyRejects() throws Exception {
        JSONObject good = new JSONObject().put("bound", true).put("access_status", "active")
                .put("valid_until", "2025-05-01T00:00:00Z").put("photo_period_remaining", 5).put("assistant_period_used", 0);
        AccessStatusSnapshot parsed = SemaruAccessParser.parseAccessResponse(new HttpResponse(200, good, null));
        assertEquals(Integer.valueOf(5), parsed.photoPeriodRemaining);
        String[][] bad = {
                {"bound", "null"}, {"access_status", "\" \""}, {"access_status", "\"Active\""}, {"access_status", "\"unbound\""},
                {"valid_until", "\"2025-05-01\""}, {"period_id", "\"not-a-uuid\""},
                {"photo_period_remaining", "-1"}, {"photo_period_remaining", "2147483648"},
                {"assistant_period_used", "3.0"}, {"assistant_period_used", "\"3\""},
        };
        for (String[] b : bad) {
            JSONObject rest = new JSONObject(good.toString());
            rest.remove(b[0]);
            // Writes the bad field as raw JSON text ahead of the rest, so the parser sees the
            // exact form. Example: {"bound","null"} yields {"bound":null, followed by the good
            // reply without its opening brace.
            byte[] reply = ("{\"" + b[0] + "\":" + b[1] + "," + rest.toString().substring(1)).getBytes(StandardCharsets.UTF_8);
            assertThrows(b[0] + "=" + b[1], AccessException.class,
                    () -> SemaruAccessParser.parseAccessResponse(new HttpResponse(200, reply, null)));
        }
        JSONObject unbound = new JSONObject().put("bound", false).put("access_status", "active");
        assertThrows(AccessException.class, () -> SemaruAccessParser.parseAccessResponse(new HttpResponse(200, unbound, null)));
        JSONObject error = new JSONObject().put("error_code", "invalid_token").put("message", "unknown").put("retryable", false);
        AccessRequestException failure = assertThrows(AccessRequestException.class,
                () -> SemaruAccessParser.parseAccessResponse(new HttpResponse(404, error, 30L)));
        assertEquals("invalid_token", failure.errorCode);
        assertEquals(Long.valueOf(30), failure.retryAfter);
    }

    /**
     * The fingerprint comes from a freshly generated device key. The bad cases cover an uppercase
     * device id, a fingerprint other than the key's or in uppercase, status pending, missing,
     * repeated or malformed permissions, a device name, and an unknown field.
     */
    @Test
    public void enrollmentReplyRejects() throws Exception {
        AssistantContracts.generateDeviceKey();
        String fingerprint = AssistantContracts.getDeviceKeyFingerprint();
        JSONObject good = new JSONObject().put("device_id", "1b4e28ba-2fa1-41d2-883f-0016d3cca427")
                .put("fingerprint", fingerprint).put("status", "active")
                .put("permissions", new JSONArray().put("com.misania.semaru")).put("device_name", JSONObject.NULL);
        EnrollmentProofResult proof = new EnrollmentProofResult("k", "p", null);
        assertEquals(fingerprint, SemaruEnrollmentClient.parseEnrollmentResponse(bytes(good), proof).fingerprint);
        Object[][] bad = {
                {"device_id", "1B4E28BA-2FA1-41D2-883F-0016D3CCA427"}, {"fingerprint", "0".repeat(64)},
                {"fingerprint", fingerprint.toUpperCase()},
                {"status", "pending"}, {"permissions", new JSONArray()},
                {"permissions", new JSONArray().put("a.b").put("a.b")}, {"permissions", new JSONArray().put("Semaru")},
                {"device_name", "phone"}, {"extra", 1},
        };
        for (Object[] b : bad) {
            // put replaces the field, or adds one for "extra", so each case differs from the good
            // reply in exactly one field.
            JSONObject reply = new JSONObject(good.toString()).put((String) b[0], b[1]);
            assertThrows(b[0] + "=" + b[1], EnrollmentException.class,
                    () -> SemaruEnrollmentClient.parseEnrollmentResponse(bytes(reply), proof));
        }
    }

    // ---- helpers ----

    private static byte[] bytes(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void launch() {
        // setup() takes the activity through create, start and resume, so its views are shown when
        // the helpers search them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Activates with a good code from the start screen and waits for the access panel's answer. */
    private StandInServer.Device activate() {
        int before = server.devices().size();
        waitFor(() -> shown(activity.getString(R.string.semaru_activation_token)));
        type(activity.getString(R.string.semaru_activation_token), "S1." + A + "." + B);
        click(activity.getString(R.string.activate_access));
        // A newly enrolled device answers as not activated, which shows the status reply arrived.
        waitFor(() -> shown(activity.getString(R.string.access_not_activated)));
        // Exactly one new device means exactly one enrollment.
        assertEquals(before + 1, server.devices().size());
        return server.device(DeviceIdentityStore.loadIdentity(activity).deviceId.toString());
    }

    /**
     * Types into the first visible TextView whose hint matches; input fields are TextViews, so
     * they are found this way.
     */
    private void type(String hint, String text) {
        for (View v : views()) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getHint() != null
                    && hint.equals(((TextView) v).getHint().toString())) {
                ((TextView) v).setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + hint);
    }

    private void click(String text) {
        for (View v : views()) {
            // Only visible views with a click listener and matching text count, and performClick
            // must report the click as handled.
            if (v instanceof TextView && v.isShown() && v.hasOnClickListeners() && text.equals(((TextView) v).getText().toString())) {
                assertTrue(v.performClick());
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Matches visible text or hint, so an empty field counts as shown through its hint.
     */
    private boolean shown(String text) {
        for (View v : views()) {
            if (v instanceof TextView && v.isShown() && (text.equals(((TextView) v).getText().toString())
                    || ((TextView) v).getHint() != null && text.equals(((TextView) v).getHint().toString()))) {
                return true;
            }
        }
        return false;
    }

    private List<View> views() {
        // Searches only the activity window's view tree; the balance test reads its dialog through
        // ShadowAlertDialog.
        return all(activity.getWindow().getDecorView());
    }
}
