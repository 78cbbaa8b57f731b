/*
 * Gives the test package a signing record with one signature that is not pinned. It then builds
 * SemaruReleaseApplication by hand on the test application's context and expects onCreate to throw
 * SecurityException. No shadows are configured here, so the real signer check runs.
 */
package com.misania.semaru;

import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The signer check stays in force: an APK signed by a key that is not pinned stops at start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignerCheckTest {
    @Test
    public void unpinnedSignerEndsInSecurityException() {
        Application host = RuntimeEnvironment.getApplication();
        // The SigningInfo is created by reflection and its single signature is set through its
        // Robolectric shadow.
        SigningInfo signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature("0123456789abcdef")});
        // Writing into the package manager's own mutable PackageInfo makes later lookups of this
        // package see the unpinned signer.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).signingInfo = signingInfo;

        SemaruReleaseApplication app = new SemaruReleaseApplication();
        // attachBaseContext is protected, so it is called by reflection to give the new
        // application its base context before onCreate, as the system would.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, app, "attachBaseContext",
                ClassParameter.from(Context.class, host));
        assertThrows(SecurityException.class, app::onCreate);
    }
}
