/*
 * Runs one of eight jobs, picked by kind and fed by target, token and payload, on whatever thread
 * it is posted to. The camera and photo branches compare token with the panel's current job or
 * request id and drop stale work. The audio branches loop only while token still matches the
 * engine's generation, so advancing the generation is how they are stopped. The microphone loop
 * batches reads into fixed chunks for the transcript sessions. The two playback loops drain a
 * queue of PCM chunks into an AudioTrack with non-blocking writes under a lock. Audio failures go
 * to reportFailure with the same token and end the thread.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.view.View;
import android.widget.TextView;

import com.misania.semaru.R;

import java.util.concurrent.TimeUnit;

/**
 * Posted task whose work is chosen by {@code kind}: camera binding, capture callbacks,
 * photo result delivery, microphone capture and translated audio playback.
 */
public final class GenerationRunnable implements Runnable {

    /**
     * Selects the branch in run. 0 binds the camera, 1 and 2 forward capture and playback
     * callbacks, and 3 and 4 deliver photo OCR and translation results. 5 reads the microphone, 6
     * plays routed stereo, and any other value plays mono through DevicePlayback.
     */
    public final int kind;
    /**
     * The object the branch works on. Its runtime type must match the type that branch casts to,
     * or run throws ClassCastException.
     */
    public final Object target;
    /**
     * Branches 1 and 2 only pass this value on. Every other branch compares it with the target's
     * current job, request id or generation before acting.
     */
    public final long token;
    /**
     * Per-kind input: the provider future, capture session, frame, OCR or translation result, the
     * AudioRecord to read, or the AudioTrack to write.
     */
    public final Object payload;

    /**
     * Constructors differ only in parameter order, so the argument types pick the overload. The
     * last int is always kind.
     */
    public GenerationRunnable(long generation, PhotoTranslationPanel panel, Object result, int kind) {
        // This overload stores generation as token and the panel as target. Kinds 3 and 4 are the
        // branches that cast target to PhotoTranslationPanel.
        this.kind = kind;
        this.token = generation;
        this.target = panel;
        this.payload = result;
    }

