/*
 * Tests the purchase screen and its helpers in MiscUtils against the test server. Checkout is
 * switched off before each test, and each test opens PurchaseActivity with or without the renewal
 * extra. When checkout is offered, a new purchase opens the browser with the package in the link,
 * while a renewal first asks the server for a checkout intent and opens the checked URL with the
 * package and start mode appended. The screen is read by walking the view tree: non-button texts
 * come from texts, and buttons are found by exact label.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.all;
import static com.misania.semaru.StartHelpers.enroll;
import static com.misania.semaru.StartHelpers.setLanguage;
import static com.misania.semaru.StartHelpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.misania.semaru.purchase.PurchaseActivity;

import unnamed.ApiClient;
import unnamed.DeviceIdentityStore;
import unnamed.MiscUtils;

/** The purchase screen: catalog, availability, new purchase in the browser, renewal checkout. */
public class PurchaseTest extends BehindSignerCheck {
    /**
     * Replaced by open or by restoredStateAndBack; all helpers read from whichever instance is
     * current.
     */
    private PurchaseActivity activity;

    @Before
    public void notOffered() {
        // Checkout is off unless a test turns it on, so the default screen shows the unavailable
        // state.
        server.setCheckoutOffered(false);
    }

    @Test
    public void listsPackagesWithPrices() {
        open(false);
        waitForText(R.string.purchase_unavailable);
        List<String> texts = texts();
        for (String plan : new String[] {"Light", "Optima", "Business", "Premium"}) {
            assertTrue(plan, texts.contains(plan));
        }
        // The price sits two text views after the plan name in tree order; \W? allows one optional
        // separator such as a no-break space between currency and amount.
        assertTrue(texts.toString(), texts.get(texts.indexOf("Light") + 2).matches("Price: RUB\\W?490"));
        assertTrue(texts.toString(), texts.get(texts.indexOf("Premium") + 2).matches("Price: RUB\\W?4,490"));
        assertTrue(texts.contains("60 minutes of conversation, 30 photos, 30 answers"));
        // One choose button per plan, four in all.
        assertEquals(4, buttons(activity.getString(R.string.purchase_choose)).size());
    }

