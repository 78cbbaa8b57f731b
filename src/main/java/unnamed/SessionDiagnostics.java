/*
 * Keeps a short timestamped log and the first failure for one diagnostic session, all in static
 * state behind the single INSTANCE. Events and failures carry a session id and are accepted only
 * when it matches currentSessionId, and names are filtered through fixed sets so the log holds
 * only known strings. classifyFailure reduces an exception's cause chain to one category for the
 * failure text. Nothing here assigns currentSessionId or startNanos, or resets firstFailure.
 */
package unnamed;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.SetsKt;
import kotlin.sequences.SequencesKt;

/**
 * Per-session diagnostics. Events and failures are kept only for the current positive session id.
 * appendLog has no lock of its own and relies on the synchronized record methods.
 */
public final class SessionDiagnostics {
    /**
     * The synchronized methods read this under the INSTANCE lock.
     */
    public static long currentSessionId;
    /**
     * The base for the millisecond offsets in appendLog, on the System.nanoTime scale.
     */
    public static long startNanos;
    /**
     * null until the first accepted failure, then that failure's text.
     */
    public static String firstFailure;
    public static final SessionDiagnostics INSTANCE = new SessionDiagnostics();
    /**
     * Holds strings of the form "+<ms>ms <value>", oldest first.
     */
    public static final ArrayDeque logEntries = new ArrayDeque();
    /**
     * Event names outside this set are dropped silently.
     */
    public static final Set knownEvents = SetsKt.setOf(new String[]{"dialog_requested", "device_signing", "request_signed", "websocket_start", "websocket_open", "start_sent", "gateway_ready", "audio_starting", "audio_ready", "session_closed"});
    /**
     * Codes outside this set are logged as "unknown". Repeated names in the array collapse in the
     * set.
     */
    public static final Set errorCodes = SetsKt.setOf(new String[]{"start_send_failed", "invalid_json", "invalid_version", "unknown_event", "invalid_ready", "invalid_audio_contract", "invalid_server_error", "invalid_turn_complete", "invalid_interrupted", "invalid_session_end", "unsupported_language", "protocol_error", "service_unavailable", "quota_exceeded", "access_required", "websocket_failure", "unknown", "audio_runtime", "audio_start", "session_failure", "client_start", "invalid_binary_frame", "invalid_transcript", "invalid_transcript_language", "invalid_transcript_size", "invalid_audio", "invalid_audio_contract", "invalid_error", "invalid_error_payload", "invalid_interrupted", "invalid_json", "invalid_language_code", "invalid_ready", "invalid_session_end", "invalid_transcript", "invalid_transcript_text", "invalid_turn_complete", "invalid_version", "server_error", "start_send_failed", "transcript_before_ready", "unknown_event", "websocket_failure"});

    /**
     * Synchronized so the id is read under the same lock the record methods use.
     */
    public final synchronized long getCurrentSessionId() {
        return currentSessionId;
    }

    public final synchronized void recordEvent(long sessionId, String event) {
        // Session id 0 or below never logs, even when it equals currentSessionId.
        if (sessionId == currentSessionId && sessionId > 0 && knownEvents.contains(event)) {
            appendLog(event);
        }
    }

    public final synchronized void recordFailure(long sessionId, String code, Exception e) {
        // A stale or non-positive session id drops the failure entirely, so firstFailure is
        // untouched as well.
        if (sessionId != currentSessionId || sessionId <= 0) return;
        // Example: a code of null or "custom_code" is recorded as "unknown".
        String stableCode = code != null && errorCodes.contains(code) ? code : "unknown";
        // Example: code "quota_exceeded" with a SocketTimeoutException gives
        // "quota_exceeded:timeout"; with a null exception it gives just "quota_exceeded".
        String failure = stableCode + (e != null ? ":" + classifyFailure(e) : "");
        // Only the first failure is kept; later ones are only logged. It is not reset here.
        if (firstFailure == null) firstFailure = failure;
        appendLog("failure:" + failure);
    }

    public static void appendLog(String value) {
        // Keeps at most 24 entries, dropping the oldest first.
        while (logEntries.size() >= 24) {
            logEntries.removeFirst();
        }
        // Milliseconds since startNanos, floored at 0 and capped at 86,400,000. Example:
        // 1,500,000,000 ns later gives "+1500ms audio_ready".
        long offsetMillis = Math.max(0L, System.nanoTime() - startNanos) / 1000000L;
        // Example: an offset of 90,000,000 ms is written as "+86400000ms".
        logEntries.addLast("+" + Math.min(86400000L, offsetMillis) + "ms " + value);
    }

    // Walks the cause chain and maps it to a short failure category, most specific first
    public static String classifyFailure(Throwable throwable) {
        CauseFunction nextCause = new CauseFunction(12);
        GeneratorSequence causeSequence = new GeneratorSequence(new ConstantAction(15, throwable), nextCause, 0);
        // The cause sequence is collected into a list once, so each category below can scan it
        // again from the start.
        List<Throwable> chain = (List<Throwable>) SequencesKt.toList((Object) causeSequence instanceof Sequenced ? ((Sequenced) (Object) causeSequence).take() : new TakeSequence(causeSequence));
        if (!chain.isEmpty()) {
            // Each category scans the whole chain before the next is tried, so a deep
            // SSLPeerUnverifiedException outranks an outer IOException. Order matters:
            // SSLPeerUnverifiedException is an SSLException, and the SSL, DNS, socket-timeout and
            // connect types are all IOExceptions, so "io" must stay last.
            for (Throwable cause : chain) {
                if (cause instanceof SSLPeerUnverifiedException) {
                    return "tls_peer";
                }
            }
        }
        // Reached only when no cause is an SSLPeerUnverifiedException; CertificateException is
        // counted as a TLS failure here.
        if (!chain.isEmpty()) {
            for (Throwable cause : chain) {
                if (cause instanceof SSLException || cause instanceof CertificateException) {
                    return "tls";
                }
            }
        }
        // DNS is tried before timeout and connect, so a chain holding both UnknownHostException
        // and ConnectException reports "dns".
        if (!chain.isEmpty()) {
            for (Throwable cause : chain) {
                if (cause instanceof UnknownHostException) {
                    return "dns";
                }
            }
        }
        if (!chain.isEmpty()) {
            for (Throwable cause : chain) {
                // TimeoutException is not an IOException, yet it maps to the same category as a
                // socket timeout.
                if (cause instanceof SocketTimeoutException || cause instanceof TimeoutException) {
                    return "timeout";
                }
            }
        }
        if (!chain.isEmpty()) {
            for (Throwable cause : chain) {
                if (cause instanceof ConnectException) {
                    return "connect";
                }
            }
        }
        if (!chain.isEmpty()) {
            for (Throwable cause : chain) {
                if (cause instanceof ProtocolException) {
                    return "http_protocol";
                }
            }
        }
        if (!chain.isEmpty()) {
            for (Throwable cause : chain) {
                // Example: an IOException caused by a SecurityException reports "permission",
                // since this test comes before io.
                if (cause instanceof SecurityException) {
                    return "permission";
                }
            }
        }
        if (!chain.isEmpty()) {
            for (Throwable cause : chain) {
                if (cause instanceof IOException) {
                    return "io";
                }
            }
        }
        // An empty chain or no matching type gives "other".
        return "other";
    }
}
