/*
 * Owns one streaming AudioTrack and one playback thread, with a queue of PCM chunks between the
 * producers and that thread. start builds and plays the track, advances the generation and starts
 * a GenerationRunnable bound to that generation. stop and fail switch running off, advance the
 * generation and then release, which empties the queue, tears down the track and interrupts the
 * thread. trackLock guards these transitions, and queueLock guards the queue and queuedBytes.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

// Plays the translated audio of a device-audio conversation: 24 kHz mono 16-bit PCM chunks,
// queued by the socket reader and written by one playback thread. Every start, stop and failure
// moves the generation on, so older chunks and threads stop counting.
public final class DevicePlayback {
    public static final int SAMPLE_RATE = 24000;

    public final ConfigHolder owner;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicLong generation = new AtomicLong(0L);
    public final Object queueLock = new Object();
    /**
     * bufferLock and queueLock are the same object, so holding either one excludes code that locks
     * the other.
     */
    public final Object bufferLock = queueLock;
    public final Object trackLock = new Object();
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();
    /**
     * pendingQueue and queue are the same queue under two names.
     */
    public final LinkedBlockingQueue pendingQueue = queue;
    /** Bytes queued and not yet written; guarded by queueLock. */
    public long queuedBytes;
    /**
     * Volatile so that other threads see the latest track or thread without taking trackLock.
     */
    public volatile AudioTrack audioTrack;
    public volatile Thread playbackThread;

    public DevicePlayback(ConfigHolder owner) {
        this.owner = owner;
    }

    /**
     * Both checks are needed. After stop, running is false. After a restart, the generation has
     * moved on: a thread given 3 stays stale after stop makes it 4 and start makes it 5.
     */
    public boolean isCurrent(long gen) {
        return running.get() && generation.get() == gen;
    }

    public void start() throws PlaybackException {
        synchronized (trackLock) {
            // Calling start while already running returns without building a second track or
            // thread.
            if (running.get()) {
                return;
            }
            AudioTrack track;
            try {
                int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                // getMinBufferSize returns a negative error code when the device cannot play this
                // format.
                if (minBuffer <= 0) {
                    throw new PlaybackException("Playback format is unavailable.", null);
                }
                track = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setSampleRate(SAMPLE_RATE)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .build())
                        .setBufferSizeInBytes(Math.max(minBuffer, SAMPLE_RATE))
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .build();
                track.play();
            } catch (RuntimeException e) {
                throw new PlaybackException("Playback could not start.", e);
            }
            // The generation advances only after the track is playing, so a failed start leaves
            // the counter unchanged.
            long gen = generation.incrementAndGet();
            audioTrack = track;
            running.set(true);
            // The thread receives its own generation and track instead of reading the shared
            // fields, so a later restart does not hand it the new track.
            Thread thread = new Thread(new GenerationRunnable(this, gen, track, 7), "translator-device-playback");
            playbackThread = thread;
            thread.start();
        }
    }

    public void stop() {
        synchronized (trackLock) {
            // getAndSet lets only one of several concurrent stop calls go on to release.
            if (!running.getAndSet(false)) {
                return;
            }
            // The generation advances under trackLock, so a fail call carrying the old generation
            // returns early.
            generation.incrementAndGet();
        }
        // release runs outside trackLock and takes queueLock and trackLock briefly, one after the
        // other, never both at once.
        release();
    }

    private void release() {
        synchronized (queueLock) {
            // The queue and its byte count are reset together under queueLock so that they stay
            // consistent with each other.
            queue.clear();
            queuedBytes = 0L;
        }
        AudioTrack track;
        synchronized (trackLock) {
            track = audioTrack;
            // The track is taken and the field cleared in one locked step, so only one caller
            // releases a given track.
            audioTrack = null;
        }
        if (track != null) {
            try {
                // pause and flush drop audio not yet played. Their exceptions are ignored so that
                // release still runs.
                track.pause();
                track.flush();
            } catch (RuntimeException ignored) {
            }
            track.release();
        }
        Thread thread = playbackThread;
        playbackThread = null;
        // A playback thread that reaches release through fail does not interrupt itself.
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
        }
    }

    /** Only the first failure of the current generation stops playback and fails the session. */
    public void fail(long gen, String message, RuntimeException cause) {
        synchronized (trackLock) {
            // For example, with two failures reported for generation 5, the first moves the
            // counter to 6, and the second sees 6 and returns.
            if (!running.get() || generation.get() != gen) {
                return;
            }
            running.set(false);
            generation.incrementAndGet();
        }
        release();
        // Reporting and failing the session happen after release and outside every lock.
        TranslatorSession session = owner.config;
        ErrorReporter.INSTANCE.report(session.sessionId, "audio_runtime", cause);
        session.failSession(message, null);
    }

    public void reportFailure(long gen, String message, RuntimeException cause) {
        fail(gen, message, cause);
    }
}