    @Test
    public void buyButtonOpensPurchaseScreen() {
        setLanguage("en");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the button exists, shows and enrollment is enabled, so the home screen has
        // finished loading before the click.
        waitFor(() -> main.purchaseButton != null && main.purchaseButton.isShown() && main.enrollButton.isEnabled());
        assertEquals(main.getString(R.string.purchase_nav_buy), main.purchaseButton.getText().toString());
        main.purchaseButton.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), started.getComponent().getClassName());
        // The default is true, so the test fails if the extra is missing as well as when it is
        // true.
        assertFalse(started.getBooleanExtra("renewal", true));
        // A cancelled purchase screen must leave the buy button in place.
        shadowOf(main).receiveResult(started, android.app.Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(main.purchaseButton.isShown());
    }

    @Test
    public void notOfferedKeepsContinueOff() {
        open(false);
        waitForText(R.string.purchase_unavailable);
        // Choosing a plan still opens its detail, with Light shown, but Continue stays disabled
        // and no browser starts.
        buttons(activity.getString(R.string.purchase_choose)).get(0).performClick();
        waitForText(R.string.purchase_unavailable);
        assertTrue(texts().contains("Light"));
        assertFalse(button(R.string.purchase_continue).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offeredOpensShopWithPackage() {
        server.setCheckoutOffered(true);
        open(false);
        waitForText(R.string.purchase_ready);
        // Index 1 is Optima; a new purchase needs no server call, and the link carries the package
        // id in its fragment.
        buttons(activity.getString(R.string.purchase_choose)).get(1).performClick();
        button(R.string.purchase_continue).performClick();
        Intent browser = waitForBrowser();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/buy#package=optima", browser.getDataString());
    }

    @Test
    public void renewalOpensCheckoutIntentUrl() throws Exception {
        String deviceId = enroll();
        server.setCheckoutOffered(true);
        open(true);
        waitForText(R.string.purchase_ready);
        // Index 2 is Business with Start now. The token must be 43 characters of the URL-safe
        // Base64 alphabet, and the device's record must show the checkout-intents call.
        buttons(activity.getString(R.string.purchase_choose)).get(2).performClick();
        button(R.string.purchase_start_now).performClick();
        button(R.string.purchase_continue).performClick();
        Intent browser = waitForBrowser();
        assertTrue(browser.getDataString(), browser.getDataString()
                .matches("https://vendor\\.example/buy#checkout=[A-Za-z0-9_-]{43}&package=business&start_mode=start_now"));
        assertTrue(server.device(deviceId).received.contains("billing/checkout-intents"));
    }

    @Test
    public void refusedIntentShowsError() throws Exception {
        String deviceId = enroll();
        server.setCheckoutOffered(true);
        // A 409 with a well-formed error body must show the connection error, start no browser and
        // enable Continue again for a retry.
        server.answerOnce("/api/v1/billing/checkout-intents", 409, "{\"request_id\":\"" + java.util.UUID.randomUUID()
                + "\",\"error_code\":\"checkout_refused\",\"message\":\"No checkout\",\"retryable\":false}");
        open(true);
        waitForText(R.string.purchase_ready);
        buttons(activity.getString(R.string.purchase_choose)).get(0).performClick();
        button(R.string.purchase_continue).performClick();
        waitForText(R.string.purchase_connection_error);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(button(R.string.purchase_continue).isEnabled());
        assertTrue(server.device(deviceId).received.contains("billing/checkout-intents"));
    }

    @Test
    public void availabilityFileMustBeExact() {
        String path = "/billing/availability.json";
        // Surrounding whitespace is allowed; an extra key, schema_version 2, a string "true",
        // padding past 1,100 bytes or a non-200 status all read as disabled. Each answerOnce is
        // used by exactly one call.
        server.answerOnce(path, 200, " {\"checkout_enabled\": true, \"schema_version\": 1} ");
        assertTrue(MiscUtils.isCheckoutEnabled());
        server.answerOnce(path, 200, "{\"schema_version\":1,\"checkout_enabled\":true,\"extra\":1}");
        assertFalse(MiscUtils.isCheckoutEnabled());
        server.answerOnce(path, 200, "{\"schema_version\":2,\"checkout_enabled\":true}");
        assertFalse(MiscUtils.isCheckoutEnabled());
        server.answerOnce(path, 200, "{\"schema_version\":1,\"checkout_enabled\":\"true\"}");
        assertFalse(MiscUtils.isCheckoutEnabled());
        server.answerOnce(path, 200, "{\"schema_version\":1,\"checkout_enabled\":true}" + " ".repeat(1100));
        assertFalse(MiscUtils.isCheckoutEnabled());
        server.answerOnce(path, 404, "{\"schema_version\":1,\"checkout_enabled\":true}");
        assertFalse(MiscUtils.isCheckoutEnabled());
    }

    @Test
    public void checkoutIntentReplyIsChecked() throws Exception {
        String deviceId = enroll();
        // The identity stored by enroll is loaded directly, so the URL check runs without any
        // screen.
        ApiClient identity = DeviceIdentityStore.loadIdentity(RuntimeEnvironment.getApplication());
        String path = "/api/v1/billing/checkout-intents";
        String checkout = "https://vendor.example/buy#checkout=" + "A".repeat(43);
        server.answerOnce(path, 200, intent(120, checkout));
        // Expiry 120 is accepted, and the package and start mode are appended to the returned
        // link.
        assertEquals(checkout + "&package=premium&start_mode=after_current",
                MiscUtils.requestCheckoutUrl(identity, "premium", "after_current"));
        // Each bad link changes one thing: host, scheme, port, query, path, token length 42, or
        // user info.
        String[] badUrls = {"https://shop.example/buy#checkout=" + "A".repeat(43), "http://vendor.example/buy#checkout=" + "A".repeat(43),
                "https://vendor.example:8443/buy#checkout=" + "A".repeat(43), "https://vendor.example/buy?x=1#checkout=" + "A".repeat(43),
                "https://vendor.example/pay#checkout=" + "A".repeat(43), "https://vendor.example/buy#checkout=" + "A".repeat(42),
                "https://u@vendor.example/buy#checkout=" + "A".repeat(43)};
        for (String url : badUrls) {
            server.answerOnce(path, 200, intent(60, url));
            assertRefused(identity, "light", "start_now");
        }
        // 0 and 121 are refused while 60 and 120 pass, so the accepted expiry lies within 1 to 120
        // seconds.
        for (int expiry : new int[] {0, 121}) {
            server.answerOnce(path, 200, intent(expiry, checkout));
            assertRefused(identity, "light", "start_now");
        }
        // An unknown package or mode is refused before any request, so the device's request count
        // stays the same.
        int sent = server.device(deviceId).received.size();
        assertRefused(identity, "gold", "start_now");
        assertRefused(identity, "light", "later");
        assertEquals(sent, server.device(deviceId).received.size());
    }

    @Test
    public void restoredStateAndBack() {
        Bundle saved = new Bundle();
        // An unknown package and start mode are restored; the screen must ignore them and show the
        // list, with the renewal mode falling back to after_current.
        saved.putString("package", "gold");
        saved.putString("start_mode", "tomorrow");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class).putExtra("renewal", true);
        activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup(saved).get();
        assertEquals(4, buttons(activity.getString(R.string.purchase_choose)).size());
        assertEquals("after_current", activity.startMode);
        waitForText(R.string.purchase_unavailable);
        buttons(activity.getString(R.string.purchase_choose)).get(3).performClick();
        assertTrue(texts().contains(activity.getString(R.string.purchase_after_description)));
        // The first Back goes from the detail to the list without finishing; only Back on the list
        // finishes.
        button(R.string.back).performClick();
        assertEquals(4, buttons(activity.getString(R.string.purchase_choose)).size());
        assertFalse(activity.isFinishing());
        button(R.string.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void renewalWithoutIdentityAsksForActivation() {
        // No enroll here, so the renewal cannot request an intent and shows the
        // profile-unavailable text instead of starting a browser.
        server.setCheckoutOffered(true);
        open(true);
        waitForText(R.string.purchase_ready);
        buttons(activity.getString(R.string.purchase_choose)).get(0).performClick();
        button(R.string.purchase_continue).performClick();
        waitForText(R.string.purchase_profile_unavailable);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- helpers ----

    private static String intent(int expiry, String url) {
        // Reply body for the checkout-intents call; the URL is placed as is, with no escaping.
        return "{\"expires_in_seconds\":" + expiry + ",\"url\":\"" + url + "\"}";
    }

    private static void assertRefused(ApiClient identity, String packageId, String mode) {
        try {
            MiscUtils.requestCheckoutUrl(identity, packageId, mode);
        } catch (Exception e) {
            // Any other exception type fails with its text; returning normally means the input was
            // accepted.
            assertTrue(e.toString(), e instanceof IOException);
            return;
        }
        throw new AssertionError("accepted " + packageId + " " + mode);
    }

    private void open(boolean renewal) {
        setLanguage("en");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra("renewal", renewal);
        activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    private Intent waitForBrowser() {
        // Peek does not consume the intent, so the get that follows returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void waitForText(int res) {
        String text = activity.getString(res);
        try {
            waitFor(() -> texts().contains(text));
        } catch (AssertionError e) {
            // The texts on screen are listed in the failure message.
            throw new AssertionError(text + " not in " + texts());
        }
    }

    private List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : all(activity.getWindow().getDecorView())) {
            // Button is a subclass of TextView, so labels are kept out of the text list.
            if (v instanceof TextView && !(v instanceof Button)) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private Button button(int res) {
        List<Button> found = buttons(activity.getString(res));
        // Exactly one match is required, so a label that is duplicated or missing fails here
        // rather than clicking the wrong button.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private List<Button> buttons(String text) {
        List<Button> out = new ArrayList<>();
        for (View v : all(activity.getWindow().getDecorView())) {
            // The label must match exactly; partial text does not count.
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                out.add((Button) v);
            }
        }
        return out;
    }
}
