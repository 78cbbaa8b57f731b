/*
 * Parses incoming WebSocket frames from a buffered source and delivers finished messages to a live
 * translation session. readMessage calls readHeader to fill the per-frame fields. It then either
 * passes control frames to readControlFrame or gathers data frames into messageBuffer, inflating
 * them when compressed. Text is dispatched as JSON events and binary as PCM audio for the
 * session's playback queues. After a close frame arrives, receivedCloseFrame makes both read
 * methods report the reader closed, and close releases the inflater and the source.
 */
package unnamed;

import android.media.AudioTrack;

import com.misania.semaru.MainActivity;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Inflater;

import okio.ByteString;

import org.json.JSONObject;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebSocketReader implements Closeable {
    /**
     * Only when true may text and binary frames carry the compression bit; otherwise readHeader
     * rejects that bit.
     */
    public final boolean isClient;
    /**
     * Passed to the lazily built MessageInflater; when set, the inflater is reset before each
     * compressed message so no history carries over between messages.
     */
    public final boolean noContextTakeover;
    public final RealBufferedSource source;
    public final RealWebSocket connection;
    public final byte[] maskKey;
    /**
     * Holds one control frame's payload; each control handler drains it completely, so it is empty
     * again before the next control frame.
     */
    public final Buffer controlBuffer;
    /**
     * Accumulates the payloads of all frames of one message and also receives the inflated output,
     * so after decompression it holds the plain bytes that the dispatch code drains.
     */
    public final Buffer messageBuffer;
    /**
     * Per-frame state written by readHeader and read by readMessage and readControlFrame, so
     * readHeader must run before either consumer.
     */
    public int opcode;
    public long frameLength;
    public boolean isFinal;
    public boolean isControlFrame;
    public boolean isCompressed;
    /**
     * Created on the first compressed message and reused for later ones unless it is dropped after
     * a stream that finished early.
     */
    public MessageInflater messageInflater;
    /**
     * Set once a close frame is processed; afterwards readHeader and readMessage end in the closed
     * error instead of reading.
     */
    public boolean receivedCloseFrame;

    /**
     * Both buffers start empty; no inflater exists until a compressed message arrives.
     */
    public WebSocketReader(RealBufferedSource source, RealWebSocket webSocketConnection, boolean isClient, boolean noContextTakeover) {
        this.source = source;
        this.connection = webSocketConnection;
        this.isClient = isClient;
        this.noContextTakeover = noContextTakeover;
        this.controlBuffer = new Buffer();
        this.messageBuffer = new Buffer();
        this.maskKey = null;
    }

    /**
     * Reads one message per call, or handles one control frame when that comes first, and
     * dispatches it to the session before returning.
     */
    public final void readMessage() throws IOException {
        this.readHeader();
        // A control frame at the start is handled alone; the call then returns without reading a
        // data message.
        if (this.isControlFrame) {
            this.readControlFrame();
            return;
        }
        // The first frame's opcode decides text or binary for the whole message; continuation
        // frames carry opcode 0 and are checked separately below.
        int messageOpcode = this.opcode;
        // Cleared once an audio chunk has been queued for playback.
        int notQueued = 1;
        // Only 1 (text) and 2 (binary) start a message; anything else, such as a stray
        // continuation, is a protocol error.
        if (messageOpcode != 1 && messageOpcode != 2) {
            String hex = Integer.toHexString(messageOpcode);
            hex.getClass();
            String message = "Unknown opcode: ".concat(hex);
            throw new ProtocolException(message);
        }
        Buffer messageBuffer = this.messageBuffer;
        // If a close frame was already received, no data is read and control falls to the closed
        // error at the end.
        while (!this.receivedCloseFrame) {
            long length = this.frameLength;
            if (length > 0L) {
                // Blocks until the whole frame payload has been appended to the message buffer.
                this.source.readFully(length, messageBuffer);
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
                // Only a continuation frame loops back to append its payload; isCompressed is not
                // changed for opcode 0, so the first frame's flag covers the whole message. A
                // close frame between fragments leaves the close opcode here and ends in the
                // exception below.
                if (this.opcode == 0) {
                    continue;
                }
                int unexpectedOpcode = this.opcode;
                String hex = Integer.toHexString(unexpectedOpcode);
                hex.getClass();
                String message = "Expected continuation opcode. Got: ".concat(hex);
                throw new ProtocolException(message);
            }
            if (this.isCompressed) {
                MessageInflater messageInflater = this.messageInflater;
                if (messageInflater == null) {
                    boolean noContextTakeover = this.noContextTakeover;
                    messageInflater = new MessageInflater(1, noContextTakeover);
                    this.messageInflater = messageInflater;
                }
                Buffer compressedMessage = this.messageBuffer;
                Buffer deflatedBytes = messageInflater.deflatedBytes;
                // The inflater's input buffer must be empty on entry, otherwise leftover bytes
                // would distort the read-count target computed below.
                if (deflatedBytes.size != 0L) {
                    Errors.throwIllegalArgument("Failed requirement.");
                    return;
                }
                Inflater inflater = messageInflater.inflater;
                if (inflater == null) {
                    // Raw deflate without a zlib header, created once and kept across messages.
                    inflater = new Inflater(true);
                    messageInflater.inflater = inflater;
                }
                InflaterSource inflaterSource = messageInflater.inflaterSource;
                if (inflaterSource == null) {
                    RealBufferedSource deflatedSource = new RealBufferedSource(deflatedBytes);
                    inflaterSource = new InflaterSource(deflatedSource, inflater);
                    messageInflater.inflaterSource = inflaterSource;
                }
                if (messageInflater.noContextTakeover) {
                    inflater.reset();
                }
                // Moves the whole compressed message out, leaving messageBuffer empty to receive
                // the inflated bytes.
                deflatedBytes.writeAll(compressedMessage);
                // Appends the four bytes 00 00 FF FF that permessage-deflate senders strip from
                // each message, so the inflater can flush all output.
                deflatedBytes.writeInt(65535);
                // Target input count: bytes consumed so far plus everything now queued. Example:
                // 1000 already consumed and 46 queued (42 message bytes plus the 4-byte trailer)
                // means reading stops once getBytesRead reaches 1046.
                long totalBytesToRead = inflater.getBytesRead() + deflatedBytes.size;
                do {
                    inflaterSource.read(Long.MAX_VALUE, compressedMessage);
                } while (inflater.getBytesRead() < totalBytesToRead && !inflater.finished());
                // The stream finished before all input was consumed: the rest is discarded and
                // inflater and source dropped, so the next compressed message gets new ones.
                if (inflater.getBytesRead() < totalBytesToRead) {
                    deflatedBytes.skip(deflatedBytes.size);
                    inflaterSource.close();
                    messageInflater.inflaterSource = null;
                    messageInflater.inflater = null;
                }
            }
            RealWebSocket webSocket = this.connection;
            Buffer payload = this.messageBuffer;
            if (messageOpcode == 1) {
                String text = payload.readUtf8();
                LiveTranscriptSession session = webSocket.listener.owner;
                // The value 1 is used both as the required version and as the required channel
                // count in the ready check.
                Integer protocolVersion = 1;
                // Text arriving after the session has closed is read and discarded.
                if (!session.closed.get()) {
                    JSONObject json;
                    try {
                        json = new JSONObject(text);
                    } catch (Exception exception) {
                        session.fail(webSocket, "invalid_json", null);
                        return;
                    }
                    // A version field that does not equal 1 fails the session without looking at
                    // the type.
                    if (!Intrinsics.areEqual(json.opt(""), protocolVersion)) {
                        session.fail(webSocket, "invalid_version", null);
                    } else {
                        // A missing or non-string type ends in unknown_event.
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
                                    // Accepted only after the ready event and only when the object
                                    // passes the key-set check for its two keys; otherwise
                                    // invalid_interrupted.
                                    if (session.started.get()
                                            && SignalFactory.hasExactKeys(json, SetsKt.setOf(new String[]{"", "type"}))) {
                                        synchronized (session.lock) {
                                            session.inputText = "";
                                            session.outputText = "";
                                        }
                                        ConfigHolder client = session.client;
                                        // Queued translated audio is flushed only when the
                                        // microphone is the audio source.
                                        if (client.session.audioSource.get() == AudioSource.MICROPHONE) {
                                            TranslatorAudioEngine player =
                                                    client.session.audioEngine.get();
                                            if (player != null) {
                                                // The generation is read once; each later step
                                                // rechecks it so a player restarted meanwhile is
                                                // left alone.
                                                long generation = player.generation.get();
                                                if (player.isCurrent(generation)) {
                                                    synchronized (player.queueLock) {
                                                        // Drops all pending chunks and zeroes the backlog
                                                        // counter under the same lock that the enqueue path
                                                        // below uses.
                                                        player.queue.clear();
                                                        player.queuedSamples = 0L;
                                                        player.resetNanos.set(System.nanoTime());
                                                    }
                                                    AudioTrack track = player.audioTrack;
                                                    if (track != null) {
                                                        try {
                                                            // Track and generation are checked again under
                                                            // trackLock because another thread may have replaced
                                                            // them; the track is paused only if playing, flushed
                                                            // to discard buffered audio, then restarted for new
                                                            // chunks if it is still the same one.
                                                            synchronized (player.trackLock) {
                                                                if (player.audioTrack == track
                                                                        && player.isCurrent(generation)) {
                                                                    if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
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
                                                            // Failures from the platform audio track are
                                                            // reported to the player for this generation rather
                                                            // than thrown to the reader.
                                                            player.fail(generation,
                                                                    "Translated audio interruption failed.", e);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Clears the turn only if the primary speaker holds it.
                                        // The loop retries while the value still reads PRIMARY and
                                        // stops when another thread changed it, so the UI event of
                                        // kind 2 is posted at most once, by the thread whose swap
                                        // succeeded.
                                        AtomicReference activeTurn = client.session.activeTurn;
                                        Speaker primary = Speaker.PRIMARY;
                                        do {
                                            if (activeTurn.compareAndSet(primary, null)) {
                                                LaunchParams ui = client.session.launchParams;
                                                MainActivity activity = (MainActivity) ui.activity;
                                                long token = ui.launchId;
                                                SessionUiEvent event = new SessionUiEvent(token, activity, 2);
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
                                    // Same checks and turn reset as interrupted, but queued audio
                                    // is not flushed.
                                    if (session.started.get()
                                            && SignalFactory.hasExactKeys(json, SetsKt.setOf(new String[]{"", "type"}))) {
                                        synchronized (session.lock) {
                                            session.inputText = "";
                                            session.outputText = "";
                                        }
                                        TranslatorSession translator = session.client.session;
                                        AtomicReference activeTurn = translator.activeTurn;
                                        Speaker primary = Speaker.PRIMARY;
                                        do {
                                            if (activeTurn.compareAndSet(primary, null)) {
                                                LaunchParams ui = translator.launchParams;
                                                MainActivity activity = (MainActivity) ui.activity;
                                                long token = ui.launchId;
                                                SessionUiEvent event = new SessionUiEvent(token, activity, 2);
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
                                    // Output transcripts go to handleTranscript with true; input
                                    // transcripts below use false.
                                    session.handleTranscript(webSocket, json, true);
                                    return;
                                case "error": {
                                    // The error event must pass the key-set check for its four
                                    // keys before any field is read.
                                    if (!SignalFactory.hasExactKeys(json,
                                            SetsKt.setOf(new String[]{"", "type", "code", "retryable"}))) {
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
                                    // The code is recorded even when it is null or unknown.
                                    SessionDiagnostics.INSTANCE.recordFailure(session.sessionId, code, null);
                                    Object retryableValue = json.opt("retryable");
                                    // retryable only has to be a Boolean; its value is not used
                                    // here.
                                    Boolean retryable = retryableValue instanceof Boolean ? (Boolean) retryableValue : null;
                                    // Only a string code listed in ERROR_CODES together with a
                                    // Boolean retryable becomes server_error carrying the code; a
                                    // numeric code such as 42 gives invalid_error_payload.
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
                                    // Accepted once: started must still be false, so a second
                                    // ready fails with invalid_ready.
                                    if (!started.get()
                                            && SignalFactory.hasExactKeys(json, SetsKt.setOf(new String[]{"", "type", "audio"}))) {
                                        Object audioValue = json.opt("audio");
                                        JSONObject audio;
                                        if (audioValue instanceof JSONObject) {
                                            audio = (JSONObject) audioValue;
                                        } else {
                                            audio = null;
                                        }
                                        // The audio contract must match exactly: input 16000 Hz,
                                        // output 24000 Hz, channel count 1 and 3200-byte input
                                        // chunks; any mismatch fails with invalid_audio_contract.
                                        if (audio != null && SignalFactory.hasExactKeys(audio,
                                                SetsKt.setOf(new String[]{"encoding", "input_sample_rate_hz",
                                                "output_sample_rate_hz", "channels", "input_chunk_bytes"}))
                                                && Intrinsics.areEqual(audio.opt("encoding"), "")
                                                && Intrinsics.areEqual(audio.opt("input_sample_rate_hz"), 16000)
                                                && Intrinsics.areEqual(audio.opt("output_sample_rate_hz"), 24000)
                                                && Intrinsics.areEqual(audio.opt("channels"), protocolVersion)
                                                && Intrinsics.areEqual(audio.opt("input_chunk_bytes"), 3200)) {
                                            SessionDiagnostics.INSTANCE.recordEvent(session.sessionId, "gateway_ready");
                                            // Set before the translator check, so even when this
                                            // session is closed right away, a later ready is
                                            // rejected.
                                            started.set(true);
                                            TranslatorSession translator = session.client.session;
                                            if (translator.closed.get()) {
                                                session.close();
                                                return;
                                            }
                                            // Counts this stream as ready, then starts the audio
                                            // pipeline.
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
                                    if (!SignalFactory.hasExactKeys(json, SetsKt.setOf(new String[]{"", "type"}))) {
                                        session.fail(webSocket, "invalid_session_end", null);
                                        return;
                                    }
                                    // The compare-and-set lets only the first end event act; a
                                    // repeat finds closed already set and does nothing.
                                    if (session.closed.compareAndSet(false, true)) {
                                        AtomicReference webSocketRef = session.webSocketRef;
                                        // Detaches this socket only if the reference still holds
                                        // it; a reference already pointing elsewhere is left
                                        // unchanged.
                                        while (!webSocketRef.compareAndSet(webSocket, null)
                                                && webSocketRef.get() == webSocket) {
                                            // Retry until this socket is detached or replaced.
                                        }
                                        // Closes with the normal closure code and no reason.
                                        webSocket.close(1000, null);
                                        TranslatorSession translator = session.client.session;
                                        // Only the caller that flips the translator's closed flag
                                        // stops the pipeline, releases live sessions and posts the
                                        // UI event of kind 1.
                                        if (!translator.closed.compareAndSet(false, true)) {
                                            return;
                                        }
                                        translator.stopPipeline();
                                        translator.releaseLiveSessions(session);
                                        LaunchParams ui = translator.launchParams;
                                        MainActivity activity = (MainActivity) ui.activity;
                                        long token = ui.launchId;
                                        SessionUiEvent event = new SessionUiEvent(token, activity, 1);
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
                        // Reached for a type no case handles.
                        session.fail(webSocket, "unknown_event", null);
                    }
                }
            } else {
                ByteString audioBytes = payload.readByteString(payload.size);
                audioBytes.getClass();
                LiveTranscriptSession session = webSocket.listener.owner;
                // A chunk is rejected before start, when empty, above 524288 bytes or of odd
                // length; for example, 3 bytes fail as odd.
                if (!session.started.get() || audioBytes.size() == 0 || audioBytes.size() > 524288
                        || audioBytes.size() % 2 != 0) {
                    session.fail(webSocket, "invalid_audio", null);
                    return;
                }
                ConfigHolder client = session.client;
                byte[] pcm = audioBytes.toByteArray();
                if (!client.session.closed.get()) {
                    // Counted before the silence check, so dropped silent chunks appear in both
                    // counters.
                    client.session.receivedAudioBytes.addAndGet(pcm.length);
                    // In device-audio mode, chunks whose 16-bit samples all stay within the noise floor are dropped.
                    if (client.session.audioSource.get() == AudioSource.DEVICE_AUDIO && pcm.length != 0 && pcm.length % 2 == 0) {
                        int offset = 0;
                        while (true) {
                            if (offset >= pcm.length) {
                                // Every sample was within the limit: the chunk is recorded as
                                // silent and dropped.
                                client.session.silentAudioBytes.addAndGet(pcm.length);
                                return;
                            }
                            // Little-endian 16-bit sample: low byte unsigned, high byte
                            // sign-extended by the shift. Example: bytes 0x81, 0x00 give 129,
                            // above 128, so the chunk is kept; bytes 0x80, 0xFF give -128, whose
                            // magnitude does not exceed the limit.
                            short sample = (short) (pcm[offset] & 0xff | pcm[offset + 1] << 8);
                            // -32768 is mapped explicitly to 32768, so a full-scale negative
                            // sample counts as loud.
                            if ((sample == -32768 ? 32768 : Math.abs(sample)) > 128) {
                                break;
                            }
                            offset += 2;
                        }
                    }
                    AtomicReference activeSpeaker = client.session.activeSpeaker;
                    Speaker primary = Speaker.PRIMARY;
                    if (activeSpeaker.getAndSet(primary) != primary) {
                        String sourceLanguageCode = (String) client.session.sourceLanguageCode.get();
                        String targetLanguageCode = (String) client.session.targetLanguageCode.get();
                        String outputVoice = (String) client.session.outputVoice.get();
                    }
                    // Marks the turn as the primary speaker's; interrupted and turn_complete later
                    // clear it.
                    client.session.activeTurn.set(primary);
                    OutputMode route = client.session.outputMode.get();
                    TranslatorSession translator = client.session;
                    // With SILENT output the chunk is counted but never played.
                    if (route != OutputMode.SILENT) {
                        ChannelSide channel;
                        // Channel selection applies only to device audio: LEFT_EARBUD maps to
                        // LEFT, RIGHT_EARBUD to RIGHT, and any other route, including null, to
                        // BOTH; microphone input always uses BOTH.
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
                        // The audio engine takes precedence; device playback is used only when no
                        // engine is set.
                        TranslatorAudioEngine routedPlayer = client.session.audioEngine.get();
                        // Every exit from this block other than a successful enqueue, including no
                        // player, a stale generation, a break or a fail call, reaches the
                        // failSession check after it.
                        playback: {
                            if (routedPlayer != null) {
                                long generation = routedPlayer.generation.get();
                                if (routedPlayer.isCurrent(generation)) {
                                    // Parses the fixed content type: the parts are trimmed, the
                                    // first must equal audio/pcm ignoring case, and a rate
                                    // parameter, with quotes stripped, must parse as 24000 to
                                    // match the ready contract's output rate.
                                    Iterable parts = StringsKt.split("audio/pcm;rate=24000", new char[]{}, false, 0);
                                    int partCount = Lists.sizeOrDefault(parts);
                                    ArrayList list = new ArrayList<>(partCount);
                                    for (String part : (Iterable<String>) parts) {
                                        list.add(StringsKt.trim(part).toString());
                                    }
                                    if (!list.isEmpty() && StringsKt.equals((String) list.get(0), "audio/pcm", true)) {
                                        int size = list.size();
                                        Integer rate = null;
                                        for (int index = 1; index < size; index++) {
                                            String parameter = (String) list.get(index);
                                            int equalsIndex = StringsKt.indexOf(parameter, '=', 0, false);
                                            if (equalsIndex > 0) {
                                                String name = StringsKt.trim(parameter.substring(0, equalsIndex)).toString();
                                                equalsIndex++;
                                                String value = StringsKt.trim(
                                                        StringsKt.trim(parameter.substring(equalsIndex)).toString(), '"');
                                                if (StringsKt.equals(name, "rate", true)) {
                                                    rate = StringsKt.toIntOrNull(value);
                                                }
                                            }
                                        }
                                        if (rate != null && rate.intValue() == 24000) {
                                            // Size rules repeat the earlier binary check before
                                            // the chunk is queued.
                                            if (pcm.length == 0 || pcm.length > 524288 || pcm.length % 2 != 0) {
                                                routedPlayer.fail(generation,
                                                        "SEMARU Live Translator returned invalid PCM audio.", null);
                                            } else {
                                                // The queue receives its own copy of the bytes.
                                                byte[] chunk = Arrays.copyOf(pcm, pcm.length);
                                                synchronized (routedPlayer.queueLock) {
                                                    // The generation is checked again under the queue
                                                    // lock; a restart since the first check skips the
                                                    // enqueue.
                                                    if (!routedPlayer.isCurrent(generation)) {
                                                        break playback;
                                                    }
                                                    // Backlog cap: the total grows by each chunk's byte
                                                    // length and must stay at or below 2097152. Example:
                                                    // 2097000 queued plus a 3200-byte chunk gives
                                                    // 2100200, which is refused and fails the player
                                                    // with the backlog error.
                                                    long queued = routedPlayer.queuedSamples + chunk.length;
                                                    if (queued <= 2097152L) {
                                                        routedPlayer.queue.offer(
                                                                new PlaybackChunk(generation, chunk, channel));
                                                        routedPlayer.queuedSamples = queued;
                                                        // Cleared inside the lock and read outside it to
                                                        // decide between returning and reporting the
                                                        // backlog.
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
                                // Device playback follows the same format and generation checks,
                                // with no channel on its chunks.
                                DevicePlayback player = client.session.devicePlayback.get();
                                if (player != null) {
                                    long generation = player.generation.get();
                                    if (player.isCurrent(generation)) {
                                        Iterable parts = StringsKt.split("audio/pcm;rate=24000", new char[]{}, false, 0);
                                        int partCount = Lists.sizeOrDefault(parts);
                                        ArrayList list = new ArrayList<>(partCount);
                                        for (String part : (Iterable<String>) parts) {
                                            list.add(StringsKt.trim(part).toString());
                                        }
                                        if (!list.isEmpty() && StringsKt.equals((String) list.get(0), "audio/pcm", true)) {
                                            int size = list.size();
                                            Integer rate = null;
                                            for (int index = 1; index < size; index++) {
                                                String parameter = (String) list.get(index);
                                                int equalsIndex = StringsKt.indexOf(parameter, '=', 0, false);
                                                if (equalsIndex > 0) {
                                                    String name = StringsKt.trim(parameter.substring(0, equalsIndex))
                                                            .toString();
                                                    equalsIndex++;
                                                    String value = StringsKt.trim(
                                                            StringsKt.trim(parameter.substring(equalsIndex)).toString(), '"');
                                                    if (StringsKt.equals(name, "rate", true)) {
                                                        rate = StringsKt.toIntOrNull(value);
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
                                                        // This queue is capped at 524288 bytes; for example,
                                                        // 522000 queued plus 3200 gives 525200, which is
                                                        // refused.
                                                        if (queued <= 524288L) {
                                                            player.queue.offer(new DevicePlaybackChunk(generation, chunk));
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
                        // The session is failed only if it is still open, so a chunk arriving
                        // during shutdown does not raise a second failure.
                        if (!client.session.closed.get()) {
                            client.session.failSession("Translator audio playback failed.", null);
                        }
                    }
                }
            }
            // One message is dispatched per call.
            return;
        }
        // Reached only when a close frame had already been received before the loop started.
        Errors.throwIllegalState("closed");
    }

    @Override
    public final void close() {
        MessageInflater messageInflater = this.messageInflater;
        if (messageInflater != null) {
            Util.closeQuietly(messageInflater);
        }
        Util.closeQuietly(this.source);
    }

    /**
     * Must follow readHeader, which sets opcode and frameLength; the payload is read in full
     * before the opcode is examined.
     */
    public final void readControlFrame() throws EOFException, ProtocolException {
        long length = this.frameLength;
        if (length > 0L) {
            this.source.readFully(length, this.controlBuffer);
        }
        switch (this.opcode) {
            case WebSocketWriter.OPCODE_CONTROL_CLOSE: {
                Buffer controlBuffer = this.controlBuffer;
                long payloadSize = controlBuffer.size;
                // A close code needs two bytes, so a one-byte payload cannot be valid.
                if (payloadSize == 1L) {
                    throw new ProtocolException("Malformed close payload length of 1.");
                }
                String reason;
                short code;
                if (payloadSize != 0L) {
                    // The code is read as a signed big-endian short, so values above 32767 come
                    // out negative and fail the range check.
                    code = controlBuffer.readShort();
                    reason = this.controlBuffer.readUtf8();
                    String error;
                    // Codes must lie in [1000, 5000), excluding 1004 to 1006 and 1015 to 2999; for
                    // example, 1005 is reserved, 999 is out of range and 3000 is accepted.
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
                    // An empty close payload is recorded as code 1005 with an empty reason.
                    reason = "";
                    code = 1005;
                }
                RealWebSocket webSocket = this.connection;
                if (code != -1) {
                    synchronized (webSocket) {
                        // -1 means no close has been recorded yet; a second close frame raises
                        // IllegalStateException.
                        if (webSocket.receivedCloseCode != -1) {
                            throw new IllegalStateException("already closed");
                        }
                        webSocket.receivedCloseCode = code;
                        webSocket.receivedCloseReason = reason;
                    }
                    // From here on readHeader and readMessage report the reader as closed.
                    this.receivedCloseFrame = true;
                    return;
                }
                Errors.throwIllegalArgument("Failed requirement.");
                return;
            }
            // Ping: the same payload is queued as a pong and the writer is run, unless the socket
            // has failed or a close is enqueued with nothing left to send.
            case 9: {
                RealWebSocket webSocket = this.connection;
                Buffer controlBuffer = this.controlBuffer;
                ByteString payload = controlBuffer.readByteString(controlBuffer.size);
                synchronized (webSocket) {
                    payload.getClass();
                    if (webSocket.failed || webSocket.enqueuedClose && webSocket.messageAndCloseQueue.isEmpty()) {
                        return;
                    }
                    webSocket.pongQueue.add(payload);
                    webSocket.runWriter();
                }
                return;
            }
            // Pong: clears the outstanding flag; the payload is read only to empty the control
            // buffer.
            case WebSocketWriter.OPCODE_CONTROL_PONG: {
                RealWebSocket webSocket = this.connection;
                Buffer controlBuffer = this.controlBuffer;
                ByteString payload = controlBuffer.readByteString(controlBuffer.size);
                synchronized (webSocket) {
                    payload.getClass();
                    webSocket.pongOutstanding = false;
                }
                return;
            }
            // Any other control opcode, for example 0xB, is rejected with its hex value.
            default: {
                int unknownOpcode = this.opcode;
                String hex = Integer.toHexString(unknownOpcode);
                hex.getClass();
                String message = "Unknown control opcode: ".concat(hex);
                throw new ProtocolException(message);
            }
        }
    }

    /**
     * Decodes the two-byte frame header and any extended length into the per-frame fields,
     * rejecting frames that break the protocol rules.
     */
    public final void readHeader() throws EOFException, ProtocolException {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        RealBufferedSource source = this.source;
        Buffer buffer = source.buffer;
        CheckedSource upstream = source.upstream;
        if (!this.receivedCloseFrame) {
            // The first byte of a frame is read without the source's timeout.
            long timeoutNanos = upstream.timeout().timeoutNanos();
            upstream.timeout().clearTimeout();
            byte firstByte;
            try {
                firstByte = source.readByte();
            } finally {
                // Restored in finally so the rest of the frame is read under the normal timeout
                // even when readByte throws.
                upstream.timeout().timeout(timeoutNanos, unit);
            }
            // First byte layout: 0x80 final, 0x40/0x20/0x10 reserved bits, low four bits opcode;
            // opcodes 8 to 15 have bit 0x08 set and count as control frames.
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
            // Control frames cannot be fragmented.
            if (control && !fin) {
                throw new ProtocolException("Control frames must be final.");
            }
            int rsv1;
            if ((firstByte & 0x40) != 0) {
                rsv1 = 1;
            } else {
                rsv1 = 0;
            }
            // The compression bit is allowed only on the first frame of a text or binary message;
            // for other opcodes it is an error and isCompressed keeps its previous value.
            if (frameOpcode != 1 && frameOpcode != 2) {
                if (rsv1 != 0) {
                    throw new ProtocolException("Unexpected rsv1 flag");
                }
            } else {
                boolean compressed;
                if (rsv1 != 0) {
                    // Only when isClient may the compression bit appear; otherwise it is rejected.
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
            // Second byte: 0x80 is the mask bit, the low seven bits the length or an escape.
            byte secondByte = source.readByte();
            int masked;
            if ((secondByte & 0x80) != 0) {
                masked = 1;
            } else {
                masked = 0;
            }
            // Masked frames are rejected.
            if (masked == 1) {
                throw new ProtocolException("Server-sent frames must not be masked.");
            }
            // 0 to 125 is the literal length; 126 means a 16-bit unsigned length follows, e.g.
            // 0x01 0x00 gives 256; 127 means a 64-bit length follows.
            long length = secondByte & 0x7f;
            this.frameLength = length;
            if (length == 126L) {
                length = source.readShort() & 0xffff;
                this.frameLength = length;
            } else if (length == 127L) {
                // Ensures eight bytes are buffered before reading the 64-bit length.
                source.require(8L);
                if (buffer.size < 8L) {
                    throw new EOFException();
                }
                Segment segment = buffer.head;
                segment.getClass();
                int pos = segment.pos;
                int limit = segment.limit;
                // If the eight bytes straddle segments, two big-endian ints are combined;
                // otherwise they are assembled directly from the segment array, adjusting size by
                // hand and recycling the segment once emptied.
                if (limit - pos < 8L) {
                    length = (buffer.readInt() & 0xffffffffL) << 32 | 0xffffffffL & buffer.readInt();
                } else {
                    byte[] data = segment.data;
                    long high = (data[pos] & 0xffL) << 56 | (data[pos + 1] & 0xffL) << 48
                            | (data[pos + 2] & 0xffL) << 40 | (data[pos + 3] & 0xffL) << 32
                            | (data[pos + 4] & 0xffL) << 24 | (data[pos + 5] & 0xffL) << 16
                            | (data[pos + 6] & 0xffL) << 8;
                    int nextPos = pos + 8;
                    length = high | data[pos + 7] & 0xffL;
                    buffer.size -= 8L;
                    if (nextPos == limit) {
                        buffer.head = segment.pop();
                        SegmentPool.recycle(segment);
                    } else {
                        segment.pos = nextPos;
                    }
                }
                this.frameLength = length;
                // A set top bit makes the length negative, which is rejected and reported in hex.
                if (length < 0L) {
                    long invalidLength = this.frameLength;
                    String hex = Long.toHexString(invalidLength);
                    hex.getClass();
                    String message = "Frame length 0x" + hex + "";
                    throw new ProtocolException(message);
                }
            }
            // Control payloads may be at most 125 bytes, which also keeps them within
            // controlBuffer handling.
            if (this.isControlFrame && length > 125L) {
                throw new ProtocolException("Control frame must be less than 125B.");
            }
            if (masked != 0) {
                byte[] maskKey = this.maskKey;
                maskKey.getClass();
                int offset = 0;
                try {
                    source.require(maskKey.length);
                } catch (EOFException e) {
                    while (true) {
                        long available = buffer.size;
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
                buffer.readFully(maskKey);
                return;
            }
            return;
        }
        // Reached when a close frame has already been received.
        Errors.throwIllegalState("closed");
    }
}
