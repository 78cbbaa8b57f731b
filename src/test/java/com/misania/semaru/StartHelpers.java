/*
 * Helpers shared by the Robolectric tests. They write the interface language preference, enroll
 * the device and store its identity, compress bitmaps, poll the main looper until a condition
 * holds, and search the view tree by exact text or content description. Lookups walk all()
 * depth-first from a root and return the first shown match. click() and waitFor() drain the main
 * looper, so work posted to it runs before the next check.
 */
package com.misania.semaru;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ApiClient;
import unnamed.DeviceIdentityStore;
import unnamed.EnrollmentResult;
import unnamed.SemaruEnrollmentClient;

/** Shared helpers of the job tests: waiting, finding and clicking views, an enrolled device, the app language. */
final class StartHelpers {
    private StartHelpers() {
    }

    /**
     * commit() writes synchronously, so the value is present in "most-ui" before the next activity
     * or context wrapper reads it. Mode 0 is MODE_PRIVATE.
     */
    static void setLanguage(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("most-ui", 0).edit()
                .putString("interface-language", code).commit();
    }

    /** Enrolls this device with the stand-in as the activation does and stores the identity. */
    static String enroll() throws Exception {
        return enroll("abcdefghijABCDEFGHIJ0123456789-_abcdefghijk");
    }

    /** Enrolls with the given pairing secret, stores the identity and returns the device id. */
    static String enroll(String code) throws Exception {
        // The result's id, fingerprint, permissions and device name are packed into an ApiClient
        // and saved as this device's identity, so later activities find the device enrolled.
        EnrollmentResult result = SemaruEnrollmentClient.enrollDevice(code);
        DeviceIdentityStore.saveIdentity(RuntimeEnvironment.getApplication(),
                new ApiClient(result.deviceId, result.fingerprint, result.permissions, result.deviceName));
        return result.deviceId.toString();
    }

    /** The bitmap compressed in the format at the quality. */
    static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    static void waitFor(BooleanSupplier condition) {
        // The default wait is 15 seconds of wall-clock time.
        waitFor(condition, 15000);
    }

    /** Idles the main looper until the condition holds, failing after timeoutMillis. */
    static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        // The loop idles the main looper before each check, so the condition is tested at least
        // once even with a zero timeout. It fails only after a check that returned false, and the
        // 20 ms sleep gives background threads time between rounds.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static View byText(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    static View findText(View root, String text) {
        for (View v : all(root)) {
            // The text must match exactly, and isShown requires the view and all its ancestors to
            // be visible, so hidden copies of the same text are skipped. The first match in
            // depth-first order wins.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Clicks the shown view with this text, or the nearest parent that takes clicks; it must be enabled.
     * Then idles the main looper.
     */
    static void click(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // Climbs to the nearest ancestor with a click listener, because a label often sits inside
        // a clickable row. If none has one, the loop stops at the topmost View and clicks that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // The enabled check applies to the view that will be clicked, which may be the ancestor
        // rather than the label.
        assertTrue(text + " is disabled", view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View byDescription(View root, String description) {
        View found = findByDescription(root, description);
        if (found == null) {
            throw new AssertionError("no view described " + description);
        }
        return found;
    }

    static View findByDescription(View root, String description) {
        for (View v : all(root)) {
            // String.valueOf turns a missing description into "null", so a view without a
            // description never matches any other description.
            if (description.equals(String.valueOf(v.getContentDescription())) && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /**
     * Builds a pre-order list: the root first, then each child's subtree in child order. The
     * recursion is as deep as the view tree.
     */
    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
