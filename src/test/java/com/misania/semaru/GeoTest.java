/*
 * Robolectric tests that open the Maps and places dialog of MainActivity in @Before, then drive it
 * only through its views. Fields and buttons are found by hint or label under
 * geoController.gpsDialog. Every tap is followed by a main-looper idle so posted work has run.
 * Results are read from the note dialog, toasts and the intents the activity started. Location
 * comes from the shadow LocationManager, either as cached last-known fixes set before a tap or as
 * live updates simulated while the busy dialog waits.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import unnamed.GeoFix;
import unnamed.LocationFinder;

/** The geo menu (Settings, "Maps and places"): map searches, routes and the user's point from a location fix. */
public class GeoTest extends BehindSignerCheck {
    /**
     * The fix 48.85837, 2.294481 as the app shows it, six decimals each, so 48.85837 becomes
     * 48.858370; both the note text and the geo URIs are compared against it.
     */
    private static final String POINT = "48.858370,2.294481";
    /**
     * Coarse before fine: the denial test compares this as a list with what was requested, and
     * answerPermissions sends its results in the same order.
     */
    private static final String[] LOCATION = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    private MainActivity activity;
    private ShadowLocationManager location;

    @Before
    public void openGeoMenu() {
        setLanguage("en");
        // Moves the shadow clock ahead so that fix, which subtracts ages of up to 61 s from the
        // elapsed-realtime clock, never lands below zero.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        location = shadowOf((LocationManager) activity.getSystemService("location"));
        // Only the network provider starts enabled; one test switches gps on, and another switches
        // network off to leave no provider at all.
        location.setProviderEnabled("network", true);
        location.setProviderEnabled("gps", false);
        // Opens the settings entry with index 3 and checks by its title that the latest dialog is
        // the geo menu.
        StartTest.settingsItem(activity, 3);
        assertEquals("Maps and places", StartTest.title(StartTest.latest()));
    }

    @Test
    public void eachOptionGivesItsResultFromTheFix() {
        grant();
        // A cached network fix with 12.4 m accuracy exists before any tap, so no option here has
        // to wait for a live update.
        location.setLastKnownLocation("network", fix("network", 48.85837, 2.294481, 12.4F, 0));
        type("Louvre");
        tap("Search on the map");
        // A plain map search carries no point: the URI uses 0,0 and only the query.
        assertEquals("geo:0,0?q=Louvre", nextStarted());
        tap("Route");
        // Route's note adds the fix's accuracy rounded to whole metres, 12.4 shown as 12.
        confirm("Louvre\n" + POINT + "\n± 12 m");
        assertEquals("geo:" + POINT + "?q=Louvre", nextStarted());
        tap("Nearby");
        confirm("Louvre\n" + POINT);
        assertEquals("geo:" + POINT + "?q=Louvre", nextStarted());
        tap("My location");
        confirm("My location\n" + POINT);
        // My location queries the point itself, so the same coordinates appear both before and
        // after ?q=.
        assertEquals("geo:" + POINT + "?q=" + POINT, nextStarted());
        tap("Nearest metro");
        // Nearest metro starts no map here; it only fills the place field with the expected search
        // word.
        assertEquals("метро", input().getText().toString());
    }

    @Test
    public void withoutPermissionItAsksAndADenialShowsTheMessage() {
        location.setLastKnownLocation("network", fix("network", 48.85837, 2.294481, 12.4F, 0));
        tap("My location");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both location permissions are requested together, in LOCATION's order.
        assertEquals(java.util.Arrays.asList(LOCATION), java.util.Arrays.asList(request.requestedPermissions));
        answerPermissions(false);
        assertEquals("Location is not available.", ShadowToast.getTextOfLatestToast());
        // The denial opens no map.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Granted on the next ask, the same option goes on with the fix.
        tap("My location");
        // Granting in the shadow application before answering keeps its permission state in line
        // with the granted result delivered next.
        grant();
        answerPermissions(true);
        confirm("My location\n" + POINT);
        assertEquals("geo:" + POINT + "?q=" + POINT, nextStarted());
    }

