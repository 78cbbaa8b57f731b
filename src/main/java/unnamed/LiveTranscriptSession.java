/*
 * Runs one live transcript session over a WebSocket. It sends 3200-byte audio buffers and turns
 * incoming transcript messages into UI updates for the translator session. The atomic flags set
 * the order of use: transcripts and audio are only accepted after started is set. close and fail
 * share the closed flag, so only the first of them acts. handleTranscript checks the payload's
 * shape, text and language code. It then merges the text, under the lock, into the accumulated
 * text for its stream and posts only the new delta. The primary stream posts translation deltas
 * with a chosen language. The other stream posts speech deltas and records the last spoken
 * language.
 */
package unnamed;

import com.misania.semaru.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class LiveTranscriptSession {
    public static final String LIVE_STREAM_PATH = EndpointConfig.BASE_URL + "/api/v1/live/stream";
    /**
     * Two or three letters, then optional dash-separated parts of 1 to 8 letters or digits. For
     * example, "en" and "pt-BR" match, while "e" and "en_US" do not.
     */
    public static final PatternMatcher LANGUAGE_CODE_PATTERN = new PatternMatcher("^[A-Za-z]{2,3}(?:-[A-Za-z0-9]{1,8})*$");
    public static final Set ERROR_CODES = CameraUtils.setOf(new String[]{"unsupported_language", "protocol_error", "service_unavailable", "quota_exceeded", "access_required"});
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final SessionOptions HTTP_CLIENT;
    public final ConfigHolder client;
    public final String sourceLanguage;
    public final String targetLanguage;
    /**
     * Taken once at construction, so failures are recorded against the session that was current
     * then.
     */
    public final long sessionId;
    public final AtomicReference webSocketRef;
    public final AtomicBoolean started;
    public final AtomicBoolean closed;
    public final Object lock;
    /**
     * Accumulated text for each stream (outputText for the primary stream, inputText for the
     * other). Both are read and written only under lock.
     */
    public String inputText;
    public String outputText;

    static {
        // The shared static client options turn off retries, caching and logging.
        SessionOptionsBuilder builder = new SessionOptionsBuilder();
        builder.retryEnabled = false;
        builder.cacheEnabled = false;
        builder.loggingEnabled = false;
        HTTP_CLIENT = new SessionOptions(builder);
    }

    public LiveTranscriptSession(ConfigHolder client, String sourceLanguage, String targetLanguage) {
        this.client = client;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.sessionId = SessionDiagnostics.INSTANCE.getCurrentSessionId();
        this.webSocketRef = new AtomicReference();
        this.started = new AtomicBoolean(false);
        this.closed = new AtomicBoolean(false);
        this.lock = new Object();
        this.inputText = "";
        this.outputText = "";
    }

    public final void close() {
        // The compare-and-set makes close act only once and turns any later fail into a no-op.
        if (this.closed.compareAndSet(false, true)) {
            WebSocketConnection ws = (WebSocketConnection) this.webSocketRef.getAndSet(null);
            if (ws != null) {
                // Status 1000 is the normal-closure code of the WebSocket protocol.
                ws.close(1000, null);
            }
        }
    }

    public final void fail(WebSocketConnection ws, String reason, String detail) {
        if (this.closed.compareAndSet(false, true)) {
            SessionDiagnostics.INSTANCE.recordFailure(this.sessionId, reason, null);
            // Clears the reference only while it still points at ws, so a different connection
            // stored there is left in place.
            do {
                if (this.webSocketRef.compareAndSet(ws, null)) {
                    break;
                }
            } while (this.webSocketRef.get() == ws);
            ws.release();
            // The reason goes only to diagnostics. The user-facing failure carries the message of
            // a GatewayError built from detail.
            this.client.config.failSession("Translator Live session failed.", new GatewayError(detail).message);
        }
    }

    public final void handleTranscript(WebSocketConnection ws, JSONObject payload, boolean isPrimary) {
        String languageCode;
        String result = null;
        if (!this.started.get()) {
            fail(ws, "transcript_before_ready", null);
            return;
        }
        // The payload's keys must be exactly {v, type, text} or {v, type, text, language_code}.
        // Set equality ignores order, and any missing or extra key fails the message.
        Set<String> keys = new LinkedHashSet();
        Iterator keyIterator = payload.keys();
        while (keyIterator.hasNext()) {
            String k = (String) keyIterator.next();
            keys.add(k);
        }
        if (!(keys.equals(CameraUtils.setOf(new String[]{"v", "type", "text"})) || keys.equals(CameraUtils.setOf(new String[]{"v", "type", "text", "language_code"})))) {
            fail(ws, "invalid_transcript", null);
            return;
        }
        Object rawText = payload.opt("text");
        if (!(rawText instanceof String)) {
            rawText = null;
        }
        String text = (String) rawText;
        // The limit counts code points, not chars. For example, 16384 emoji (32768 chars) pass,
        // but 16385 fail.
        if (text == null || text.length() == 0 || text.codePointCount(0, text.length()) > 16384) {
            fail(ws, "invalid_transcript_text", null);
            return;
        }
        // A missing language_code becomes "", which skips the pattern check. A non-string value
        // becomes null and fails.
        if (payload.has("language_code")) {
            rawText = payload.opt("language_code");
            languageCode = (String) (rawText instanceof String ? rawText : null);
        } else {
            languageCode = "";
        }
        if (languageCode == null) {
            fail(ws, "invalid_language_code", null);
            return;
        }
        if (languageCode.length() > 0 && !LANGUAGE_CODE_PATTERN.matches(languageCode)) {
            fail(ws, "invalid_language_code", null);
            return;
        }
        MergeResult mergeResult;
        // Reading, merging and storing under one lock keeps concurrent messages on the same stream
        // from losing each other's updates.
        synchronized (this.lock) {
            String previous = isPrimary ? this.outputText : this.inputText;
            mergeResult = TextMerger.merge(previous, text);
            if (isPrimary) {
                this.outputText = mergeResult.merged;
            } else {
                this.inputText = mergeResult.merged;
            }
        }
        if (mergeResult.delta.length() == 0) {
            return;
        }
        if (isPrimary) {
            String deltaText = mergeResult.delta;
            TranslatorSession session = this.client.config;
            if (!session.closed.get()) {
                session.lastTranslationStream.set(SessionRole.PRIMARY);
                // Language codes are normalised by trimming, lowercasing in the root locale and
                // cutting at the first '-', so " PT-br" becomes "pt". A reported code that matches
                // either configured language is used. Otherwise the language opposite the last
                // speech is chosen: with first "en", second "fr" and last speech "en", the result
                // is "fr".
                if (session.micRequested.get()) {
                    String firstLan = session.firstLanguage.get();
                    String firstLanCode = null;
                    if (firstLan != null) {
                        firstLanCode = Strings.substringBefore(Strings.trim(firstLan).toString().toLowerCase(Locale.ROOT), '-');
                    }
                    String secondLan = session.secondLanguage.get();
                    String secondLanCode = null;
                    if (secondLan != null) {
                        secondLanCode = Strings.substringBefore(Strings.trim(secondLan).toString().toLowerCase(Locale.ROOT), '-');
                    }
                    String resolvedLanCode = Strings.substringBefore(Strings.trim(languageCode).toString().toLowerCase(Locale.ROOT), '-');
                    if (resolvedLanCode.length() > 0 && (Checks.equal(resolvedLanCode, firstLanCode) || Checks.equal(resolvedLanCode, secondLanCode))) {
                        languageCode = resolvedLanCode;
                    } else {
                        String lastSpeechRaw = session.lastSpeech.get();
                        String lastSpeechCode = null;
                        if (lastSpeechRaw != null) {
                            lastSpeechCode = Strings.substringBefore(Strings.trim(lastSpeechRaw).toString().toLowerCase(Locale.ROOT), '-');
                        }
                        if (Checks.equal(lastSpeechCode, firstLanCode)) {
                            if (secondLanCode != null) {
                                languageCode = secondLanCode;
                            }
                        } else if (Checks.equal(lastSpeechCode, secondLanCode) && firstLanCode != null) {
                            languageCode = firstLanCode;
                        }
                    }
                } else {
                    // Without a mic request, a stored lastLanguage replaces the payload's code. If
                    // none is stored, the payload's code is kept.
                    String storedLanguage = session.lastLanguage.get();
                    if (storedLanguage != null) {
                        languageCode = storedLanguage;
                    }
                }
                LaunchParams launchParams = session.launchParams;
                // Blank deltas are merged into the stored text but never posted.
                if (!Strings.isBlank(deltaText)) {
                    MainActivity activity = launchParams.activity;
                    activity.postToUi(new DirectionUpdateAction(launchParams.launchId, activity, languageCode, launchParams.targetLanguage, deltaText));
                    return;
                }
            }
        } else {
            String deltaText = mergeResult.delta;
            TranslatorSession session = this.client.config;
            if (!session.closed.get() && !Strings.isBlank(deltaText)) {
                TranslatorAudioEngine engine = session.audioEngine.get();
            }
            if (!session.closed.get()) {
                // A blank incoming code leaves result null, so lastSpeech stays as it was.
                String incomingLanguage = Strings.substringBefore(Strings.trim(languageCode).toString().toLowerCase(Locale.ROOT), '-');
                if (!Strings.isBlank(incomingLanguage)) {
                    result = incomingLanguage;
                }
                // getAndSet updates lastSpeech, which the primary branch uses to pick the opposite
                // language.
                if (result != null && !Checks.equal(session.lastSpeech.getAndSet(result), result)) {
                    String lastLanguage = session.lastLanguage.get();
                }
                LaunchParams launchParams = session.launchParams;
                if (!Strings.isBlank(deltaText)) {
                    MainActivity activity = launchParams.activity;
                    activity.postToUi(new SpeechTranscriptAction(launchParams.launchId, activity, deltaText, 2));
                }
            }
        }
    }

    public final boolean sendAudio(byte[] buffer) {
        // Only buffers of exactly 3200 bytes are sent. Other sizes, a session that has not started
        // or is closed, or a missing socket all return false.
        if (this.started.get() && !this.closed.get() && buffer.length == 3200) {
            WebSocketConnection ws = (WebSocketConnection) this.webSocketRef.get();
            if (ws != null) {
                return ws.send(2, FrameCodec.encode(buffer));
            }
        }
        return false;
    }

}
