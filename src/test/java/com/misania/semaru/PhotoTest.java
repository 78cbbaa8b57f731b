/*
 * Drives photo translation end to end against a test server, and checks the client's image fitting
 * and reply parsing directly. Each test starts in setup on the photo screen, with English as the
 * language, an enrolled device and paid access. Images reach the app through a picker intent
 * answered with a registered content URI, or as a JPEG handed to the camera session. The server's
 * per-device record (photosUsed, photos, received) shows what was uploaded and counted, and
 * waitFor polls the UI until the expected text shows.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.all;
import static com.misania.semaru.StartHelpers.click;
import static com.misania.semaru.StartHelpers.encode;
import static com.misania.semaru.StartHelpers.enroll;
import static com.misania.semaru.StartHelpers.setLanguage;
import static com.misania.semaru.StartHelpers.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import unnamed.CameraBinder;
import unnamed.InvalidResponseException;
import unnamed.PhotoTranslateClient;
import unnamed.PhotoTranslationCodec;
import unnamed.SemaruUtilsKt;
import unnamed.TranslationResult;

/** Photo translation from the home screen: picked images, the unpaid answer, the camera button. */
public class PhotoTest extends BehindSignerCheck {
    /**
     * Upload cap in bytes that the fitting and validation checks below measure against; 3,500,000
     * is the largest size validateJpeg accepts.
     */
    private static final int LIMIT = 3_500_000;
    /**
     * Set in setup; every helper reads views from this activity's window, so tests must not
     * replace it.
     */
    private MainActivity activity;
    /**
     * Server-side record for the device enrolled in setup; tests read its photo count, uploaded
     * bytes and request paths.
     */
    private StandInServer.Device device;

    /**
     * Language is set before the activity is built so getString and the server reply use English,
     * and paid access is on so the default path translates. The two waits make sure the home
     * action has rendered before the click and the photo screen is ready before a test picks
     * anything.
     */
    @Before
    public void openPhotoScreen() throws Exception {
        setLanguage("en");
        device = server.device(enroll());
        server.setPaid(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(activity, activity.getString(R.string.semaru_action_photo_translation)));
        click(activity, activity.getString(R.string.semaru_action_photo_translation));
        waitFor(() -> shows(activity, activity.getString(R.string.photo_ready)));
    }