    /** The user answers the system's permission dialog. */
    private void answerPermissions(boolean granted) {
        // Robolectric records the permission request as a started activity with the system's
        // REQUEST_PERMISSIONS action; taking it off the queue here leaves only map intents for
        // nextStarted.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED, sent once per
        // permission.
        int answer = granted ? 0 : -1;
        Intent result = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", LOCATION)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer, answer});
        // Hands the answer back as the result of that recorded request, the way the system's
        // dialog returns it; the idle then runs what the app posts in response.
        shadowOf(activity).receiveResult(asked, android.app.Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void withNoFixTheSearchTimesOut() {
        grant();
        // With no cached fix set, the tap has to wait for a live update.
        tap("My location");
        AlertDialog busy = StartTest.latest();
        assertEquals("Finding your location…", StartTest.message(busy));
        // Exactly one update listener is registered, with only the network provider enabled.
        assertTrue(busy.isShowing() && location.getLocationUpdateListeners().size() == 1);
        // 12 s of main-looper time lets the search's timeout fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Could not find your location.", ShadowToast.getTextOfLatestToast());
        assertFalse(busy.isShowing());
        // The listener is removed on timeout, so no later update can start a map.
        assertTrue(location.getLocationUpdateListeners().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void liveFixEndsTheSearchAndNoProviderIsUnavailable() {
        grant();
        type("Louvre");
        tap("Route");
        AlertDialog busy = StartTest.latest();
        // A stale update is passed over; the next fresh one answers and stops the timeout.
        location.simulateLocation(fix("network", 1.0, 2.0, 10F, 61000));
        // Still waiting: the update is 61000 ms old, one second beyond the 60000 ms age that toFix
        // still accepts.
        assertTrue(busy.isShowing());
        location.simulateLocation(fix("network", 48.85837, 2.294481, 30F, 0));
        idle();
        assertFalse(busy.isShowing());
        confirm("Louvre\n" + POINT + "\n± 30 m");
        assertEquals("geo:" + POINT + "?q=Louvre", nextStarted());
        // No toast has been shown in this test so far, so a toast here could only come from a
        // timeout left running after the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertNull(ShadowToast.getTextOfLatestToast());

        // With gps already off from setup, turning network off leaves no enabled provider, and the
        // tap fails at once.
        location.setProviderEnabled("network", false);
        tap("My location");
        assertEquals("Location is not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMostAccurateFreshCachedFixIsUsed() {
        grant();
        location.setProviderEnabled("gps", true);
        // Both cached fixes are fresh; gps at 5 m beats network at 50 m, so the note shows the gps
        // point and ± 5 m.
        location.setLastKnownLocation("network", fix("network", 10.0, 20.0, 50F, 0));
        location.setLastKnownLocation("gps", fix("gps", 48.85837, 2.294481, 5F, 0));
        tap("My location");
        confirm("My location\n" + POINT + "\n± 5 m");
        // Consumes the map intent so it does not stay queued.
        nextStarted();
        // Stale, inaccurate, accuracy-less or out-of-range fixes are not used.
        assertNotNull(LocationFinder.toFix(fix("gps", 0, 0, 5000F, 60000)));
        // Together with the line before, these pin the edges: age 60000 ms passes and 60001 fails,
        // accuracy 5000 m passes while 5001 m and 0 fail, and latitude 91 and longitude -181 fail.
        assertNull(LocationFinder.toFix(fix("gps", 0, 0, 5F, 60001)));
        assertNull(LocationFinder.toFix(fix("gps", 0, 0, 5001F, 0)));
        assertNull(LocationFinder.toFix(fix("gps", 0, 0, 0F, 0)));
        assertNull(LocationFinder.toFix(fix("gps", 91, 0, 5F, 0)));
        assertNull(LocationFinder.toFix(fix("gps", 0, -181, 5F, 0)));
        Location noAccuracy = fix("gps", 0, 0, 5F, 0);
        // A location that reports no accuracy at all is refused even though its other values pass.
        noAccuracy.removeAccuracy();
        assertNull(LocationFinder.toFix(noAccuracy));
        // A negative latitude within range passes, and the coordinate is kept as given.
        GeoFix kept = LocationFinder.toFix(fix("gps", -33.9, 18.4, 7F, 0));
        assertEquals(-33.9, kept.latitude, 0);
    }

    @Test
    public void placeTextRulesAndMapFallbacks() {
        grant();
        location.setLastKnownLocation("network", fix("network", 48.85837, 2.294481, 12.4F, 0));
        // Blank text and text holding a tab, a newline or DEL are all refused; the error set on
        // the field equals the field's own hint.
        for (String bad : new String[]{"   ", "a\tb", "line\nbreak", "del\u007f"}) {
            type(bad);
            tap("Search on the map");
            // bad serves as the assertion message, naming which input failed.
            assertEquals(bad, "Place or address", String.valueOf(input().getError()));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // 128 copies of a character outside the Basic Multilingual Plane, each a surrogate pair,
        // 256 chars in all: accepted, and percent-encoded in the URI as four UTF-8 bytes apiece.
        type(new String(new char[128]).replace("\0", "\uD83D\uDE00"));
        tap("Search on the map");
        assertTrue(nextStarted().startsWith("geo:0,0?q=%F0%9F%98%80"));

        // Without a map app the web address opens; with no browser either, the failure message shows.
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities(true) makes Robolectric refuse intents that nothing resolves, so geo:
        // URIs, with no map app registered, now fail to start.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Registers a browser that answers https VIEW intents only.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        type("Louvre");
        tap("Route");
        confirm("Louvre");
        // Route falls back to a web route from the fix to the place; Nearby falls back to a web
        // search near the fix.
        assertEquals("https://maps.example/route?from=" + POINT + "&to=Louvre", nextStarted());
        tap("Nearby");
        confirm("Louvre");
        assertEquals("https://maps.example/search?q=Louvre&near=" + POINT, nextStarted());
        // With the browser gone neither form resolves: nothing starts and the failure toast
        // appears.
        shadowOf(app.getPackageManager()).removeActivity(browser);
        tap("My location");
        confirm("My location");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not find your location.", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static void grant() {
        // Grants both permissions in the shadow application, whose state the app's permission
        // checks read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    }

    /**
     * Builds a fix that is ageMs old on both clocks a Location carries, wall time and elapsed
     * realtime (ms times 1000000 for ns), so an age check on either clock sees the same age.
     */
    private static Location fix(String provider, double latitude, double longitude, float accuracy, long ageMs) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis() - ageMs);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() - ageMs * 1000000L);
        return fix;
    }

    private EditText input() {
        // The place field is found by its hint rather than its text, as an EditText's text changes
        // with typing.
        return (EditText) geoView("Place or address", true);
    }

    private void type(String text) {
        input().setText(text);
    }

    private void tap(String label) {
        // Idles after the click so handlers the app posts have run before the caller asserts.
        geoView(label, false).performClick();
        idle();
    }

    private View geoView(String text, boolean hint) {
        // Searches only the geo menu's window, so labels elsewhere in the activity cannot match;
        // with hint set it compares hints, otherwise shown text, and it fails the test when
        // nothing matches.
        View root = activity.geoController.gpsDialog.getWindow().getDecorView();
        for (View v : all(root)) {
            if (v instanceof android.widget.TextView) {
                CharSequence shown = hint ? ((android.widget.TextView) v).getHint() : ((android.widget.TextView) v).getText();
                if (shown != null && text.equals(shown.toString())) {
                    return v;
                }
            }
        }
        throw new AssertionError("no geo view " + text);
    }

    /** The note shows the place and the fix; OK opens the map. */
    private void confirm(String expected) {
        // The note must be showing, carry the menu's title, start with the fixed introduction and
        // contain expected after it; then OK is clicked and the looper idled so the map intent
        // gets started.
        AlertDialog note = activity.geoController.noteDialog;
        assertTrue(note != null && note.isShowing());
        assertEquals("Maps and places", StartTest.title(note));
        String message = StartTest.message(note);
        assertTrue(message, message.startsWith("Maps open in a map app or in the browser.\n\n") && message.contains(expected));
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String nextStarted() {
        // Takes the next started intent off Robolectric's queue, so each call sees a new one; it
        // must be a VIEW intent, and its data string is returned for comparison.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no map opened", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
