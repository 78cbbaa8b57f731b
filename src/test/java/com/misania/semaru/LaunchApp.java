/*
 * Starts MainActivity from the launch intent the package manager reports for this package and runs
 * it through setup; unlike the other tests here it does not extend BehindSignerCheck.
 */
package com.misania.semaru;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): launches the app under Robolectric as Android does from the launcher entry,
 * with the manifest's application class. Its signer check stays in force, so on any build that
 * this project can sign the start ends in the check's SecurityException.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher entry, so the activity
        // receives the intent a launcher tap would send.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }
}
