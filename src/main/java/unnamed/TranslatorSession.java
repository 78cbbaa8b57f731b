/*
 * Runs one translator voice session: startGatewayDialog validates the two dialog languages, signs
 * a request for the live stream endpoint, opens a WebSocket to it and installs the resulting
 * LiveTranscriptSession, then startAudioPipeline starts either device playback and capture or the
 * microphone engine once the expected streams are ready. State lives in atomic fields because
 * setup and teardown can race across threads. The closed flag goes from false to true only in
 * close or failSession, and each setup step rechecks it and undoes its own work if a close got
 * there first. stopPipeline and releaseLiveSessions tear down whatever the references hold, and
 * both terminal paths post their outcome to the launching activity's UI thread.
 */
package unnamed;

import android.content.Context;

import com.misania.semaru.MainActivity;

import java.io.Closeable;
import java.io.IOException;
import java.net.ProtocolException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TranslatorSession implements Closeable {
    public final long sessionId;
    public final Context appContext;
    /**
     * Terminal flag: whichever of close or failSession flips it first does the teardown, and the
     * other then returns without doing anything.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Makes startGatewayDialog a one-shot; it is never reset, so a later call throws however the
     * first one ended.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Lets the audio start inside startAudioPipeline happen at most once, even though that method
     * may be called repeatedly.
     */
    public final AtomicBoolean launchStarted = new AtomicBoolean(false);
    /**
     * startAudioPipeline proceeds only when this is positive and readyStreams has reached it;
     * startGatewayDialog sets it to 1.
     */
    public final AtomicInteger expectedStreams = new AtomicInteger(0);
    public final AtomicInteger readyStreams = new AtomicInteger(0);
    public final AtomicLong connectStartMs = new AtomicLong(0L);
    public final AtomicLong connectEndMs = new AtomicLong(0L);
    public final AtomicLong lastAudioMs = new AtomicLong(0L);
    public final AtomicLong lastPingMs = new AtomicLong(0L);
    public final AtomicReference<String> lastLanguage = new AtomicReference<>();
    public final AtomicReference<String> lastError = new AtomicReference<>();
    public final AtomicReference<String> lastSpeech = new AtomicReference<>();
    public final AtomicReference<String> lastTranslation = new AtomicReference<>();
    public final AtomicReference lastSession = new AtomicReference<>();
    public final AtomicBoolean micRequested = new AtomicBoolean(false);
    public final AtomicReference<String> firstLanguage = new AtomicReference<>();
    public final AtomicReference<String> secondLanguage = new AtomicReference<>();
    public final AtomicReference lastTranslationStream = new AtomicReference<>();
    /**
     * Primary live stream; a second slot exists for two-stream dialogs, and releaseLiveSessions
     * empties both.
     */
    public final AtomicReference<LiveTranscriptSession> liveSession = new AtomicReference<>();
    public final AtomicReference<LiveTranscriptSession> secondLiveSession = new AtomicReference<>();
    public final AtomicReference<TranslatorAudioEngine> audioEngine = new AtomicReference<>();
    public final AtomicReference<DevicePlayback> devicePlayback = new AtomicReference<>();
    public final AtomicReference<DeviceCapture> deviceCapture = new AtomicReference<>();
    /**
     * Defaults used until changed: microphone input, both earbuds, earpiece routing.
     */
    public final AtomicReference<AudioSource> audioSource = new AtomicReference<>(AudioSource.MICROPHONE);
    public final AtomicReference<OutputMode> outputMode = new AtomicReference<>(OutputMode.BOTH_EARBUDS);
    public final AtomicReference<AudioRoute> audioRoute = new AtomicReference<>(AudioRoute.EARPIECE);
    public final AtomicReference<Speaker> activeTurn = new AtomicReference<>();
    public final AtomicReference<Speaker> activeSpeaker = new AtomicReference<>();
    public final AtomicLong receivedAudioBytes = new AtomicLong(0L);
    public final AtomicLong silentAudioBytes = new AtomicLong(0L);
    public final AtomicReference<String> sourceLanguageCode = new AtomicReference<>();
    public final AtomicReference<String> targetLanguageCode = new AtomicReference<>();
    public final AtomicReference<String> outputVoice = new AtomicReference<>();
    public final LaunchParams launchParams;

    /**
     * Keeps the application context rather than the given one and tags the session with whichever
     * diagnostics id is current when it is built.
     */
    public TranslatorSession(Context context, LaunchParams launchParams) {
        this.launchParams = launchParams;
        this.sessionId = SessionDiagnostics.INSTANCE.getCurrentSessionId();
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void close() {
        // Order matters: audio is stopped before the live sessions are released, and the activity
        // is notified only after both.
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        SessionDiagnostics.INSTANCE.recordEvent(sessionId, "session_closed");
        stopPipeline();
        releaseLiveSessions(null);
        LaunchParams launchParams = this.launchParams;
        MainActivity activity = launchParams.activity;
        activity.postToUi(new SessionTask(launchParams.launchId, activity, 1));
    }

    public final void failSession(String message, String policyCode) {
        String language = this.lastLanguage.get();
        long connectionStart = this.connectStartMs.get();
        String error = this.lastError.get();
        long connectionEnd = this.connectEndMs.get();
        long audio = this.lastAudioMs.get();
        long ping = this.lastPingMs.get();
        String speech = this.lastSpeech.get();
        String translation = this.lastTranslation.get();
        // The snapshot above is taken first, but only the first terminal call continues; a failure
        // after close, or a second failure, is dropped so the activity sees one outcome.
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        stopPipeline();
        releaseLiveSessions(null);
        // A null policyCode is recorded under the generic session_failure code, while the
        // GatewayError still carries the null as given.
        SessionDiagnostics.INSTANCE.recordFailure(sessionId, policyCode == null ? "session_failure" : policyCode, null);
        GatewayError failure = new GatewayError(message, policyCode);
        LaunchParams launchParams = this.launchParams;
        MainActivity activity = launchParams.activity;
        activity.postToUi(new SessionStatusAction(launchParams.launchId, activity, failure, 1));
    }

    /**
     * Both slots are emptied atomically before anything is closed, so two concurrent callers
     * cannot close the same session through them; the except session is detached but left open.
     */
    public final void releaseLiveSessions(LiveTranscriptSession except) {
        LiveTranscriptSession first = liveSession.getAndSet(null);
        LiveTranscriptSession second = secondLiveSession.getAndSet(null);
        if (first != null && first != except) {
            first.close();
        }
        // The identity check against first avoids closing one session twice when it sat in both
        // slots.
        if (second != null && second != except && second != first) {
            second.close();
        }
    }

    public final void startGatewayDialog(ApiClient apiClient, String firstLanguageCode, String secondLanguageCode) throws IOException, CloneNotSupportedException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException {
        if (StringsKt.isBlank(firstLanguageCode)) {
            throw new IllegalArgumentException("First dialog language is required.");
        }
        if (StringsKt.isBlank(secondLanguageCode)) {
            throw new IllegalArgumentException("Second dialog language is required.");
        }
        if (firstLanguageCode.equalsIgnoreCase(secondLanguageCode)) {
            throw new IllegalArgumentException("Dialog languages must be different.");
        }
        // The started flag flips before the gateway checks further down, so those checks run with
        // the session already marked as started.
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("Translator voice session already started.");
        }
        audioSource.set(AudioSource.MICROPHONE);
        micRequested.set(true);
        firstLanguage.set(firstLanguageCode);
        secondLanguage.set(secondLanguageCode);
        // One stream is expected, so startAudioPipeline will run without a second live session.
        expectedStreams.set(1);
        lastError.set(null);
        // If the session was closed meanwhile, setup stops quietly after the requested languages
        // have been recorded.
        if (closed.get()) {
            return;
        }
        lastLanguage.set(secondLanguageCode);
        lastError.set(null);
        ConfigHolder listener = new ConfigHolder(this, 0);
        PatternMatcher languageCodePattern = LiveTranscriptSession.LANGUAGE_CODE_PATTERN;
        if (!languageCodePattern.matches(firstLanguageCode) || !languageCodePattern.matches(secondLanguageCode)) {
            throw new IllegalArgumentException("Invalid gateway language code.");
        }
        if (firstLanguageCode.equalsIgnoreCase(secondLanguageCode)) {
            throw new IllegalArgumentException("Gateway dialog languages must be different.");
        }
        // Only the primary subtag is compared, e.g. RU-ru is lowercased to ru-ru and cut at the
        // hyphen to ru.
        String firstPrimary = Strings.substringBefore(firstLanguageCode.toLowerCase(Locale.ROOT), '-');
        String secondPrimary = Strings.substringBefore(secondLanguageCode.toLowerCase(Locale.ROOT), '-');
        // At least one side of the pair must have primary subtag ru; en with de is rejected, ru-RU
        // with en is accepted.
        if (!firstPrimary.equals("ru") && !secondPrimary.equals("ru")) {
            throw new IllegalArgumentException("Gateway dialog currently requires Russian.");
        }
        SessionDiagnostics.INSTANCE.recordEvent(SessionDiagnostics.INSTANCE.getCurrentSessionId(), "device_signing");
        SignedRequest signed = RequestSigner.signRequest(apiClient, "GET", "/api/v1/live/stream", LiveTranscriptSession.EMPTY_BYTES, 262144);
        // The signed result must describe exactly the request about to be sent, a GET on the
        // stream path with an empty body; a mismatch aborts before any network work.
        if (!signed.method.equals("GET") || !signed.path.equals("/api/v1/live/stream") || signed.body().length != 0) {
            throw new IllegalStateException("Gateway signed handshake is invalid.");
        }
        SessionDiagnostics.INSTANCE.recordEvent(SessionDiagnostics.INSTANCE.getCurrentSessionId(), "request_signed");
        Request.Builder requestBuilder = new Request.Builder();
        String streamUrl = LiveTranscriptSession.LIVE_STREAM_PATH;
        // The URL parser only accepts http(s), so WebSocket schemes are mapped first.
        if (StringsKt.startsWith(streamUrl, "ws:", true)) {
            streamUrl = "http:".concat(streamUrl.substring(3));
        } else if (StringsKt.startsWith(streamUrl, "wss:", true)) {
            streamUrl = "https:".concat(streamUrl.substring(4));
        }
        HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
        urlBuilder.parse(null, streamUrl);
        requestBuilder.url = urlBuilder.build();
        // Every header produced by signing is copied onto the request, so the authentication
        // travels with the handshake.
        for (Map.Entry entry : (Set<Map.Entry>) signed.headers.entrySet()) {
            requestBuilder.header((String) entry.getKey(), (String) entry.getValue());
        }
        LiveTranscriptSession socketSession = new LiveTranscriptSession(listener, firstLanguageCode, secondLanguageCode);
        SessionDiagnostics.INSTANCE.recordEvent(socketSession.sessionId, "websocket_start");
        OkHttpClient client = LiveTranscriptSession.HTTP_CLIENT;
        Request req = new Request(requestBuilder);
        LiveSocketListener wsListener = new LiveSocketListener(socketSession, listener);
        RealWebSocket realWebSocket = new RealWebSocket(client.taskRunner, req, wsListener, new Random(), 0L, client.minWebSocketMessageToCompress, client.webSocketCloseTimeout);
        // The request may not carry its own Sec-WebSocket-Extensions header because the upgrade
        // request adds one; in that case the socket is failed instead of connected, and
        // registration below still runs.
        if (req.headers.get("Sec-WebSocket-Extensions") != null) {
            RealWebSocket.failWebSocket(realWebSocket, new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null, 6);
        } else {
            // Copies the client configuration, restricts protocols and enqueues the upgrade handshake.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.dispatcher = client.dispatcher;
            clientBuilder.connectionPool = client.connectionPool;
            ArrayList interceptors = clientBuilder.interceptors;
            CollectionsKt.addAll(interceptors, client.interceptors);
            ArrayList networkInterceptors = clientBuilder.networkInterceptors;
            CollectionsKt.addAll(networkInterceptors, client.networkInterceptors);
            clientBuilder.eventListenerFactory = client.eventListenerFactory;
            clientBuilder.retryOnConnectionFailure = client.retryOnConnectionFailure;
            clientBuilder.authenticator = client.authenticator;
            clientBuilder.followRedirects = client.followRedirects;
            clientBuilder.followSslRedirects = client.followSslRedirects;
            clientBuilder.cookieJar = client.cookieJar;
            clientBuilder.cache = client.cache;
            clientBuilder.dns = client.dns;
            clientBuilder.proxy = client.proxy;
            clientBuilder.proxySelector = client.proxySelector;
            clientBuilder.proxyAuthenticator = client.proxyAuthenticator;
            clientBuilder.socketFactory = client.socketFactoryOrNull;
            clientBuilder.sslSocketFactoryOrNull = client.sslSocketFactoryOrNull;
            clientBuilder.x509TrustManagerOrNull = client.x509TrustManagerOrNull;
            clientBuilder.protocols = client.protocols;
            clientBuilder.hostnameVerifier = client.hostnameVerifierOrNull;
            clientBuilder.certificatePinner = client.certificatePinner;
            clientBuilder.certificateChainCleaner = client.certificateChainCleaner;
            clientBuilder.callTimeoutMillis = client.callTimeoutMillis;
            clientBuilder.connectTimeoutMillis = client.connectTimeoutMillis;
            clientBuilder.readTimeoutMillis = client.readTimeoutMillis;
            clientBuilder.webSocketCloseTimeout = client.webSocketCloseTimeout;
            clientBuilder.minWebSocketMessageToCompress = client.minWebSocketMessageToCompress;
            clientBuilder.routeDatabase = client.routeDatabase;
            clientBuilder.taskRunner = client.taskRunner;
            // Overrides the factory copied a few lines above, so the derived client reports events
            // through a new factory rather than the original's.
            clientBuilder.eventListenerFactory = new EventListenerFactory();
            // The derived client is limited to the HTTP/1 list; the checks below require http/1.1
            // or h2_prior_knowledge alone, and forbid http/1.0 and null entries.
            List defaultProtocols = RealWebSocket.ONLY_HTTP1;
            ArrayList protocols = new ArrayList<>(defaultProtocols);
            Protocol protocol = Protocol.H2_PRIOR_KNOWLEDGE;
            if (!protocols.contains(protocol) && !protocols.contains(Protocol.HTTP_1_1)) {
                Errors.throwIllegalArgument(protocols, "protocols must contain h2_prior_knowledge or http/1.1: ");
                return;
            }
            if (protocols.contains(protocol) && protocols.size() > 1) {
                Errors.throwIllegalArgument(protocols, "protocols containing h2_prior_knowledge cannot use other protocols: ");
                return;
            }
            if (protocols.contains(Protocol.HTTP_1_0)) {
                Errors.throwIllegalArgument(protocols, "protocols must not contain http/1.0: ");
                return;
            }
            if (protocols.contains(null)) {
                throw new IllegalArgumentException("protocols must not contain null");
            }
            // SPDY is dropped from the list before it is compared and frozen.
            protocols.remove(Protocol.SPDY_3);
            // A protocol list that differs from the copied one makes the copied route database
            // unusable, so it is cleared.
            if (!protocols.equals(clientBuilder.protocols)) {
                clientBuilder.routeDatabase = null;
            }
            List unmodifiableList = Collections.unmodifiableList(protocols);
            clientBuilder.protocols = unmodifiableList;
            OkHttpClient newClient = new OkHttpClient(clientBuilder);
            // Upgrade headers are added to a copy of the signed request; the key comes from the
            // socket object so both sides of the handshake use the same value.
            Request.Builder builder = req.newBuilder();
            builder.header("Upgrade", "websocket");
            builder.header("Connection", "Upgrade");
            builder.header("Sec-WebSocket-Key", realWebSocket.key);
            builder.header("Sec-WebSocket-Version", "13");
            builder.header("Sec-WebSocket-Extensions", "permessage-deflate");
            Request upgradeRequest = new Request(builder);
            RealCall call = new RealCall(newClient, upgradeRequest);
            realWebSocket.call = call;
            UpgradeCallback responseCallback = new UpgradeCallback(realWebSocket, upgradeRequest);
            // A call may execute only once; the flag is flipped before the close stack trace is
            // captured and the call is handed to the dispatcher.
            if (!call.executed.compareAndSet(false, true)) {
                throw new IllegalStateException("Already Executed");
            }
            call.callStackTrace = Platform.get().createCloseTrace();
            Dispatcher dispatcher = newClient.dispatcher;
            AsyncCall asyncCall = new AsyncCall(call, responseCallback);
            Dispatcher.enqueue(dispatcher, asyncCall, null, 6);
        }
        AtomicReference webSocketRef = socketSession.webSocketRef;
        // Registering the socket in the live session lets that session's close cancel it; if the
        // slot was already filled, the new socket is cancelled and an exception is thrown.
        if (webSocketRef.compareAndSet(null, realWebSocket)) {
            // A live session closed before registration could not see the socket, so it is taken
            // back out and cancelled here.
            if (socketSession.closed.get()) {
                RealWebSocket pendingSocket = (RealWebSocket) socketSession.webSocketRef.getAndSet(null);
                if (pendingSocket != null) {
                    pendingSocket.cancel();
                }
            }
            // This voice session closed during the handshake setup, so the live session is closed
            // and nothing is installed.
            if (closed.get()) {
                socketSession.close();
                return;
            }
            // Only the first live session is installed; startAudioPipeline then starts audio if
            // the ready count already allows it and otherwise returns without effect.
            if (liveSession.compareAndSet(null, socketSession)) {
                startAudioPipeline();
                return;
            }
            socketSession.close();
            // Another live session already occupies the slot, so this one is closed and the whole
            // voice session fails.
            failSession("Translator Live connection state is invalid.", null);
            return;
        }
        realWebSocket.cancel();
        throw new IllegalStateException("Gateway WebSocket state is invalid.");
    }

    /**
     * Safe to call repeatedly: it returns without effect until the session is open, readyStreams
     * has reached a positive expectedStreams and the needed live sessions exist, and launchStarted
     * then makes the actual start happen once.
     */
    public final void startAudioPipeline() {
        LiveTranscriptSession secondSession;
        LaunchParams launchParams = this.launchParams;
        TranslatorTargetLanguage targetLanguage = launchParams.targetLanguage;
        long launchId = launchParams.launchId;
        MainActivity activity = launchParams.activity;
        if (closed.get()) {
            return;
        }
        int expected = expectedStreams.get();
        // e.g. with expected 1 and readyStreams 0 it returns; once readyStreams reaches 1 it
        // continues.
        if (expected <= 0 || readyStreams.get() < expected) {
            return;
        }
        LiveTranscriptSession primarySession = liveSession.get();
        if (primarySession == null) {
            return;
        }
        // A second live stream is only required for two-stream dialogs.
        if (expected == 2) {
            secondSession = secondLiveSession.get();
            if (secondSession == null) {
                return;
            }
        } else {
            secondSession = null;
        }
        // From here one of two inputs is started: captured device audio with local playback, or
        // the microphone engine feeding the live sessions.
        if (launchStarted.compareAndSet(false, true)) {
            if (audioSource.get() == AudioSource.DEVICE_AUDIO) {
                DevicePlayback playback = new DevicePlayback(new ConfigHolder(this, 1));
                AtomicReference<DevicePlayback> reference = devicePlayback;
                // Playback is published before it starts so that stopPipeline can stop it if the
                // session closes in the meantime.
                if (!reference.compareAndSet(null, playback)) {
                    playback.stop();
                    failSession("Translator playback state is invalid.", null);
                    return;
                }
                try {
                    playback.start();
                } catch (PlaybackException | RuntimeException e) {
                    failSession("Translator playback could not start.", null);
                    return;
                }
                // Rechecked after start: on a close, playback is stopped and its slot cleared only
                // if it still holds this instance.
                if (closed.get()) {
                    playback.stop();
                    reference.compareAndSet(playback, null);
                    return;
                }
                DeviceCapture capture = new DeviceCapture();
                AtomicReference<DeviceCapture> captureReference = deviceCapture;
                if (!captureReference.compareAndSet(null, capture)) {
                    failSession("Translator device audio state is invalid.", null);
                    return;
                }
                // A slot shared outside this session lets only one capture be active; on conflict
                // the per-session slot is released and failSession's teardown stops the playback.
                AtomicReference reusableCapture = ReusableHolder.reference;
                if (!reusableCapture.compareAndSet(null, capture)) {
                    captureReference.compareAndSet(capture, null);
                    failSession("Translator device audio source is already in use.", null);
                    return;
                }
                // A close during the claims above undoes them in reverse order, releasing each
                // slot only if it still points at this capture or playback.
                if (closed.get()) {
                    reusableCapture.compareAndSet(capture, null);
                    captureReference.compareAndSet(capture, null);
                    playback.stop();
                    reference.compareAndSet(playback, null);
                    return;
                }
                activity.postToUi(new SessionStatusAction(launchId, activity, targetLanguage, 0));
            } else {
                SessionDiagnostics.INSTANCE.recordEvent(sessionId, "audio_starting");
                Context context = appContext;
                AudioRoute route = audioRoute.get();
                // The microphone consumer is given both live sessions; the second is null for
                // one-stream dialogs.
                TranslatorAudioEngine engine = new TranslatorAudioEngine(context, route, new MicrophoneConsumer(this, primarySession, secondSession, 15));
                AtomicReference<TranslatorAudioEngine> engineReference = audioEngine;
                // Published before start so a concurrent stopPipeline can reach the engine; a
                // filled slot means another engine is live, so this one is stopped and the session
                // fails.
                if (!engineReference.compareAndSet(null, engine)) {
                    engine.stop();
                    failSession("Translator audio state is invalid.", null);
                    return;
                }
                try {
                    engine.start();
                } catch (AudioException e2) {
                    // Start failures are logged with their cause under audio_start before the
                    // session fails with a generic message.
                    SessionDiagnostics.INSTANCE.recordFailure(sessionId, "audio_start", e2);
                    failSession("Translator audio could not start.", null);
                    return;
                } catch (RuntimeException e2) {
                    SessionDiagnostics.INSTANCE.recordFailure(sessionId, "audio_start", e2);
                    failSession("Translator audio could not start.", null);
                    return;
                }
                // A close during engine start cannot reach this instance through audioEngine's
                // earlier snapshot, so it is stopped here.
                if (closed.get()) {
                    engine.stop();
                    return;
                }
                SessionDiagnostics.INSTANCE.recordEvent(sessionId, "audio_ready");
                activity.postToUi(new SessionStatusAction(launchId, activity, targetLanguage, 0));
            }
        }
    }

    /**
     * Each slot is emptied with getAndSet before acting, so concurrent callers stop each component
     * at most once; capture is detached first, then playback and engine are stopped.
     */
    public final void stopPipeline() {
        DeviceCapture captureToStop = deviceCapture.getAndSet(null);
        if (captureToStop != null) {
            // The shared capture slot is released only if it still holds this session's capture,
            // leaving another session's capture in place.
            ReusableHolder.reference.compareAndSet(captureToStop, null);
        }
        DevicePlayback playbackToStop = devicePlayback.getAndSet(null);
        if (playbackToStop != null) {
            playbackToStop.stop();
        }
        TranslatorAudioEngine engine = audioEngine.getAndSet(null);
        if (engine != null) {
            engine.stop();
        }
    }
}
