/*
 * Gets a device location for an activity. requestFix checks location permission, then uses the
 * most accurate recent cached fix from the enabled network and gps providers. If there is none, it
 * shows a busy dialog, listens for live updates and posts a delayed timeout task. The request
 * counter, the listener, the busy dialog and the timeout task are shared state that cancelSearch
 * tears down together. reset also drops the pending callback and the note and gps dialogs. Helpers
 * validate typed input, add buttons, show toasts and confirmation dialogs, and open URIs with a
 * fallback.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class LocationFinder {

    public final MainActivity activity;
    public final MainActivityTask locationPermissionTask;
    public final LocationManager locationManager;
    public final Handler handler;
    public UnaryFunction callback;
    public AlertDialog gpsDialog;
    public FixListener locationListener;
    /**
     * Incremented by every cancelSearch; each FixListener is built with the value current when its
     * request started.
     */
    public long requestId;
    public AlertDialog busyDialog;
    /**
     * One instance is posted in requestFix and removed in cancelSearch, so removeCallbacks can
     * find exactly what was posted.
     */
    public final GeoCommand timeoutTask;
    public AlertDialog noteDialog;

    public LocationFinder(MainActivity activity, MainActivityTask locationPermissionTask) {
        this.activity = activity;
        this.locationPermissionTask = locationPermissionTask;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Bound to the main looper, so the timeout task runs on the UI thread that also owns the
        // dialogs.
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new GeoCommand(15, this);
    }

    /**
     * Adds a full-width, wrap-height button whose label keeps its case and can wrap to three
     * lines; a click goes through a ButtonClickListener holding the action.
     */
    public static final void addButton(LinearLayout layout, LocationFinder finder, int textRes, Action action) {
        Button button = new Button(finder.activity);
        button.setText(textRes);
        button.setAllCaps(false);
        button.setSingleLine(false);
        button.setMaxLines(3);
        button.setTextSize(15.0F);
        button.setOnClickListener(new ButtonClickListener(5, action));
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // Returns the trimmed input, or null (with an error shown) if it is empty, too long or has control characters.
    public static final String readGeoInput(EditText text, LocationFinder finder) {
        // The length limit counts code points, so 128 emoji pass even though they are 256 chars
        // long.
        String value = Strings.trim(text.getText().toString()).toString();
        boolean valid = value.length() != 0 && value.codePointCount(0, value.length()) <= 128;
        if (valid) {
            for (int index = 0; index < value.length(); index++) {
                char ch = value.charAt(index);
                // Chars below space (U+0000 to U+001F) and DEL fail the check, so a pasted tab or
                // newline rejects the input.
                if (ch < ' ' || ch == '\u007f') {
                    valid = false;
                    break;
                }
            }
        }
        if (!valid) {
            // The error is shown on the field itself, and null tells the caller not to use the
            // value.
            text.setError(finder.activity.getString(R.string.geo_hint));
            return null;
        }
        return value;
    }

    /**
     * Drops the callback that was stored while waiting for permission, cancels any search, then
     * dismisses the note and gps dialogs and nulls both references.
     */
    public final void reset() {
        this.callback = null;
        this.cancelSearch();

        Dialog noteDialog = this.noteDialog;
        if (noteDialog != null) {
            noteDialog.dismiss();
        }
        this.noteDialog = null;

        Dialog gpsDialog = this.gpsDialog;
        if (gpsDialog != null) {
            gpsDialog.dismiss();
        }
        this.gpsDialog = null;
    }

    /**
     * True only while the activity is neither finishing nor destroyed and gpsDialog exists and is
     * visible; requestFix and openUri do nothing otherwise.
     */
    public final boolean isDialogShowing() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Dialog gpsDialog = this.gpsDialog;
            if (gpsDialog != null && gpsDialog.isShowing()) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }


    public final void requestFix(UnaryFunction coordinateCallback) {
        if (this.isDialogShowing()) {
            // Tears down any earlier search first, which also increments requestId before the new
            // listener captures it.
            cancelSearch();
            Context context = this.activity;
            // Either coarse or fine permission is enough to go on; the callback is stored and the
            // permission task run only when both are missing.
            if (context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                // No location permission yet: remember the callback and ask for it.
                this.callback = coordinateCallback;
                this.locationPermissionTask.run();
                return;
            }

            // Network is listed before gps; because accuracy ties keep the earlier fix, network
            // wins when the two are equally accurate.
            Iterable candidates = Lists.asList(new String[]{"network", "gps"});
            ArrayList<String> providers = new ArrayList<>();
            for (Object candidate : candidates) {
                String provider = (String) candidate;
                // A provider is dropped if it is disabled, if it is gps without fine permission,
                // or if the manager throws a RuntimeException while it is checked.
                try {
                    if (!this.locationManager.isProviderEnabled(provider)) {
                        continue;
                    }
                    if (Checks.areEqual(provider, "gps")
                            && context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                } catch (RuntimeException e) {
                    continue;
                }
                providers.add(provider);
            }

            // Cached locations pass through toFix, so stale, invalid or too-inaccurate ones become
            // null and are dropped; read errors are ignored per provider.
            ArrayList<GeoFix> fixes = new ArrayList<>();
            for (String provider : providers) {
                GeoFix fix = null;
                try {
                    Location lastKnown = this.locationManager.getLastKnownLocation(provider);
                    if (lastKnown != null) {
                        fix = toFix(lastKnown);
                    }
                } catch (RuntimeException e) {
                }
                if (fix != null) {
                    fixes.add(fix);
                }
            }

            // pick the fix with the smallest accuracy radius
            GeoFix best = null;
            Iterator<GeoFix> iterator = fixes.iterator();
            if (iterator.hasNext()) {
                best = iterator.next();
                if (iterator.hasNext()) {
                    Float bestAccuracy = best.accuracy;
                    do {
                        GeoFix candidate = iterator.next();
                        Float accuracy = candidate.accuracy;
                        // Example: network at 30 m, then gps at 8 m. 30 compared to 8 is positive,
                        // so gps becomes best; a later 8 m fix gives zero and does not replace it.
                        if (bestAccuracy.compareTo(accuracy) > 0) {
                            best = candidate;
                            bestAccuracy = accuracy;
                        }
                    } while (iterator.hasNext());
                }
            }

            // A usable cached fix answers at once, without any dialog or listener.
            if (best != null) {
                coordinateCallback.invoke(best);
                return;
            }

            // With no permitted, enabled provider there is nothing to listen to, so only a toast
            // is shown.
            if (providers.isEmpty()) {
                this.showToast(R.string.geo_unavailable);
                return;
            }

            // Captures the current requestId and callback, and is kept in a field so cancelSearch
            // can unregister it.
            FixListener listener = this.locationListener = new FixListener(this, this.requestId, coordinateCallback);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(R.string.geo_busy)
                    .setNegativeButton(R.string.semaru_cancel, new DialogButtonListener(0, this))
                    .create();
            // The Cancel button and a back-press cancel each go to their own listener built with
            // this finder.
            dialog.setOnCancelListener(new SearchCancelListener(this));
            dialog.show();
            this.busyDialog = dialog;

            boolean hasValidProviders = false;
            for (String provider : providers) {
                try {
                    // Asks for updates every 1000 ms with no minimum distance, delivered on the
                    // main looper; a provider that throws is skipped, and one success is enough.
                    this.locationManager.requestLocationUpdates(provider, 1000L, 0.0F, listener, Looper.getMainLooper());
                    hasValidProviders = true;
                } catch (RuntimeException ignored) {
                }
            }

            // The 12 s timeout is armed only if some provider registered; otherwise the busy
            // dialog is removed and the location is reported as unavailable.
            if (hasValidProviders) {
                handler.postDelayed(timeoutTask, 12000L);
            } else {
                cancelSearch();
                showToast(R.string.geo_unavailable);
            }
        }
    }


    /**
     * Each step checks for null, so this works when no search is active; it still increments
     * requestId every time.
     */
    public final void cancelSearch() {
        this.requestId = this.requestId + 1L;
        this.handler.removeCallbacks(this.timeoutTask);
        FixListener listener = this.locationListener;
        if (listener != null) {
            try {
                this.locationManager.removeUpdates(listener);
            } catch (RuntimeException e) {
            }
        }

        this.locationListener = null;

        Dialog dialog = this.busyDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.busyDialog = null;
    }


    public final void showToast(int messageRes) {
        Activity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Duration 1 is Toast.LENGTH_LONG; the toast is skipped once the activity is finishing
            // or destroyed.
            Toast.makeText(activity, messageRes, 1).show();
        }
    }

    /**
     * Replaces any open note dialog with one showing the note text, the label, the coordinates and
     * the accuracy; OK is wired to a ConfirmListener holding onConfirm.
     */
    public final void showConfirm(GeoFix fix, String label, Action onConfirm) {
        Dialog previous = this.noteDialog;
        if (previous != null) {
            previous.dismiss();
        }

        Context context = this.activity;
        String note = context.getString(R.string.geo_note);
        // Locale.US keeps a dot as the decimal mark, e.g. "1.500000,-2.250000", so the comma
        // between the two values stays unambiguous.
        String coordinates = String.format(Locale.US, "%.6f,%.6f", Arrays.copyOf(new Object[]{fix.latitude, fix.longitude}, 2));
        // The accuracy uses the user's locale and no decimals, so 12.6 is shown as "± 13 m".
        String accuracy = String.format(Locale.getDefault(), "\n± %.0f m", Arrays.copyOf(new Object[]{fix.accuracy}, 1));
        String message = note + "\n\n" + label + "\n" + coordinates + accuracy;
        this.noteDialog = (new AlertDialog.Builder(context))
                .setTitle(R.string.geo_title)
                .setMessage(message)
                .setPositiveButton(R.string.semaru_ok, new ConfirmListener(1, this, onConfirm))
                .setNegativeButton(R.string.semaru_cancel, null)
                .show();
    }


    /**
     * Works only while the gps dialog is visible. If no app handles the URI, the fallback is tried
     * once, with null passed so the retry cannot recurse again. With no fallback, or on a
     * SecurityException, a failure toast is shown.
     */
    public final void openUri(String uri, String fallbackUri) {
        if (this.isDialogShowing()) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                if (fallbackUri != null) {
                    this.openUri(fallbackUri, null);
                    return;
                }

                this.showToast(R.string.geo_failed);
            } catch (SecurityException e) {
                this.showToast(R.string.geo_failed);
            }
        }
    }

    /**
     * Returns null unless the location has an accuracy and a positive timestamp, is 0 to 60000 ms
     * old, has a latitude and longitude in range, and has an accuracy above 0 and at most 5000 m.
     */
    public static GeoFix toFix(Location location) {
        if (location.hasAccuracy() && location.getElapsedRealtimeNanos() > 0L) {
            // Uses the same elapsed-realtime clock as the location timestamp, so wall-clock
            // changes don't affect the age; a negative age means a future timestamp and is
            // rejected.
            long age = SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos();
            if (age >= 0L) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                float accuracy = location.getAccuracy();
                // Converts nanoseconds to milliseconds: 45,000,000,000 ns becomes 45000 ms, which
                // passes the age < 60001 test.
                age /= 1000000L;
                // abs(x) <= MAX_VALUE is false for NaN and infinity, so these tests reject
                // non-finite values before the range checks.
                if (Math.abs(latitude) <= Double.MAX_VALUE && Math.abs(longitude) <= Double.MAX_VALUE && Math.abs(accuracy) <= Float.MAX_VALUE && -90.0D <= latitude && latitude <= 90.0D && -180.0D <= longitude && longitude <= 180.0D && !(accuracy <= 0.0F) && !(accuracy > 5000.0F) && 0L <= age && age < 60001L) {
                    return new GeoFix(latitude, longitude, accuracy);
                }
            }
        }

        return null;
    }
}
