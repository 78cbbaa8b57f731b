package com.misania.semaru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The manifest and the resources that aapt packs load as the app reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void stringsAndLogoLoadThroughContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.misania.semaru", context.getPackageName());
        assertEquals("semaru_ok", context.getResources().getResourceEntryName(R.string.semaru_ok));
        assertFalse(context.getString(R.string.semaru_ok).isEmpty());
        assertTrue(context.getDrawable(R.drawable.semaru_logo).getIntrinsicWidth() > 0);
    }
}
