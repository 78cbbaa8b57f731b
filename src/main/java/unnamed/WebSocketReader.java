package unnamed;

import android.media.AudioTrack;

import com.misania.semaru.MainActivity;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Inflater;

import org.json.JSONObject;

public final class WebSocketReader implements Closeable {
    public final boolean isClient;
    public final boolean noContextTakeover;
    public final fd0 source;
    public final rd0 connection;
    public final byte[] maskKey;
    public final j7 controlBuffer;
    public final j7 messageBuffer;
    public int opcode;
    public long frameLength;
    public boolean isFinal;
    public boolean isControlFrame;
    public boolean isCompressed;
    public x60 messageInflater;
    public boolean receivedCloseFrame;

    public WebSocketReader(fd0 fd0Var, rd0 webSocketConnection, boolean bl, boolean bl2) {
        this.source = fd0Var;
        this.connection = webSocketConnection;
        this.isClient = bl;
        this.noContextTakeover = bl2;
        this.controlBuffer = new j7();
        this.messageBuffer = new j7();
        this.maskKey = null;
    }

    public final void readMessage() throws IOException {
        this.readHeader();
        if (this.isControlFrame) {
            this.readControlFrame();
            return;
        }
        int messageOpcode = this.opcode;
        // Cleared once an audio chunk has been queued for playback.
        int notQueued = 1;
        if (messageOpcode != 1 && messageOpcode != 2) {
            TimeZone utc = xu0.a;
            String hex = Integer.toHexString(messageOpcode);
            hex.getClass();
            String message = "Unknown opcode: ".concat(hex);
            throw new ProtocolException(message);
        }
        j7 messageBuffer = this.messageBuffer;
        while (!this.receivedCloseFrame) {
            long length = this.frameLength;
            if (length > 0L) {
                this.source.k(length, messageBuffer);
            }
            if (!this.isFinal) {
                // Handle interleaved control frames until the next data frame arrives.
                while (!this.receivedCloseFrame) {
                    this.readHeader();
                    if (!this.isControlFrame) {
                        break;
                    }
                    this.readControlFrame();
                }
                if (this.opcode == 0) {
                    continue;
                }
                int unexpectedOpcode = this.opcode;
                TimeZone utc = xu0.a;
                String hex = Integer.toHexString(unexpectedOpcode);
                hex.getClass();
                String message = "Expected continuation opcode. Got: ".concat(hex);
                throw new ProtocolException(message);
            }
            if (this.isCompressed) {
                x60 messageInflater = this.messageInflater;
                if (messageInflater == null) {
                    boolean noContextTakeover = this.noContextTakeover;
                    messageInflater = new x60(1, noContextTakeover);
                    this.messageInflater = messageInflater;
                }
                j7 compressedMessage = this.messageBuffer;
                j7 deflatedBytes = messageInflater.S;
                if (deflatedBytes.R != 0L) {
                    h7.h("Failed requirement.");
                    return;
                }
                Inflater inflater = (Inflater) messageInflater.T;
                if (inflater == null) {
                    inflater = new Inflater(true);
                    messageInflater.T = inflater;
                }
                y10 inflaterSource = (y10) messageInflater.U;
                if (inflaterSource == null) {
                    fd0 deflatedSource = new fd0(deflatedBytes);
                    inflaterSource = new y10(deflatedSource, inflater);
                    messageInflater.U = inflaterSource;
                }
                if (messageInflater.R) {
                    inflater.reset();
                }
                deflatedBytes.D(compressedMessage);
                deflatedBytes.I(65535);
                long totalBytesToRead = inflater.getBytesRead() + deflatedBytes.R;
                do {
                    inflaterSource.b(Long.MAX_VALUE, compressedMessage);
                } while (inflater.getBytesRead() < totalBytesToRead && !inflater.finished());
                if (inflater.getBytesRead() < totalBytesToRead) {
                    deflatedBytes.x(deflatedBytes.R);
                    inflaterSource.close();
                    messageInflater.U = null;
                    messageInflater.T = null;
                }
            }
            rd0 webSocket = this.connection;
            j7 payload = this.messageBuffer;
            if (messageOpcode == 1) {
                String text = payload.w();
                LiveTranscriptSession session = (LiveTranscriptSession) webSocket.a.owner;
                String livePath = LiveTranscriptSession.LIVE_STREAM_PATH;
                Integer protocolVersion = 1;
                if (!session.closed.get()) {
                    JSONObject json;
                    try {
                        json = new JSONObject(text);
                    } catch (Exception exception) {
                        session.fail(webSocket, "invalid_json", null);
                        return;
                    }
                    if (!n20.a(json.opt(""), protocolVersion)) {
                        session.fail(webSocket, "invalid_version", null);
                    } else {
                        Object typeValue = json.opt("type");
                        String type;
                        if (typeValue instanceof String) {
                            type = (String) typeValue;
                        } else {
                            type = null;
                        }
                        if (type != null) {
                            switch (type) {
                                case "interrupted": {
                                    if (session.started.get()
                                            && SignalFactory.hasExactKeys(json, w3.M(new String[]{"", "type"}))) {
                                        synchronized (session.lock) {
                                            session.lastSourceLanguageCode = "";
                                            session.lastTargetLanguageCode = "";
                                        }
                                        ConfigHolder client = session.client;
                                        if (client.session.audioSource.get() == AudioSource.MICROPHONE) {
                                            TranslatorAudioEngine player =
                                                    client.session.audioCapture.get();
                                            if (player != null) {
                                                long generation = player.generation.get();
                                                if (player.isCurrent(generation)) {
                                                    synchronized (player.queueLock) {
                                                        player.queue.clear();
                                                        player.queuedSamples = 0L;
                                                        player.resetNanos.set(System.nanoTime());
                                                    }
                                                    AudioTrack track = player.audioTrack;
                                                    if (track != null) {
                                                        try {
                                                            synchronized (player.trackLock) {
                                                                if (player.audioTrack == track
                                                                        && player.isCurrent(generation)) {
                                                                    if (track.getPlayState() == 3) {
                                                                        track.pause();
                                                                    }
                                                                    track.flush();
                                                                    if (player.audioTrack == track
                                                                            && player.isCurrent(generation)) {
                                                                        track.play();
                                                                    }
                                                                }
                                                            }
                                                        } catch (RuntimeException e) {
                                                            player.fail(generation,
                                                                    "Translated audio interruption failed.", e);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        AtomicReference activeTurn = client.session.activeTurn;
                                        Speaker primary = Speaker.PRIMARY;
                                        do {
                                            if (activeTurn.compareAndSet(primary, null)) {
                                                LaunchParams ui = client.session.launchParams;
                                                MainActivity activity = (MainActivity) ui.activity;
                                                long token = ui.token;
                                                SessionUiEvent event = new SessionUiEvent(token, activity, 2);
                                                int eventCounter = MainActivity.FIRST_INDEX;
                                                activity.postToUi(event);
                                                return;
                                            }
                                        } while (activeTurn.get() == primary);
                                        return;
                                    }
                                    session.fail(webSocket, "invalid_interrupted", null);
                                    return;
                                }
                                case "turn_complete": {
                                    if (session.started.get()
                                            && SignalFactory.hasExactKeys(json, w3.M(new String[]{"", "type"}))) {
                                        synchronized (session.lock) {
                                            session.lastSourceLanguageCode = "";
                                            session.lastTargetLanguageCode = "";
                                        }
                                        TranslatorSession translator = session.client.session;
                                        AtomicReference activeTurn = translator.activeTurn;
                                        Speaker primary = Speaker.PRIMARY;
                                        do {
                                            if (activeTurn.compareAndSet(primary, null)) {
                                                LaunchParams ui = translator.launchParams;
                                                MainActivity activity = (MainActivity) ui.activity;
                                                long token = ui.token;
                                                SessionUiEvent event = new SessionUiEvent(token, activity, 2);
                                                int eventCounter = MainActivity.FIRST_INDEX;
                                                activity.postToUi(event);
                                                return;
                                            }
                                        } while (activeTurn.get() == primary);
                                        return;
                                    }
                                    session.fail(webSocket, "invalid_turn_complete", null);
                                    return;
                                }
                                case "output_transcript":
                                    session.handleTranscript(webSocket, json, true);
                                    return;
                                case "error": {
                                    if (!SignalFactory.hasExactKeys(json,
                                            w3.M(new String[]{"", "type", "code", "retryable"}))) {
                                        session.fail(webSocket, "invalid_error", null);
                                        return;
                                    }
                                    Object codeValue = json.opt("code");
                                    String code;
                                    if (codeValue instanceof String) {
                                        code = (String) codeValue;
                                    } else {
                                        code = null;
                                    }
                                    FailureClassifier.INSTANCE.recordFailure(session.startTimeMillis, code, null);
                                    Object retryableValue = json.opt("retryable");
                                    Boolean retryable = retryableValue instanceof Boolean ? (Boolean) retryableValue : null;
                                    if (code != null && retryable != null
                                            && LiveTranscriptSession.ERROR_CODES.contains(code)) {
                                        session.fail(webSocket, "server_error", code);
                                        return;
                                    }
                                    session.fail(webSocket, "invalid_error_payload", null);
                                    return;
                                }
                                case "ready": {
                                    AtomicBoolean started = session.started;
                                    if (!started.get()
                                            && SignalFactory.hasExactKeys(json, w3.M(new String[]{"", "type", "audio"}))) {
                                        Object audioValue = json.opt("audio");
                                        JSONObject audio;
                                        if (audioValue instanceof JSONObject) {
                                            audio = (JSONObject) audioValue;
                                        } else {
                                            audio = null;
                                        }
                                        if (audio != null && SignalFactory.hasExactKeys(audio,
                                                w3.M(new String[]{"encoding", "input_sample_rate_hz",
                                                "output_sample_rate_hz", "channels", "input_chunk_bytes"}))
                                                && n20.a(audio.opt("encoding"), "")
                                                && n20.a(audio.opt("input_sample_rate_hz"), 16000)
                                                && n20.a(audio.opt("output_sample_rate_hz"), 24000)
                                                && n20.a(audio.opt("channels"), protocolVersion)
                                                && n20.a(audio.opt("input_chunk_bytes"), 3200)) {
                                            FailureClassifier.INSTANCE.recordEvent(session.startTimeMillis, "gateway_ready");
                                            started.set(true);
                                            TranslatorSession translator = session.client.session;
                                            if (translator.closed.get()) {
                                                session.close();
                                                return;
                                            }
                                            translator.readyStreams.incrementAndGet();
                                            translator.startAudioPipeline();
                                            return;
                                        }
                                        session.fail(webSocket, "invalid_audio_contract", null);
                                        return;
                                    }
                                    session.fail(webSocket, "invalid_ready", null);
                                    return;
                                }
                                case "session_ended": {
                                    if (!SignalFactory.hasExactKeys(json, w3.M(new String[]{"", "type"}))) {
                                        session.fail(webSocket, "invalid_session_end", null);
                                        return;
                                    }
                                    if (session.closed.compareAndSet(false, true)) {
                                        AtomicReference webSocketRef = session.webSocketRef;
                                        while (!webSocketRef.compareAndSet(webSocket, null)
                                                && webSocketRef.get() == webSocket) {
                                            // Retry until this socket is detached or replaced.
                                        }
                                        webSocket.c(1000, null);
                                        TranslatorSession translator = session.client.session;
                                        if (!translator.closed.compareAndSet(false, true)) {
                                            return;
                                        }
                                        translator.stopPipeline();
                                        translator.releaseLiveSessions(session);
                                        LaunchParams ui = translator.launchParams;
                                        MainActivity activity = (MainActivity) ui.activity;
                                        long token = ui.token;
                                        SessionUiEvent event = new SessionUiEvent(token, activity, 1);
                                        int eventCounter = MainActivity.FIRST_INDEX;
                                        activity.postToUi(event);
                                    }
                                    return;
                                }
                                case "input_transcript":
                                    session.handleTranscript(webSocket, json, false);
                                    return;
                                default:
                                    break;
                            }
                        }
                        session.fail(webSocket, "unknown_event", null);
                    }
                }
            } else {
                z7 audioBytes = payload.m(payload.R);
                audioBytes.getClass();
                LiveTranscriptSession session = (LiveTranscriptSession) webSocket.a.owner;
                String livePath = LiveTranscriptSession.LIVE_STREAM_PATH;
                if (!session.started.get() || audioBytes.c() == 0 || audioBytes.c() > 524288
                        || audioBytes.c() % 2 != 0) {
                    session.fail(webSocket, "invalid_audio", null);
                    return;
                }
                ConfigHolder client = session.client;
                byte[] pcm = audioBytes.l();
                if (!client.session.closed.get()) {
                    client.session.receivedAudioBytes.addAndGet(pcm.length);
                    // In device-audio mode, chunks whose 16-bit samples all stay within the noise floor are dropped.
                    if (client.session.audioSource.get() == AudioSource.DEVICE_AUDIO && pcm.length != 0 && pcm.length % 2 == 0) {
                        int offset = 0;
                        while (true) {
                            if (offset >= pcm.length) {
                                client.session.silentAudioBytes.addAndGet(pcm.length);
                                return;
                            }
                            short sample = (short) (pcm[offset] & 0xff | pcm[offset + 1] << 8);
                            if ((sample == -32768 ? 32768 : Math.abs(sample)) > 128) {
                                break;
                            }
                            offset += 2;
                        }
                    }
                    AtomicReference activeSpeaker = client.session.activeSpeaker;
                    Speaker primary = Speaker.PRIMARY;
                    if ((Speaker) activeSpeaker.getAndSet(primary) != primary) {
                        String sourceLanguageCode = (String) client.session.sourceLanguageCode.get();
                        String targetLanguageCode = (String) client.session.targetLanguageCode.get();
                        String outputVoice = (String) client.session.outputVoice.get();
                    }
                    client.session.activeTurn.set(primary);
                    OutputMode route = client.session.outputMode.get();
                    TranslatorSession translator = client.session;
                    if (route != OutputMode.SILENT) {
                        ChannelSide channel;
                        if (translator.audioSource.get() == AudioSource.DEVICE_AUDIO) {
                            int mapped;
                            if (route == null) {
                                mapped = -1;
                            } else {
                                mapped = route == OutputMode.LEFT_EARBUD ? 1 : route == OutputMode.RIGHT_EARBUD ? 2 : 0;
                            }
                            channel = mapped != 1 ? mapped != 2 ? ChannelSide.BOTH : ChannelSide.RIGHT
                                    : ChannelSide.LEFT;
                        } else {
                            channel = ChannelSide.BOTH;
                        }
                        TranslatorAudioEngine routedPlayer = client.session.audioCapture.get();
                        playback: {
                            if (routedPlayer != null) {
                                long generation = routedPlayer.generation.get();
                                if (routedPlayer.isCurrent(generation)) {
                                    Iterable parts = ql0.T("audio/pcm;rate=24000", new char[]{}, 6);
                                    int partCount = rj.x(parts);
                                    ArrayList list = new ArrayList<>(partCount);
                                    for (String part : (Iterable<String>) parts) {
                                        list.add(ql0.Z(part).toString());
                                    }
                                    if (!list.isEmpty() && xl0.y((String) list.get(0), "audio/pcm")) {
                                        int size = list.size();
                                        Integer rate = null;
                                        for (int index = 1; index < size; index++) {
                                            String parameter = (String) list.get(index);
                                            int equalsIndex = ql0.I(parameter, '=', 0, 6);
                                            if (equalsIndex > 0) {
                                                String name = ql0.Z(parameter.substring(0, equalsIndex)).toString();
                                                equalsIndex++;
                                                String value = ql0.a0(
                                                        ql0.Z(parameter.substring(equalsIndex)).toString(), '"');
                                                if (xl0.y(name, "rate")) {
                                                    rate = xl0.D(value);
                                                }
                                            }
                                        }
                                        if (rate != null && rate.intValue() == 24000) {
                                            if (pcm.length == 0 || pcm.length > 524288 || pcm.length % 2 != 0) {
                                                routedPlayer.fail(generation,
                                                        "SEMARU Live Translator returned invalid PCM audio.", null);
                                            } else {
                                                byte[] chunk = Arrays.copyOf(pcm, pcm.length);
                                                synchronized (routedPlayer.queueLock) {
                                                    if (!routedPlayer.isCurrent(generation)) {
                                                        break playback;
                                                    }
                                                    long queued = routedPlayer.queuedSamples + chunk.length;
                                                    if (queued <= 2097152L) {
                                                        routedPlayer.queue.offer(
                                                                new PlaybackChunk(generation, chunk, channel));
                                                        routedPlayer.queuedSamples = queued;
                                                        notQueued = 0;
                                                    }
                                                }
                                                if (notQueued == 0) {
                                                    return;
                                                }
                                                routedPlayer.fail(generation,
                                                        "Translator playback backlog exceeded the realtime limit.",
                                                        null);
                                            }
                                        } else {
                                            routedPlayer.fail(generation,
                                                    "SEMARU Live Translator returned an unexpected audio format.",
                                                    null);
                                        }
                                    } else {
                                        routedPlayer.fail(generation,
                                                "SEMARU Live Translator returned an unexpected audio format.", null);
                                    }
                                }
                            } else {
                                DevicePlayback player = client.session.devicePlayback.get();
                                if (player != null) {
                                    long generation = player.generation.get();
                                    if (player.isCurrent(generation)) {
                                        Iterable parts = ql0.T("audio/pcm;rate=24000", new char[]{}, 6);
                                        int partCount = rj.x(parts);
                                        ArrayList list = new ArrayList<>(partCount);
                                        for (String part : (Iterable<String>) parts) {
                                            list.add(ql0.Z(part).toString());
                                        }
                                        if (!list.isEmpty() && xl0.y((String) list.get(0), "audio/pcm")) {
                                            int size = list.size();
                                            Integer rate = null;
                                            for (int index = 1; index < size; index++) {
                                                String parameter = (String) list.get(index);
                                                int equalsIndex = ql0.I(parameter, '=', 0, 6);
                                                if (equalsIndex > 0) {
                                                    String name = ql0.Z(parameter.substring(0, equalsIndex))
                                                            .toString();
                                                    equalsIndex++;
                                                    String value = ql0.a0(
                                                            ql0.Z(parameter.substring(equalsIndex)).toString(), '"');
                                                    if (xl0.y(name, "rate")) {
                                                        rate = xl0.D(value);
                                                    }
                                                }
                                            }
                                            if (rate != null && rate.intValue() == 24000) {
                                                if (pcm.length == 0 || pcm.length > 524288 || pcm.length % 2 != 0) {
                                                    player.fail(generation,
                                                            "SEMARU Live Translator returned invalid PCM audio.",
                                                            null);
                                                } else {
                                                    byte[] chunk = Arrays.copyOf(pcm, pcm.length);
                                                    synchronized (player.queueLock) {
                                                        if (!player.isCurrent(generation)) {
                                                            break playback;
                                                        }
                                                        long queued = player.queuedBytes + chunk.length;
                                                        if (queued <= 524288L) {
                                                            player.queue.offer(new PlaybackChunk2(generation, chunk));
                                                            player.queuedBytes = queued;
                                                            notQueued = 0;
                                                        }
                                                    }
                                                    if (notQueued == 0) {
                                                        return;
                                                    }
                                                    player.fail(generation,
                                                            "Translator playback backlog exceeded the realtime limit.",
                                                            null);
                                                }
                                            } else {
                                                player.fail(generation,
                                                        "SEMARU Live Translator returned an unexpected audio format.",
                                                        null);
                                            }
                                        } else {
                                            player.fail(generation,
                                                    "SEMARU Live Translator returned an unexpected audio format.",
                                                    null);
                                        }
                                    }
                                }
                            }
                        }
                        if (!client.session.closed.get()) {
                            client.session.failSession("Translator audio playback failed.", null);
                        }
                    }
                }
            }
            return;
        }
        h7.u("closed");
    }

    @Override
    public final void close() {
        x60 messageInflater = this.messageInflater;
        if (messageInflater != null) {
            vu0.a(messageInflater);
        }
        vu0.a(this.source);
    }

    public final void readControlFrame() throws EOFException, ProtocolException {
        long length = this.frameLength;
        if (length > 0L) {
            this.source.k(length, this.controlBuffer);
        }
        switch (this.opcode) {
            case 8: {
                j7 controlBuffer = this.controlBuffer;
                long payloadSize = controlBuffer.R;
                if (payloadSize == 1L) {
                    throw new ProtocolException("Malformed close payload length of 1.");
                }
                String reason;
                short code;
                if (payloadSize != 0L) {
                    code = controlBuffer.t();
                    reason = this.controlBuffer.w();
                    String error;
                    if (code >= 1000 && code < 5000) {
                        if (1004 <= code && code < 1007 || 1015 <= code && code < 3000) {
                            error = Concat.withPrefixAndSuffix(code, "Code ", " is reserved and may not be used.");
                        } else {
                            error = null;
                        }
                    } else {
                        error = Concat.withPrefix(code, "Code must be in range [1000,5000): ");
                    }
                    if (error != null) {
                        throw new ProtocolException(error);
                    }
                } else {
                    reason = "";
                    code = 1005;
                }
                rd0 webSocket = this.connection;
                if (code != -1) {
                    synchronized (webSocket) {
                        if (webSocket.s != -1) {
                            throw new IllegalStateException("already closed");
                        }
                        webSocket.s = code;
                        webSocket.t = reason;
                    }
                    this.receivedCloseFrame = true;
                    return;
                }
                h7.h("Failed requirement.");
                return;
            }
            case 9: {
                rd0 webSocket = this.connection;
                j7 controlBuffer = this.controlBuffer;
                z7 payload = controlBuffer.m(controlBuffer.R);
                synchronized (webSocket) {
                    payload.getClass();
                    if (webSocket.u || webSocket.r && webSocket.p.isEmpty()) {
                        return;
                    }
                    webSocket.o.add(payload);
                    webSocket.f();
                }
                return;
            }
            case 10: {
                rd0 webSocket = this.connection;
                j7 controlBuffer = this.controlBuffer;
                z7 payload = controlBuffer.m(controlBuffer.R);
                synchronized (webSocket) {
                    payload.getClass();
                    webSocket.w = false;
                }
                return;
            }
            default: {
                int unknownOpcode = this.opcode;
                TimeZone utc = xu0.a;
                String hex = Integer.toHexString(unknownOpcode);
                hex.getClass();
                String message = "Unknown control opcode: ".concat(hex);
                throw new ProtocolException(message);
            }
        }
    }

    public final void readHeader() throws EOFException, ProtocolException {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        fd0 fd0Var = this.source;
        j7 buffer = fd0Var.R;
        ek0 upstream = fd0Var.Q;
        if (!this.receivedCloseFrame) {
            // The first byte of a frame is read without the source's timeout.
            long timeoutNanos = upstream.c().h();
            upstream.c().b();
            byte firstByte;
            try {
                firstByte = fd0Var.h();
                byte[] empty = vu0.a;
            } finally {
                upstream.c().g(timeoutNanos, unit);
            }
            int frameOpcode = firstByte & 0xf;
            this.opcode = frameOpcode;
            boolean fin;
            if ((firstByte & 0x80) != 0) {
                fin = true;
            } else {
                fin = false;
            }
            this.isFinal = fin;
            boolean control;
            if ((firstByte & 8) != 0) {
                control = true;
            } else {
                control = false;
            }
            this.isControlFrame = control;
            if (control && !fin) {
                throw new ProtocolException("Control frames must be final.");
            }
            int rsv1;
            if ((firstByte & 0x40) != 0) {
                rsv1 = 1;
            } else {
                rsv1 = 0;
            }
            if (frameOpcode != 1 && frameOpcode != 2) {
                if (rsv1 != 0) {
                    throw new ProtocolException("Unexpected rsv1 flag");
                }
            } else {
                boolean compressed;
                if (rsv1 != 0) {
                    if (!this.isClient) {
                        throw new ProtocolException("Unexpected rsv1 flag");
                    }
                    compressed = true;
                } else {
                    compressed = false;
                }
                this.isCompressed = compressed;
            }
            if ((firstByte & 0x20) != 0) {
                throw new ProtocolException("Unexpected rsv2 flag");
            }
            if ((firstByte & 0x10) != 0) {
                throw new ProtocolException("Unexpected rsv3 flag");
            }
            byte secondByte = fd0Var.h();
            int masked;
            if ((secondByte & 0x80) != 0) {
                masked = 1;
            } else {
                masked = 0;
            }
            if (masked == 1) {
                throw new ProtocolException("Server-sent frames must not be masked.");
            }
            long length = secondByte & 0x7f;
            this.frameLength = length;
            if (length == 126L) {
                length = fd0Var.p() & 0xffff;
                this.frameLength = length;
            } else if (length == 127L) {
                fd0Var.v(8L);
                if (buffer.R < 8L) {
                    throw new EOFException();
                }
                gh0 segment = buffer.Q;
                segment.getClass();
                int pos = segment.b;
                int limit = segment.c;
                if (limit - pos < 8L) {
                    length = (buffer.s() & 0xffffffffL) << 32 | 0xffffffffL & buffer.s();
                } else {
                    byte[] data = segment.a;
                    long high = (data[pos] & 0xffL) << 56 | (data[pos + 1] & 0xffL) << 48
                            | (data[pos + 2] & 0xffL) << 40 | (data[pos + 3] & 0xffL) << 32
                            | (data[pos + 4] & 0xffL) << 24 | (data[pos + 5] & 0xffL) << 16
                            | (data[pos + 6] & 0xffL) << 8;
                    int nextPos = pos + 8;
                    length = high | data[pos + 7] & 0xffL;
                    buffer.R -= 8L;
                    if (nextPos == limit) {
                        buffer.Q = segment.a();
                        ih0.a(segment);
                    } else {
                        segment.b = nextPos;
                    }
                }
                this.frameLength = length;
                if (length < 0L) {
                    long invalidLength = this.frameLength;
                    TimeZone utc = xu0.a;
                    String hex = Long.toHexString(invalidLength);
                    hex.getClass();
                    String message = "Frame length 0x" + hex + "";
                    throw new ProtocolException(message);
                }
            }
            if (this.isControlFrame && length > 125L) {
                throw new ProtocolException("Control frame must be less than 125B.");
            }
            if (masked != 0) {
                byte[] maskKey = this.maskKey;
                maskKey.getClass();
                int offset = 0;
                try {
                    fd0Var.v(maskKey.length);
                } catch (EOFException e) {
                    while (true) {
                        long available = buffer.R;
                        if (available <= 0L) {
                            throw e;
                        }
                        int read = buffer.read(maskKey, offset, (int) available);
                        if (read == -1) {
                            break;
                        }
                        offset += read;
                    }
                    throw new AssertionError();
                }
                buffer.o(maskKey);
                return;
            }
            return;
        }
        h7.u("closed");
    }
}