    @Override
    public final void run() {
        // Each branch casts target and payload to the types its kind expects, so the constructor's
        // kind must match the objects passed in.
        switch (kind) {
            // Finishes camera setup once the provider future is done. It builds preview and image
            // capture use cases, binds them to the back camera and enables capture.
            case 0: {
                InputPanel inputPanel = (InputPanel) target;
                long generation = token;
                CameraProviderFuture future = (CameraProviderFuture) payload;
                // A stale generation or a closed camera drops the provider result and leaves the
                // panel's camera fields as they were.
                if (inputPanel.isCurrentJob(generation) && inputPanel.cameraOpen) {
                    UseCaseBuilder imageCaptureBuilder;
                    CameraBinder cameraProvider;
                    CameraUseCase previewUseCase;
                    ImageCaptureUseCase boundUseCases;
                    try {
                        // A result of another type fails this cast with ClassCastException, which
                        // the catch below reports as camera_failed like any other setup error.
                        cameraProvider = (CameraBinder) future.get();
                        // The builder made with 1 yields the preview use case. The one made with 0
                        // below yields the image capture use case after its option is set.
                        imageCaptureBuilder = new UseCaseBuilder(1);
                        previewUseCase = imageCaptureBuilder.build();
                        PreviewView previewView = inputPanel.cameraPreview;
                        if (previewView == null) {
                            // throw null runs only if throwUninitialized returns. Its
                            // NullPointerException, like any Exception that throwUninitialized
                            // raises, is caught below and shown as camera_failed.
                            Checks.throwUninitialized("previewView");
                            throw null;
                        }
                        previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
                        imageCaptureBuilder = new UseCaseBuilder(0);
                        // The option is written into the builder before buildImageCapture, so the
                        // built use case carries it.
                        imageCaptureBuilder.options.insertOption(CaptureOptions.MODE_KEY, 1);
                        boundUseCases = imageCaptureBuilder.buildImageCapture();
                        // The provider and use cases are stored before bind, so they stay set even
                        // if bind throws into the catch below.
                        inputPanel.cameraBinder = cameraProvider;
                        inputPanel.cameraUseCase = previewUseCase;
                        inputPanel.cameraCallback = boundUseCases;
                        // The preview and capture objects bound here are the same ones just stored
                        // on the panel.
                        cameraProvider.bind(inputPanel.activity, CameraSelector.DEFAULT_BACK_CAMERA, previewUseCase, boundUseCases);
                        View captureButton = inputPanel.captureButton;
                        if (captureButton == null) {
                            Checks.throwUninitialized("captureButton");
                            throw null;
                        }
                        // Capture is enabled only after bind returned without throwing.
                        captureButton.setEnabled(true);
                        // A null statusText is found only after the capture button has already
                        // been enabled.
                        TextView statusText = inputPanel.statusText;
                        if (statusText == null) {
                            Checks.throwUninitialized("statusText");
                            throw null;
                        }
                        statusText.setText(R.string.camera_ready);
                    } catch (Exception exception) {
                        // Any Exception from future.get, the builders or bind ends here as the
                        // camera_failed status.
                        inputPanel.showStatus(R.string.camera_failed);
                    }
                }
                return;
            }
            // Sequence id is always -1 here; token is passed as the final long argument.
            case 1:
                ((Callback) target).delegate
                .onCaptureSequenceCompleted(
                    (CameraCaptureSession) payload,
                    -1,
                    token
                );
                return;
            // Passes payload as a CaptureFrame and token as the long argument straight to the
            // listener, with no generation check.
            case 2:
                ((PlaybackAnalyticsListener) target).onPositionDiscontinuity((CaptureFrame) payload, token);
                return;
            // Shows an OCR result in the photo panel. Here token is the request id that the result
            // belongs to.
            case 3: {
                long id = token;
                PhotoTranslationPanel photoTranslationPanel = (PhotoTranslationPanel) target;
                OcrResult result = (OcrResult) payload;
                // Results for an older request id, or while the root layout is not VISIBLE (0),
                // are dropped without touching the UI.
                if (id == photoTranslationPanel.requestId && photoTranslationPanel.rootLayout.getVisibility() == View.VISIBLE) {
                    String resultText;
                    Context activity = photoTranslationPanel.activity;
                    View sourcePanel = photoTranslationPanel.sourcePanel;
                    if (sourcePanel == null) {
                        Checks.throwUninitialized("sourcePanel");
                        throw null;
                    }
                    // Source and camera panels are hidden (GONE, 8) before the result panel is
                    // shown, on both success and failure.
                    sourcePanel.setVisibility(View.GONE);
                    View cameraPanel = photoTranslationPanel.cameraPanel;
                    if (cameraPanel == null) {
                        Checks.throwUninitialized("cameraPanel");
                        throw null;
                    }
                    cameraPanel.setVisibility(View.GONE);
                    View resultPanel = photoTranslationPanel.resultPanel;
                    if (resultPanel == null) {
                        Checks.throwUninitialized("resultPanel");
                        throw null;
                    }
                    resultPanel.setVisibility(View.VISIBLE);

                    // On success the recognized text fills the result view, the copy button is
                    // enabled and the status shows photo_result_ready.
                    if (result.success) {
                        resultText = result.text;
                        // recognizedText holds the recognized text on success and is cleared to null
                        // on failure, matching the copy button state.
                        photoTranslationPanel.recognizedText = resultText;
                        TextView resultTextView = photoTranslationPanel.resultText;
                        if (resultTextView == null) {
                            Checks.throwUninitialized("resultText");
                            throw null;
                        }
                        resultTextView.setText(resultText);
                        View copyButton = photoTranslationPanel.copyButton;
                        if (copyButton == null) {
                            Checks.throwUninitialized("copyButton");
                            throw null;
                        }
                        copyButton.setEnabled(true);
                        TextView statusText = photoTranslationPanel.statusText;
                        if (statusText == null) {
                            Checks.throwUninitialized("statusText");
                            throw null;
                        }
                        statusText.setText(activity.getString(R.string.photo_result_ready));
                    } else {
                        photoTranslationPanel.recognizedText = null;
                        TextView resultTextView = photoTranslationPanel.resultText;
                        if (resultTextView == null) {
                            Checks.throwUninitialized("resultText");
                            throw null;
                        }
                        // The result view and the status both show photo_no_text, and copy is
                        // disabled while recognizedText is null.
                        resultTextView.setText(activity.getString(R.string.photo_no_text));
                        View copyButton = photoTranslationPanel.copyButton;
                        if (copyButton == null) {
                            Checks.throwUninitialized("copyButton");
                            throw null;
                        }
                        copyButton.setEnabled(false);
                        TextView statusText = photoTranslationPanel.statusText;
                        if (statusText == null) {
                            Checks.throwUninitialized("statusText");
                            throw null;
                        }
                        statusText.setText(activity.getString(R.string.photo_no_text));
                    }
                }
                return;
            }
            // Shows a translation error on the source panel. Only errorCode is read, so every
            // result delivered here ends in one of two failure texts.
            case 4: {
                long id2 = token;
                PhotoTranslationPanel photoTranslationPanel2 = (PhotoTranslationPanel) target;
                TranslationResult result2 = (TranslationResult) payload;
                // Same staleness rule as the OCR result: only the current request on a visible
                // panel updates the UI.
                if (id2 == photoTranslationPanel2.requestId && photoTranslationPanel2.rootLayout.getVisibility() == View.VISIBLE) {
                    // Only the exact quota error code gets its own message. Every other code
                    // shares the generic failure text.
                    int msgRes = Checks.matches(result2.errorCode, "photo_quota_exceeded")
                            ? R.string.photo_quota_exhausted
                            : R.string.photo_translation_failed;
                    Context ctx = photoTranslationPanel2.activity;

                    String message = ctx.getString(msgRes);

                    photoTranslationPanel2.showSource(message);
                }
                return;
            }
            // Microphone capture loop. token is the engine generation it was started for, and
            // payload is the AudioRecord it reads from.
            case 5: {
                final TranslatorAudioEngine engine = (TranslatorAudioEngine) target;
                final long token = this.token;
                final AudioRecord microphone = (AudioRecord) payload;
                // Reads of 640 bytes are gathered into 3200-byte chunks, so a chunk is sent after
                // five full reads. A partial chunk left when the generation ends is never sent.
                final byte[] readBuffer = new byte[640];
                byte[] approximationBuffer = new byte[3200];
                // Bytes already held in the current chunk. It stays between 0 and 3199 between
                // steps and returns to 0 whenever a chunk is handed on.
                int fill = 0;
                // The loop ends on its own once the engine moves to another generation.
                while (engine.isCurrentGeneration(token)) {
                    int read;
                    try {
                        // Blocking read of up to 640 bytes into readBuffer. A positive count is
                        // copied below, and the codes checked further down end the thread.
                        read = microphone.read(readBuffer, 0, readBuffer.length, AudioRecord.READ_BLOCKING);
                    } catch (RuntimeException exception) {
                        // A read that throws after the generation changed is treated as a stop and
                        // not reported.
                        if (engine.isCurrentGeneration(token)) {
                            engine.reportFailure(token, "Microphone read failed.", exception);
                        }
                        return;
                    }
                    // Rechecked after the blocking read, since the generation can change while it
                    // waits.
                    if (!engine.isCurrentGeneration(token)) {
                        return;
                    }
                    // A read of 0 just loops again. Only the listed negative codes end the thread.
                    if (read > 0) {
                        // Bytes of this read already copied. The inner loop runs until the whole
                        // read is spread over the current chunk and, if needed, a new one.
                        int consumed = 0;
                        while (consumed < read) {
                            // Splits reads across chunk boundaries. With fill at 3000 and 640
                            // bytes read, 200 bytes complete this chunk and 440 start the next.
                            int toCopy = Math.min(approximationBuffer.length - fill, read - consumed);
                            System.arraycopy(readBuffer, consumed, approximationBuffer, fill, toCopy);
                            consumed += toCopy;
                            fill += toCopy;
                            // Example: fill at 2560 plus a full 640-byte read reaches 3200, so
                            // this chunk is sent and fill resets to 0.
                            if (fill == approximationBuffer.length) {
                                fill = 0;
                                byte[] completeAudio = approximationBuffer;
                                // A fresh buffer is used for the next chunk, so later reads never
                                // overwrite the array already handed to the sessions.
                                approximationBuffer = new byte[3200];
                                boolean accepted;
                                try {
                                    MicrophoneConsumer children = engine.consumer;
                                    // reportLevel sees each complete chunk before the session
                                    // checks, including a chunk that is then rejected.
                                    children.reportLevel(completeAudio);
                                    // Short-circuit order: nothing is sent to a closed session,
                                    // and the secondary is skipped when the primary rejects. A
                                    // null secondary counts as accepted.
                                    accepted = !((TranslatorSession) children.session).closed.get()
                                            && ((LiveTranscriptSession) children.primary).sendAudio(completeAudio)
                                            && (((LiveTranscriptSession) children.secondary) == null
                                            || ((LiveTranscriptSession) children.secondary).sendAudio(completeAudio));
                                } catch (RuntimeException exception) {
                                    // A RuntimeException from the consumer or from either send is
                                    // reported under this token and ends capture.
                                    engine.reportFailure(token, "Translator microphone consumer failed.", exception);
                                    return;
                                }
                                // A closed session or a send returning false ends capture with a
                                // reportFailure call under this token.
                                if (!accepted) {
                                    engine.reportFailure(
                                            token,
                                            "SEMARU Live Translator stopped accepting microphone audio.",
                                            null
                                    );
                                    return;
                                }
                            }
                        }
                    } else if (read == AudioRecord.ERROR_BAD_VALUE) {
                        engine.reportFailure(token, "Microphone returned an invalid read request.", null);
                        return;
                    } else if (read == AudioRecord.ERROR_INVALID_OPERATION) {
                        engine.reportFailure(token, "Microphone entered an invalid state.", null);
                        return;
                    } else if (read == AudioRecord.ERROR_DEAD_OBJECT) {
                        engine.reportFailure(token, "Microphone audio device became unavailable.", null);
                        return;
                    } else if (read == AudioRecord.ERROR) {
                        engine.reportFailure(token, "Microphone returned an unknown audio error.", null);
                        return;
                    }
                }
                return;
            }
            // Playback loop for translated speech. It takes PlaybackChunks queued for this
            // generation, widens each to stereo by its route and writes it to the track it was
            // started with.
            case 6: {
                TranslatorAudioEngine engine2 = (TranslatorAudioEngine) target;
                long token2 = this.token;
                final AudioTrack track = (AudioTrack) payload;
                while (engine2.isCurrentGeneration(token2)) {
                    PlaybackChunk segment;
                    try {
                        // The 100 ms timeout bounds how long a stopped generation keeps this loop
                        // waiting on an empty queue.
                        segment = (PlaybackChunk) engine2.pendingQueue.poll(100L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException interrupted) {
                        return;
                    }
                    if (segment == null) {
                        continue;
                    }
                    // Generation checks and the queued-size update happen under stateLock, so a
                    // chunk from an older generation is skipped without changing queuedSamples.
                    synchronized (engine2.stateLock) {
                        // continue inside the synchronized block releases stateLock and goes on to
                        // the next poll.
                        if (segment.generation != token2) {
                            continue;
                        }
                        if (!engine2.isCurrentGeneration(token2)) {
                            continue;
                        }
                        // queuedSamples is reduced by the chunk's byte length and clamped at zero.
                        engine2.queuedSamples = Math.max(
                                0L,
                                engine2.queuedSamples - segment.pcm.length
                        );
                    }
                    // Expand 16-bit mono samples into interleaved stereo frames,
                    // leaving the channel opposite to the route silent.
                    byte[] mono = segment.pcm;
                    ChannelSide route = segment.route;
                    // Each 2-byte sample becomes one 4-byte stereo frame. 320 mono bytes give 640
                    // stereo bytes. The loop reads samples in pairs, so pcm must hold an even
                    // number of bytes.
                    final byte[] stereo = new byte[mono.length * 2];
                    // LEFT fills only the left slot and RIGHT only the right. Any other route,
                    // including null, fills both.
                    boolean toLeft = route != ChannelSide.RIGHT;
                    boolean toRight = route != ChannelSide.LEFT;
                    int monoIndex = 0;
                    int stereoIndex = 0;
                    // Example with mono bytes {a, b}: LEFT gives {a, b, 0, 0}, RIGHT gives {0, 0,
                    // a, b}, and any other route gives {a, b, a, b}. Unfilled slots stay 0 from
                    // the new array, which is silence.
                    while (monoIndex < mono.length) {
                        byte low = mono[monoIndex];
                        byte high = mono[monoIndex + 1];
                        if (toLeft) {
                            stereo[stereoIndex] = low;
                            stereo[stereoIndex + 1] = high;
                        }
                        if (toRight) {
                            stereo[stereoIndex + 2] = low;
                            stereo[stereoIndex + 3] = high;
                        }
                        monoIndex += 2;
                        stereoIndex += 4;
                    }
                    // Bytes of stereo the track has accepted so far. The chunk is written in
                    // pieces until offset reaches its length.
                    int offset = 0;
                    // A generation change between pieces ends this write loop, dropping the rest
                    // of the chunk, and the outer loop then ends too.
                    while (offset < stereo.length && engine2.isCurrentGeneration(token2)) {
                        int written;
                        try {
                            // Writing under playbackLock, and only to the engine's current track,
                            // keeps this thread from writing to a track that was replaced or
                            // stopped.
                            synchronized (engine2.playbackLock) {
                                if (!engine2.isCurrentGeneration(token2)) {
                                    return;
                                }
                                // If the engine holds a different audioTrack, this thread returns
                                // without reporting, so it never writes to the new track.
                                if (engine2.audioTrack != track) {
                                    return;
                                }
                                // The write is non-blocking, so the lock is never held while the
                                // track waits for space.
                                written = track.write(
                                        stereo,
                                        offset,
                                        stereo.length - offset,
                                        AudioTrack.WRITE_NON_BLOCKING
                                );
                            }
                        } catch (RuntimeException exception) {
                            engine2.reportFailure(token2, "Translated audio playback failed.", exception);
                            return;
                        }
                        // A partial write advances offset by the count, and the loop writes the
                        // rest.
                        if (written > 0) {
                            offset += written;
                        } else if (written == 0) {
                            try {
                                // A full track returns 0. A 5 ms pause avoids spinning until space
                                // frees up.
                                Thread.sleep(5L);
                            } catch (InterruptedException interrupted) {
                                return;
                            }
                        } else {
                            // A negative result is mapped to a message by its AudioTrack error
                            // code, reported under this token, and ends playback.
                            String message;
                            if (written == AudioTrack.ERROR_INVALID_OPERATION) {
                                message = "Translated audio playback entered an invalid state.";
                            } else if (written == AudioTrack.ERROR_BAD_VALUE) {
                                message = "Translated audio playback received invalid PCM data.";
                            } else if (written == AudioTrack.ERROR_DEAD_OBJECT) {
                                message = "Translated audio playback device became unavailable.";
                            } else {
                                message = "Translated audio playback returned an unknown audio error.";
                            }
                            engine2.reportFailure(token2, message, null);
                            return;
                        }
                    }
                }
                return;
            }
            // Every kind not listed above plays mono PCM as is, with no channel expansion but with
            // the same generation, lock and error rules as kind 6.
            default: {
                // Same playback loop as kind 6, but for a DevicePlayback. Its chunks carry mono
                // PCM, bufferLock guards queuedBytes and trackLock guards writes.
                DevicePlayback devicePlayback = (DevicePlayback) target;
                long token3 = this.token;
                final AudioTrack track2 = (AudioTrack) payload;
                while (devicePlayback.isCurrent(token3)) {
                    DevicePlaybackChunk segment2;
                    try {
                        segment2 = (DevicePlaybackChunk) devicePlayback.pendingQueue.poll(100L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException interrupted) {
                        return;
                    }
                    if (segment2 == null) {
                        continue;
                    }
                    synchronized (devicePlayback.bufferLock) {
                        // Stale chunks are skipped before queuedBytes is reduced, so they never
                        // change the pending count.
                        if (segment2.generation != token3 || !devicePlayback.isCurrent(token3)) {
                            continue;
                        }
                        // Example: queuedBytes at 500 and a 640-byte chunk give max(0, -140), so
                        // the count becomes 0 rather than negative.
                        devicePlayback.queuedBytes = Math.max(0L, devicePlayback.queuedBytes - segment2.pcm.length);
                    }
                    byte[] pcm = segment2.pcm;
                    int offset2 = 0;
                    // pcm is written unchanged, so a 640-byte chunk needs 640 bytes of track
                    // space, half of what kind 6 writes for the same input.
                    while (offset2 < pcm.length && devicePlayback.isCurrent(token3)) {
                        int written2;
                        try {
                            synchronized (devicePlayback.trackLock) {
                                // A changed generation or replaced track ends the thread without
                                // reporting a failure.
                                if (devicePlayback.isCurrent(token3) && devicePlayback.audioTrack == track2) {
                                    written2 = track2.write(pcm, offset2, pcm.length - offset2, AudioTrack.WRITE_NON_BLOCKING);
                                }
                                else {
                                    return;
                                }
                            }
                        } catch (RuntimeException exception) {
                            devicePlayback.reportFailure(token3, "Translated audio playback failed.", exception);
                            return;
                        }

                        // A positive count advances the offset and skips the zero and error
                        // handling below.
                        if (written2 > 0) {
                            offset2 += written2;
                            continue;
                        }

                        if (written2 == 0) {
                            try {
                                Thread.sleep(5L);
                            } catch (InterruptedException interrupted) {
                                return;
                            }
                        }
                        else {
                            // Uses the same error codes as kind 6 with shorter messages.
                            // ERROR_DEAD_OBJECT is tested last, and any other code gets the
                            // unknown-error text.
                            String message;
                            if (written2 == AudioTrack.ERROR_INVALID_OPERATION) {
                                message = "Translated playback entered an invalid state.";
                            } else if (written2 == AudioTrack.ERROR_BAD_VALUE) {
                                message = "Translated playback received invalid PCM.";
                            } else if (written2 != AudioTrack.ERROR_DEAD_OBJECT) {
                                message = "Translated playback returned an unknown audio error.";
                            }
                            else {
                                message = "Translated playback device became unavailable.";
                            }

                            devicePlayback.reportFailure(token3, message, null);
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Token-before-payload overload. Like the others, it only stores the four values.
     */
    public GenerationRunnable(Object target, long token, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.token = token;
        this.payload = payload;
    }

    /**
     * Payload-before-token overload. It stores the same four fields as the others.
     */
    public GenerationRunnable(Object target, Object payload, long token, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.token = token;
    }

}