    @Test
    public void pickedImageIsTranslatedAndShown() throws Exception {
        // A solid blue 640x480 JPEG; the expected reply prefix carries the target language and the
        // decoded pixel size, so a wrong size or language fails the wait.
        pick(image("page.jpg", 640, 480, Color.BLUE, Bitmap.CompressFormat.JPEG));
        String text = "[en] photo 640x480, ";
        waitFor(() -> resultStartsWith(text));
        assertTrue(shows(activity, activity.getString(R.string.photo_result_ready)));
        // Exactly one photo is counted, so the upload happened once and was not retried.
        assertEquals(1, device.photosUsed);
        click(activity, activity.getString(R.string.copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(text));
        // Back re-checks access: home shows the photo this translation used
        long checks = device.received.stream().filter("access/status"::equals).count();
        // The status-check count is taken before Back, so the wait needs a fresh access check and
        // not an earlier one; after one photo the home screen must read 29 remaining.
        click(activity, activity.getString(R.string.back));
        waitFor(() -> device.received.stream().filter("access/status"::equals).count() > checks
                && shows(activity, activity.getString(R.string.usage_photo_remaining, "29")));
    }

    @Test
    public void secondImageReplacesFirst() throws Exception {
        pick(image("first.jpg", 640, 480, Color.BLUE, Bitmap.CompressFormat.JPEG));
        waitFor(() -> resultStartsWith("[en] photo 640x480, "));
        // New photo returns the screen to the ready state; the second pick would otherwise reach a
        // screen still showing the first result.
        click(activity, activity.getString(R.string.new_photo));
        waitFor(() -> shows(activity, activity.getString(R.string.photo_ready)));
        pick(image("second.jpg", 300, 200, Color.RED, Bitmap.CompressFormat.JPEG));
        waitFor(() -> resultStartsWith("[en] photo 300x200, "));
        // The first result must be gone from the visible views, not only joined by the new one.
        assertTrue(!resultStartsWith("[en] photo 640x480, "));
        // Each translated image is counted separately, so two picks give 2.
        assertEquals(2, device.photosUsed);
    }

    @Test
    public void transparentPngIsFlattenedToJpeg() throws Exception {
        pick(image("clear.png", 200, 100, Color.TRANSPARENT, Bitmap.CompressFormat.PNG));
        waitFor(() -> resultStartsWith("[en] photo 200x100, "));
        // Robolectric's legacy graphics neither keep the alpha nor paint on a canvas, so only the
        // format of what was sent can be checked here, not the white background.
        byte[] sent = device.photos.get(0);
        // FF D8 is the JPEG start-of-image marker, so the PNG was re-encoded as JPEG before
        // upload.
        assertEquals(0xFF, sent[0] & 0xFF);
        assertEquals(0xD8, sent[1] & 0xFF);
    }

    @Test
    public void unpaidAnswerShowsQuotaMessage() throws Exception {
        // With access unpaid the server answers the upload with the quota error; nothing is
        // counted, but the request was still sent.
        server.setPaid(false);
        pick(image("page.jpg", 640, 480, Color.BLUE, Bitmap.CompressFormat.JPEG));
        waitFor(() -> shows(activity, activity.getString(R.string.photo_quota_exhausted)));
        assertEquals(0, device.photosUsed);
        assertTrue(device.received.contains("photo/translate"));
        // Once paid, choosing again translates.
        server.setPaid(true);
        pick(image("again.jpg", 640, 480, Color.BLUE, Bitmap.CompressFormat.JPEG));
        waitFor(() -> resultStartsWith("[en] photo 640x480, "));
    }

    @Test
    public void cameraButtonOpensCameraAndCaptureIsTranslated() throws Exception {
        // Registers one back-facing camera with id "0" through the shadow, so the app finds a
        // camera to open.
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(manager).addCamera("0", back);
        // Without the permission the app asks for it; a refusal leaves the source choice.
        click(activity, activity.getString(R.string.take_photo));
        assertTrue(shows(activity, activity.getString(R.string.camera_permission_request)));
        // 1002 is the request code the app uses for the camera permission; the test checks it is
        // passed through unchanged.
        assertEquals(1002, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED; a refusal must leave the source choice, showing
        // the camera-required text.
        answerCameraRequest(-1);
        assertTrue(shows(activity, activity.getString(R.string.camera_required)));
        click(activity, activity.getString(R.string.take_photo));
        // The permission is granted in the shadow before the dialog answer of 0
        // (PERMISSION_GRANTED), so the app's own permission check agrees with the result it
        // receives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        answerCameraRequest(0);
        waitFor(() -> shows(activity, activity.getString(R.string.camera_ready)));
        // The third click takes the still; processing must show before the JPEG is handed over,
        // because deliverJpeg needs an open session.
        click(activity, activity.getString(R.string.take_photo));
        waitFor(() -> shows(activity, activity.getString(R.string.photo_processing)));
        // The camera shadow yields no image: the test hands the still over in the sensor's place.
        CameraBinder.INSTANCE.session.deliverJpeg(encode(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.JPEG, 90));
        waitFor(() -> resultStartsWith("[en] photo 800x600, "));
        assertEquals(1, device.photosUsed);
    }

    @Test
    public void imagesAreFittedUnderTheUploadLimit() throws Exception {
        // The first quality of the ladder whose JPEG fits is taken, at full size.
        Bitmap medium = noise(2500, 2000);
        byte[] fitted = SemaruUtilsKt.compressToLimit(medium);
        byte[] expected = null;
        for (int quality : new int[]{88, 82, 76, 70, 64, 58}) {
            byte[] encoded = encode(medium, Bitmap.CompressFormat.JPEG, quality);
            if (encoded.length <= LIMIT) {
                expected = encoded;
                break;
            }
        }
        // Proves the first rung really overflows, so the match above comes from a lower quality
        // and not from quality 88.
        assertTrue(encode(medium, Bitmap.CompressFormat.JPEG, 88).length > LIMIT);
        assertArrayEquals(expected, fitted);
        // Too big at every quality: the longest edge shrinks to 80% and the ladder starts again.
        byte[] shrunk = SemaruUtilsKt.compressToLimit(noise(3200, 2600));
        Bitmap decoded = BitmapFactory.decodeByteArray(shrunk, 0, shrunk.length);
        assertTrue(shrunk.length <= LIMIT);
        // 3200x2600 fits at no quality, so both edges shrink to 80%: 3200 * 0.8 = 2560 and 2600 *
        // 0.8 = 2080, then the ladder runs again.
        assertEquals(2560, decoded.getWidth());
        assertEquals(2080, decoded.getHeight());
        // What may be sent: a JPEG of 1 to 3,500,000 bytes, for a supported language.
        byte[] largest = new byte[LIMIT];
        // FF D8 FF, the JPEG start marker, written as signed bytes; the rest of the array stays
        // zero, so validateJpeg is shown to check only the header and the length.
        largest[0] = -1;
        largest[1] = -40;
        largest[2] = -1;
        PhotoTranslationCodec.validateJpeg(largest);
        // One byte over the cap, an empty array and a PNG header are each refused with
        // IllegalArgumentException.
        assertRefused(() -> PhotoTranslationCodec.validateJpeg(java.util.Arrays.copyOf(largest, LIMIT + 1)));
        assertRefused(() -> PhotoTranslationCodec.validateJpeg(new byte[0]));
        assertRefused(() -> PhotoTranslationCodec.validateJpeg(encode(noise(10, 10), Bitmap.CompressFormat.PNG, 90)));
        // The language "xx" is refused before the body is built.
        assertRefused(() -> PhotoTranslationCodec.buildRequestBody("xx", fitted));
        // The body is JSON with the MIME type and standard Base64 of the exact bytes, so the image
        // passes through unchanged.
        JSONObject body = new JSONObject(new String(PhotoTranslationCodec.buildRequestBody("en", fitted), "UTF-8"));
        assertEquals("image/jpeg", body.getString("image_mime_type"));
        assertArrayEquals(fitted, Base64.getDecoder().decode(body.getString("image_base64")));
    }

    @Test
    public void onlyTheExactQuotaAnswerCountsAsQuota() throws Exception {
        String id = UUID.randomUUID().toString();
        // Only this exact shape counts as the quota error: status 429, a lowercase random UUID,
        // retryable as boolean false and no extra fields. Each line below changes one part and
        // must give no error code.
        assertEquals("photo_quota_exceeded", failure(429, quota(id, false)));
        assertEquals(null, failure(429, quota(id, true)));
        assertEquals(null, failure(429, quota(id.toUpperCase(), false)));
        // A name-based UUID of the same format is also rejected, so the request id is checked
        // beyond its layout.
        assertEquals(null, failure(429, quota(UUID.nameUUIDFromBytes(new byte[1]).toString(), false)));
        assertEquals(null, failure(429, new JSONObject(quota(id, false)).put("detail", "x").toString()));
        assertEquals(null, failure(429, quota(id, false).replace("false", "\"false\"")));
        assertEquals(null, failure(429, new JSONObject(quota(id, false)).put("error_code", "rate_limited").toString()));
        // 413 with its own code gives no code, so errorCode is only ever set for the quota answer.
        assertEquals(null, failure(413, new JSONObject(quota(id, false)).put("error_code", "payload_too_large").toString()));
        // Replies of the wrong shape are refused as well.
        String reply = new JSONObject().put("request_id", id).put("target_language_code", "en")
                .put("has_text", true).put("translated_text", "Exit").toString();
        assertEquals("Exit", PhotoTranslationCodec.parseResponse("en", reply.getBytes("UTF-8")).text);
        // Each bad reply changes one thing: the language, a blank text, has_text false, an id that
        // is not a UUID, or an extra key. Each one surfaces as a TranslationResult whose cause is
        // InvalidResponseException.
        for (String bad : new String[]{reply.replace("\"en\"", "\"de\""), reply.replace("Exit", " "),
                reply.replace("true", "false"), reply.replace(id, "1-1-1-1-1"),
                new JSONObject(reply).put("extra", 1).toString()}) {
            assertTrue(failureOf(200, bad).getCause() instanceof InvalidResponseException);
        }
    }

    /**
     * Builds the quota error body; retryable is put as a JSON boolean, so the replace on the word
     * false turns it into a string.
     */
    private static String quota(String requestId, boolean retryable) throws Exception {
        return new JSONObject().put("request_id", requestId).put("error_code", "photo_quota_exceeded")
                .put("message", "The photo quota is used up").put("retryable", retryable).toString();
    }

    private String failure(int status, String body) throws Exception {
        return failureOf(status, body).errorCode;
    }

    /**
     * answerOnce queues one answer for the path, so each call here sees only its own body.
     * translatePhoto must throw the TranslationResult, and if it returns, the body was wrongly
     * accepted.
     */
    private TranslationResult failureOf(int status, String body) throws Exception {
        server.answerOnce("/api/v1/photo/translate", status, body);
        try {
            PhotoTranslateClient.translatePhoto(activity.account, "en", encode(noise(20, 20), Bitmap.CompressFormat.JPEG, 88));
        } catch (TranslationResult e) {
            return e;
        }
        throw new AssertionError("accepted " + body);
    }

    private interface Call {
        void run() throws Exception;
    }

    /**
     * Only IllegalArgumentException counts as a refusal; any other exception propagates and fails
     * the test.
     */
    private static void assertRefused(Call call) throws Exception {
        try {
            call.run();
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("accepted");
    }

    /**
     * The seed is built from the size, so the same size always gives the same pixels, which the
     * byte comparison above relies on. Alpha is forced to opaque and the random colour makes the
     * JPEG hard to shrink, which is what pushes 2500x2000 over the cap.
     */
    private static Bitmap noise(int width, int height) {
        Random random = new Random(width * 31L + height);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    // ---- helpers ----

    private Uri image(String name, int width, int height, int color, Bitmap.CompressFormat format) throws Exception {
        // A solid colour of the given size, encoded once at quality 90 and written to the cache
        // directory.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(encode(bitmap, format, 90));
        }
        // No provider serves it as a file descriptor, so the decoder reads it as a stream.
        Uri uri = Uri.parse("content://photo.test/" + name);
        // The supplier opens a new stream on every call, so the app can read the image more than
        // once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        return uri;
    }

    // Answers the system's permission request the way its dialog returns.
    private void answerCameraRequest(int result) {
        // The shadow records the permission dialog as a started activity, so the request intent is
        // taken from there and answered with a result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{"android.permission.CAMERA"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        // Runs the queued result callbacks now, so the screen has changed before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private void pick(Uri uri) {
        click(activity, activity.getString(R.string.choose_photo));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private boolean resultStartsWith(String prefix) {
        // Only visible TextViews count, so text kept in hidden views of the previous state cannot
        // match.
        for (View v : all(activity.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Waits as StartHelpers.waitFor does; a timeout also lists the texts on screen. */
    private void waitFor(BooleanSupplier condition) {
        try {
            // On timeout the visible texts are added to the message; the original error is kept as
            // the cause.
            StartHelpers.waitFor(condition);
        } catch (AssertionError e) {
            List<String> shown = new ArrayList<>();
            for (View v : all(activity.getWindow().getDecorView())) {
                if (v instanceof TextView && v.isShown()) {
                    shown.add(((TextView) v).getText().toString());
                }
            }
            throw new AssertionError("timed out; on screen: " + shown, e);
        }
    }
}
