/*
 * Drives account data deletion. startWorker queues a DeletionTask on one background thread and
 * posts refreshes to the main looper; it is gated by a loading flag and a rate-limit deadline.
 * pollDeletionStatus sends the stored job id and status token to the status endpoint over HTTPS
 * and validates the JSON reply. It then saves the new state through ConfirmationStore and wipes
 * local data once that state is active. A 429 from the poll or from checkResponseCode sets
 * retryAfterMillis, which startWorker honours for every action except "load". Static volatile
 * fields share this state between the worker thread and callers.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeletionManager {
    public static final DeletionManager INSTANCE = new DeletionManager();
    /**
     * A single-thread executor runs tasks one at a time, in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by startWorker before it submits a task; while true, further startWorker calls return
     * without doing anything.
     */
    public static volatile boolean loading;
    public static volatile String statusMessage = "";
    public static volatile ConfirmationRecord pendingReceipt;
    public static DeletionAction cachedStatus;
    /**
     * A deadline on the elapsedRealtime clock, in milliseconds. Its default of zero never blocks,
     * because elapsedRealtime is never below zero.
     */
    public static volatile long retryAfterMillis;

    public static void requestDeletion(Context context, String action) {
        // force is always false on this path.
        INSTANCE.startWorker(context, action, false);
    }

    /**
     * Synchronized so that checking loading and setting it happen as one step for concurrent
     * callers.
     */
    public synchronized void startWorker(Context context, String action, boolean force) {
        if (loading) {
            return;
        }
        // Only "load" ignores the rate-limit deadline; every other action is dropped until the
        // deadline has passed.
        if (!action.equals("load") && SystemClock.elapsedRealtime() < retryAfterMillis) {
            return;
        }
        loading = true;
        // Status is reset and a refresh is posted before the task is queued, so the refresh sees
        // loading set and an empty message.
        statusMessage = "";
        postRefresh();

        // The background task receives the application context, not the caller's context.
        Context appContext = context.getApplicationContext();
        executor.execute(new DeletionTask(appContext, action, force));
    }

    public static void postRefresh() {
        mainHandler.post(new DeletionRefreshTask(2));
    }

    public static void pollDeletionStatus(Context context, ConfirmationRecord conf) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException, RateLimitedException,
            InvalidReceiptException {
        boolean completed;
        // An already active state whose data is not yet purged is wiped before any network call is
        // made.
        if (DeletionStates.isActiveStatus(conf.state) && !conf.purged) {
            clearLocalDeletionData(context, conf);
        }

        // receiptUntil is compared in whole seconds; for example, 5_500 ms becomes 5.
        long currentTime = System.currentTimeMillis() / 1000L;
        if (currentTime >= conf.receiptUntil) {
            throw new InvalidReceiptException();
        }

        URL url = new URL(EndpointConfig.baseUrl + "/api/v1/privacy/deletion/status");
        // The endpoint must use https and have no user info, query or fragment; otherwise
        // requireFailed is called and the method returns.
        if (!Checks.areEqual(url.getProtocol(), "https") || url.getUserInfo() != null || url.getQuery() != null || url.getRef() != null) {
            Failures.requireFailed("Failed requirement.");
            return;
        }

        URLConnection connection = url.openConnection();
        HttpsURLConnection conn = (HttpsURLConnection) connection;
        // The request body looks like {"job_id": conf.id, "status_token": conf.status}.
        JSONObject jsonBody = new JSONObject().put("job_id", conf.id).put("status_token", conf.status);
        byte[] bytes = jsonBody.toString().getBytes(CharsetConstants.UTF_8);

        int status;
        Long retryAfter = null;
        JSONObject responseObj;
        try {
            conn.setRequestMethod("POST");
            // Redirects are not followed. A 3xx reply is read as it is: without a JSON content
            // type it fails the type check, and with one it ends in checkFailed.
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Accept-Encoding", "identity");
            // The fixed length is the byte count of the UTF-8 body, not its character count.
            conn.setFixedLengthStreamingMode(bytes.length);

            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }

            status = conn.getResponseCode();
            String contentType = conn.getContentType();
            // Parameters and case are dropped before comparing; for example, "Application/JSON;
            // charset=utf-8" becomes "application/json".
            String mimeType = contentType == null ? null : Strings.trim(Strings.substringBefore(contentType, ';')).toString();
            if (mimeType != null) {
                mimeType = mimeType.toLowerCase(Locale.ROOT);
            }
            if (!Checks.areEqual(mimeType, "application/json")) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            InputStream stream;
            // A 2xx reply is read from the input stream and any other status from the error
            // stream. A missing error stream raises IOException.
            if (200 <= status && status < 300) {
                stream = conn.getInputStream();
            } else {
                stream = conn.getErrorStream();
                if (stream == null) {
                    throw new IOException("Empty status response");
                }
            }

            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try (stream) {
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    // The status body is capped at 8 KiB.
                    if (8192 < baos.size() + read) {
                        // For example, 8000 bytes already buffered plus a 1024-byte read gives
                        // 9024, which is over 8192 and throws. A body of exactly 8192 bytes is
                        // accepted.
                        throw new IOException("Oversized status response");
                    }
                    baos.write(buffer, 0, read);
                }
            }

            String responseStr = baos.toString("UTF-8");
            responseObj = new JSONObject(responseStr);
            String retryAfterHeader = conn.getHeaderField("Retry-After");
            if (retryAfterHeader != null) {
                // Only integer seconds are parsed. Any other form yields null, which later
                // defaults to 60 seconds.
                retryAfter = Strings.toLongOrNull(retryAfterHeader);
            }
        } catch (Throwable t) {
            // On any failure the connection is closed before rethrowing; the success path closes
            // it right after the try.
            conn.disconnect();
            throw t;
        }

        conn.disconnect();

        // Only a 404 whose error_code is "invalid_receipt" maps to InvalidReceiptException. Any
        // other 404 reaches the final checkFailed.
        if (status == 404 && Checks.areEqual(responseObj.optString("error_code"), "invalid_receipt")) {
            throw new InvalidReceiptException();
        }

        if (status == 429) {
            long now = SystemClock.elapsedRealtime();
            // Retry-After in seconds, defaulting to 60 and clamped to 3..3600.
            long retrySeconds = RuntimeSupport.clamp(retryAfter != null ? retryAfter : 60L, 3L, 3600L);
            // Example: Retry-After of 1 is clamped to 3, giving a deadline of now + 3000 ms. A
            // missing header gives now + 60000 ms.
            retryAfterMillis = (retrySeconds * 1000L) + now;
            throw new RateLimitedException();
        } else if (status == 200) {
            // The reply's request_id must equal the stored job id.
            if (!Checks.areEqual(responseObj.getString("request_id"), conf.id)) {
                Failures.checkFailed("Check failed.");
                return;
            }
            String newState = responseObj.getString("state");
            completed = responseObj.getBoolean("completed");
            // The state must be known, and the completed flag must agree with the state: state
            // "completed" with completed=false fails, and so does any other state with
            // completed=true.
            if (!DeletionStates.isKnown(newState) || completed != "completed".equals(newState)) {
                Failures.requireFailed("Invalid deletion state");
                return;
            }
            // An active state may not move back to a non-active one.
            if (DeletionStates.isActiveStatus(conf.state) && !DeletionStates.isActiveStatus(newState)) {
                Failures.checkFailed("Check failed.");
                return;
            }
            conf.state = newState;
            conf.intent = DeletionStates.isActiveStatus(newState);
            // The new state is saved before wiping, so it stays stored even if clearing local data
            // throws.
            ConfirmationStore.INSTANCE.save(context, conf);
            if (DeletionStates.isActiveStatus(conf.state)) {
                clearLocalDeletionData(context, conf);
            }
        } else {
            Failures.checkFailed("Check failed.");
        }
    }

    /**
     * Applies the same 429 deadline rule as pollDeletionStatus. Any other status that is not
     * expected calls checkFailed; a matching status returns normally.
     */
    public static void checkResponseCode(ApiResponse response, int expected) throws RateLimitedException {
        if (response.statusCode == 429) {
            long now = SystemClock.elapsedRealtime();
            // retryAfter is cast to Long. A null value falls back to 60 seconds before clamping to
            // 3..3600.
            Long retryAfter = (Long) response.retryAfter;
            long retryAfterSeconds = retryAfter != null ? retryAfter : 60L;
            long clamped = RuntimeSupport.clamp(retryAfterSeconds, 3L, 3600L);
            retryAfterMillis = now + (clamped * 1000L);
            throw new RateLimitedException();
        } else if (response.statusCode != expected) {
            Failures.checkFailed("Check failed.");
        }
    }

    // Wipes the device identity, its keystore entry and cached captures once deletion is active.
    public static void clearLocalDeletionData(Context context, ConfirmationRecord conf) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // Requires an active state. When purged is already set the method returns early, so
        // repeated calls do nothing.
        if (!DeletionStates.isActiveStatus(conf.state)) {
            Failures.checkFailed("Check failed.");
            return;
        }
        if (conf.purged) {
            return;
        }

        DeviceIdentityStore identityStore = DeviceIdentityStore.INSTANCE;
        Context appContext = context.getApplicationContext();
        android.content.SharedPreferences prefs = appContext.getSharedPreferences("most-device-identity", 0);

        // commit writes synchronously, and a false result becomes an EnrollmentError.
        if (!prefs.edit().clear().commit()) {
            throw new EnrollmentError("Failed to clear SEMARU device identity.");
        }

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore must be loaded, with a null parameter, before deleteEntry can be
        // called.
        keyStore.load(null);
        keyStore.deleteEntry("most-device-auth-v1");

        // listFiles returns null when the cache directory cannot be listed. The file step is then
        // skipped, and purged is still set.
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            // Matches are collected in full before any file is deleted.
            ArrayList matchingFiles = new ArrayList();
            for (File file : files) {
                if (file.isFile()) {
                    String name = file.getName();
                    // For example, "semaru-document-a.jpg" is kept and "semaru-photo-a.png" is
                    // skipped.
                    if (Strings.startsWith(name, "semaru-photo-", false) || Strings.startsWith(file.getName(), "semaru-document-", false)) {
                        if (FileExtensions.getExtension(file).equals("jpg")) {
                            matchingFiles.add(file);
                        }
                    }
                }
            }

            for (Object fileObj : matchingFiles) {
                File file = (File) fileObj;
                // A delete counts as failed only if the file still exists afterwards, so a file
                // that is already gone passes.
                if (!file.delete() && file.exists()) {
                    Failures.checkFailed("Check failed.");
                    return;
                }
            }
        }

        // Set and saved only after every step succeeds, so a failure leaves purged false and a
        // later call repeats the wipe.
        conf.purged = true;
        ConfirmationStore.INSTANCE.save(context, conf);
    }
}
