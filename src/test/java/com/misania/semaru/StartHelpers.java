package com.misania.semaru;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ApiClient;
import unnamed.DeviceIdentityStore;
import unnamed.EnrollmentResult;
import unnamed.SemaruEnrollmentClient;

/** Shared helpers of StartTest and GeoTest: waiting, finding views, an enrolled paid device. */
final class StartHelpers {
    private StartHelpers() {
    }

    static void setLanguage(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("most-ui", 0).edit()
                .putString("interface-language", code).commit();
    }

    /** Enrolls this device with the stand-in as the activation does and stores the identity. */
    static String enroll() throws Exception {
        EnrollmentResult result = SemaruEnrollmentClient.enrollDevice("abcdefghijABCDEFGHIJ0123456789-_abcdefghijk");
        DeviceIdentityStore.saveIdentity(RuntimeEnvironment.getApplication(),
                new ApiClient(result.deviceId, result.fingerprint, result.permissions, result.deviceName));
        return result.deviceId.toString();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    static View byDescription(View root, String description) {
        for (View v : all(root)) {
            if (description.equals(String.valueOf(v.getContentDescription())) && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no view described " + description);
    }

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
