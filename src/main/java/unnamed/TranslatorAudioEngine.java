/*
 * Runs a two-way voice audio session: it records 16 kHz mono PCM from the microphone and plays 24
 * kHz stereo PCM, after sending output to the route given at construction. start routes output,
 * builds the record, track and echo canceler under audioLock, then launches a record thread and a
 * playback thread, each given the generation number taken at start. stop, a failed start and a
 * current-generation fail all clear running and bump the generation before releasing resources, so
 * any later isCurrentGeneration check with the old number returns false. releaseResources frees
 * the audio objects, interrupts the threads and restores the saved audio mode and output state.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class TranslatorAudioEngine {

    private static final int OUTPUT_CHANNEL_LAYOUT = AudioFormat.CHANNEL_OUT_STEREO;
    private static final int INPUT_CHANNEL_LAYOUT = AudioFormat.CHANNEL_IN_MONO;

    public final AudioManager audioManager;
    public final AtomicBoolean running;
    /**
     * Incremented by each start and by each stop, failed start or accepted failure. A number given
     * out stays current only until the next increment.
     */
    public final AtomicLong generation;
    public final Object audioLock;
    public final Object playbackLock;
    /**
     * Guards pendingQueue and queuedSamples. The constructor makes queueLock and stateLock the
     * same object as this lock, and trackLock the same object as playbackLock.
     */
    public final Object sendLock;
    public final LinkedBlockingQueue pendingQueue;
    public final AudioRoute audioRoute;
    public final MicrophoneConsumer consumer;
    public final AtomicLong recordStartQueued;
    public final AtomicLong recordStartSent;
    public final Object queueLock;
    public final Object stateLock;
    public final Object trackLock;
    public final LinkedBlockingQueue queue;
    public final AtomicLong resetNanos = new AtomicLong(0L);

    public volatile AudioRecord audioRecord;
    public volatile AudioTrack audioTrack;
    public volatile AcousticEchoCanceler echoCanceler;
    public volatile Thread recordThread;
    public volatile Thread playbackThread;
    /**
     * True from the moment routeAudioOutput saves the prior state until restoreAudioState puts it
     * back. Both methods return early on it, so neither one runs twice in a row.
     */
    public boolean audioRouted;
    public int previousAudioMode;
    public boolean previousSpeakerphoneEnabled;
    public AudioDeviceInfo selectedOutputDevice;
    public long queuedSamples;

    public TranslatorAudioEngine(
            Context context,
            AudioRoute route,
            MicrophoneConsumer consumer
    ) {
        this.audioRoute = route;
        this.consumer = consumer;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.running = new AtomicBoolean(false);
        this.generation = new AtomicLong(0L);
        this.audioLock = new Object();
        this.playbackLock = new Object();
        this.sendLock = new Object();
        this.pendingQueue = new LinkedBlockingQueue();
        this.recordStartQueued = new AtomicLong(0L);
        this.recordStartSent = new AtomicLong(0L);
        // These aliases point to the same monitor objects, so locking through either name excludes
        // the other.
        this.queueLock = this.sendLock;
        this.stateLock = this.sendLock;
        this.trackLock = this.playbackLock;
        this.queue = this.pendingQueue;
    }

    public final boolean isCurrent(final long gen) {
        return isCurrentGeneration(gen);
    }

    public final void reportFailure(final long gen, final String message, final RuntimeException cause) {
        fail(gen, message, cause);
    }

    public final void start() throws AudioException {
        synchronized (this.audioLock) {
            // A start while already running returns with no change, so repeated calls are
            // harmless.
            if (this.running.get()) {
                return;
            }
            AudioRecord audioRecord;
            AudioTrack audioTrack;
            // The new generation is taken before any resource exists, and both threads receive
            // this number.
            long gen = this.generation.incrementAndGet();
            this.running.set(true);
            try {
                // Routing comes first because createAudioTrack reads selectedOutputDevice, which
                // routeAudioOutput sets for headphones below API S.
                this.routeAudioOutput();
                audioRecord = createAudioRecord();
                // Stored at once, so releaseResources frees it if a later step throws.
                this.audioRecord = audioRecord;
                // On the headphone route this pins the record to the built-in microphone; other
                // routes leave the record's input as it is.
                this.routeMicrophone(audioRecord);
                audioTrack = this.createAudioTrack();
                AcousticEchoCanceler echoCanceler = createEchoCanceler(audioRecord);
                // Stored before anything is started, so releaseResources can free the track and
                // canceler if a later step throws.
                this.audioTrack = audioTrack;
                this.echoCanceler = echoCanceler;
                try {
                    audioRecord.startRecording();
                } catch (SecurityException e) {
                    throw new AudioException("Microphone permission is unavailable.", e);
                } catch (IllegalStateException e) {
                    throw new AudioException("Microphone could not start recording.", e);
                }
                if (this.audioRoute == AudioRoute.HEADPHONES) {
                    AudioDeviceInfo routedDevice;
                    try {
                        routedDevice = audioRecord.getRoutedDevice();
                    } catch (RuntimeException ignored) {
                        routedDevice = null;
                    }
                    if (routedDevice != null) {
                        String.valueOf(routedDevice.getType());
                    }
                    if (routedDevice != null) {
                        String.valueOf(routedDevice.getId());
                    }
                }
                // The state is checked after startRecording, and the start fails if the record is
                // not recording.
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    throw new AudioException("Microphone did not enter recording state.", null);
                }
                try {
                    audioTrack.play();
                } catch (IllegalStateException e) {
                    throw new AudioException("Audio playback could not start.", e);
                }
                AudioDeviceInfo routedOutput;
                try {
                    routedOutput = audioTrack.getRoutedDevice();
                } catch (RuntimeException ignored) {
                    routedOutput = null;
                }
                if (routedOutput != null) {
                    String.valueOf(routedOutput.getType());
                }
                if (routedOutput != null) {
                    String.valueOf(routedOutput.getId());
                }
                // Playback is checked the same way: a track that is not playing fails the whole
                // start.
                if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    throw new AudioException("Audio playback did not enter playing state.", null);
                }
                // Both threads get the same gen and their own device object. The playback thread
                // is started before the record thread.
                Thread thread = new Thread(new GenerationRunnable(this, gen, audioRecord, 5), "acme-translator-record");
                Thread thread2 = new Thread(new GenerationRunnable(this, gen, audioTrack, 6), "acme-translator-playback");
                this.recordThread = thread;
                this.playbackThread = thread2;
                thread2.start();
                thread.start();
            } catch (AudioException e) {
                this.running.set(false);
                this.generation.incrementAndGet();
                this.releaseResources();
                throw e;
            } catch (RuntimeException e) {
                this.running.set(false);
                this.generation.incrementAndGet();
                this.releaseResources();
                throw new AudioException("Translator audio initialization failed.", e);
            }
        }
    }

    public final void stop() {
        synchronized (this.audioLock) {
            // When the engine is not running, resources are still released. That frees nothing if
            // every field is already null, and it skips the routing restore when audioRouted is
            // false.
            if (!this.running.get()) {
                this.releaseResources();
                return;
            }
            this.running.set(false);
            this.generation.incrementAndGet();
            // Runs under audioLock, so a start that follows cannot have its new record and track
            // freed here. The generation was bumped first, so workers already see themselves as
            // stale.
            this.releaseResources();
        }
    }

    /**
     * For example, start takes generation 1, and stop bumps the counter to 2, so
     * isCurrentGeneration(1) becomes false. A following start then makes the counter 3.
     */
    public final boolean isCurrentGeneration(final long gen) {
        return this.running.get() && this.generation.get() == gen;
    }

    public final void routeAudioOutput() throws AudioException {
        // If routing is already applied, this returns early so the saved prior state is not
        // overwritten by the routed state.
        if (this.audioRouted) {
            return;
        }
        AudioManager audioManager = this.audioManager;
        // Saved before any change so that restoreAudioState can put it back. The speakerphone flag
        // is saved only below API S, because only that path changes it.
        this.previousAudioMode = audioManager.getMode();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.S) {
            this.previousSpeakerphoneEnabled = audioManager.isSpeakerphoneOn();
        }
        // Set before any change, so the catch below restores even a partly applied change.
        this.audioRouted = true;
        try {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // From API S, the output is picked among the communication devices and set as the
            // communication device. Below S, the speakerphone flag is used instead.
            if (sdkInt >= Build.VERSION_CODES.S) {
                List devices = audioManager.getAvailableCommunicationDevices();
                AudioDeviceInfo selectedDevice = null;
                Iterable iterable = devices;
                // Ordinal 0 takes the built-in earpiece, 1 the built-in speaker, and 2 any headset
                // type. The first match in list order wins, and a missing match fails the start
                // below.
                switch (this.audioRoute.ordinal()) {
                    case 0: {
                        Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            AudioDeviceInfo device = (AudioDeviceInfo) iterator.next();
                            if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                                selectedDevice = device;
                                break;
                            }
                        }
                        break;
                    }
                    case 1: {
                        Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            AudioDeviceInfo device = (AudioDeviceInfo) iterator.next();
                            if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                                selectedDevice = device;
                                break;
                            }
                        }
                        break;
                    }
                    case 2: {
                        Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            AudioDeviceInfo device = (AudioDeviceInfo) iterator.next();
                            if (isHeadsetDevice(device)) {
                                selectedDevice = device;
                                break;
                            }
                        }
                        break;
                    }
                    default:
                        throw new UnknownRouteException();
                }
                if (selectedDevice == null) {
                    throw new AudioException("Selected audio output is unavailable.", null);
                }
                if (!audioManager.setCommunicationDevice(selectedDevice)) {
                    throw new AudioException("Selected audio output could not be activated.", null);
                }
                selectedDevice.getType();
                this.audioRoute.name();
                return;
            }
            // Below S, only the headphone route needs a device, which is kept for createAudioTrack
            // to set as preferred. Any other route leaves it null.
            AudioDeviceInfo selectedOutput = null;
            if (this.audioRoute == AudioRoute.HEADPHONES) {
                for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                    if (isHeadsetDevice(device)) {
                        selectedOutput = device;
                        break;
                    }
                }
                if (selectedOutput == null) {
                    throw new AudioException("Headphones are not connected.", null);
                }
            }
            this.selectedOutputDevice = selectedOutput;
            // The speakerphone is turned on only for SPEAKER and turned off for any other route.
            audioManager.setSpeakerphoneOn(this.audioRoute == AudioRoute.SPEAKER);
            this.audioRoute.name();
        } catch (AudioException e) {
            this.restoreAudioState();
            throw e;
        } catch (RuntimeException e2) {
            this.restoreAudioState();
            throw new AudioException("Audio output routing failed.", e2);
        }
    }

    /**
     * Wired headset and headphones, Bluetooth SCO and A2DP, USB headset and BLE headset all count
     * as headsets.
     */
    public static boolean isHeadsetDevice(final AudioDeviceInfo audioDeviceInfo) {
        final int type = audioDeviceInfo.getType();
        return type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                || type == AudioDeviceInfo.TYPE_USB_HEADSET || type == AudioDeviceInfo.TYPE_BLE_HEADSET;
    }

    public final void routeMicrophone(final AudioRecord audioRecord) throws AudioException {
        if (this.audioRoute != AudioRoute.HEADPHONES) {
            return;
        }
        AudioDeviceInfo device = null;
        // Takes the first built-in mic listed among the inputs, so capture does not use a headset
        // microphone.
        for (AudioDeviceInfo dev : this.audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
            if (dev.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                device = dev;
                break;
            }
        }
        if (device == null) {
            throw new AudioException("Built-in phone microphone is unavailable.", null);
        }
        boolean selected;
        try {
            // Both a false return and a thrown RuntimeException fail the start.
            selected = audioRecord.setPreferredDevice(device);
        } catch (RuntimeException e) {
            throw new AudioException("Phone microphone routing failed.", e);
        }
        if (!selected) {
            throw new AudioException("Phone microphone could not be selected.", null);
        }
        device.getId();
    }

    public static AudioRecord createAudioRecord() throws AudioException {
        final int minimumBufferSize = AudioRecord.getMinBufferSize(
                16000,
                INPUT_CHANNEL_LAYOUT,
                AudioFormat.ENCODING_PCM_16BIT
        );
        // A non-positive result is an error code from the platform, meaning this format cannot be
        // used.
        if (minimumBufferSize <= 0) {
            throw new AudioException("Microphone format is unavailable.", null);
        }
        // The buffer is twice the platform minimum, with a floor of 12800 bytes. At 16 kHz mono
        // 16-bit that is 32000 bytes per second, so 12800 bytes hold 400 ms. For example, a
        // minimum of 1280 doubles to 2560 and is raised to 12800.
        final int bufferSize = Math.max(minimumBufferSize * 2, 12800);
        final AudioFormat audioFormat = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(16000)
                .setChannelMask(INPUT_CHANNEL_LAYOUT)
                .build();
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord.Builder()
                    .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(bufferSize)
                    .build();
        } catch (SecurityException e) {
            throw new AudioException("Microphone permission is unavailable.", e);
        }
        // A record that failed to initialize is released here, because the caller never receives
        // it.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new AudioException("Microphone initialization failed.", null);
        }
        return audioRecord;
    }

    public final AudioTrack createAudioTrack() {
        // The outer catch hands every throwable to sneakyThrow, so AudioException leaves this
        // method unchanged even though the method declares no checked exception.
        try {
            final int minimumBufferSize = AudioTrack.getMinBufferSize(
                    24000,
                    OUTPUT_CHANNEL_LAYOUT,
                    AudioFormat.ENCODING_PCM_16BIT
            );
            if (minimumBufferSize <= 0) {
                throw new AudioException("Audio playback format is unavailable.", null);
            }
            final AudioFormat audioFormat = new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(24000)
                    .setChannelMask(OUTPUT_CHANNEL_LAYOUT)
                    .build();
            final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            final AudioTrack playbackAudioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setAudioFormat(audioFormat)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(minimumBufferSize * 2)
                    .build();
            if (playbackAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                playbackAudioTrack.release();
                throw new AudioException("Audio playback initialization failed.", null);
            }
            // Set only by the pre-S headphone route. When it is null, no preferred device is set
            // on the track.
            final AudioDeviceInfo selectedOutputDevice = this.selectedOutputDevice;
            if (selectedOutputDevice != null) {
                try {
                    // Each failure path releases the track before throwing, since no field holds
                    // the track yet.
                    if (!playbackAudioTrack.setPreferredDevice(selectedOutputDevice)) {
                        playbackAudioTrack.release();
                        throw new AudioException("Headphones could not be selected.", null);
                    }
                } catch (AudioException e2) {
                    // Rethrown as is, so the RuntimeException catch below cannot release the track
                    // a second time.
                    throw e2;
                } catch (RuntimeException e3) {
                    playbackAudioTrack.release();
                    throw new AudioException("Headphone routing failed.", e3);
                }
            }
            try {
                playbackAudioTrack.setVolume(1.0f);
                return playbackAudioTrack;
            } catch (RuntimeException e4) {
                playbackAudioTrack.release();
                throw new AudioException("Audio playback volume initialization failed.", e4);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Best effort: returns null when no canceler is available, when create throws or returns null,
     * or when enabling throws. In that last case the canceler is released first, and any error
     * from the release is swallowed.
     */
    public static AcousticEchoCanceler createEchoCanceler(final AudioRecord audioRecord) {
        if (!AcousticEchoCanceler.isAvailable()) {
            return null;
        }
        AcousticEchoCanceler echoCanceler = null;
        try {
            // Tied to this record's audio session id, so it acts on this record's input.
            echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
        } catch (RuntimeException ignored) {
        }
        if (echoCanceler == null) {
            return null;
        }
        try {
            echoCanceler.setEnabled(true);
            echoCanceler.getEnabled();
            return echoCanceler;
        } catch (RuntimeException ex) {
            try {
                echoCanceler.release();
                return null;
            } catch (RuntimeException ex2) {
                return null;
            }
        }
    }

    public final void restoreAudioState() {
        final AudioManager audioManager = this.audioManager;
        // Does nothing unless routing was applied, so releaseResources and the routing catch can
        // both call it safely.
        if (!this.audioRouted) {
            return;
        }
        this.audioRouted = false;
        this.selectedOutputDevice = null;
        // Each step swallows its own RuntimeException, so a failed device reset does not skip
        // restoring the mode.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audioManager.clearCommunicationDevice();
            } else {
                audioManager.setSpeakerphoneOn(this.previousSpeakerphoneEnabled);
            }
        } catch (RuntimeException ex) {
        }
        try {
            audioManager.setMode(this.previousAudioMode);
        } catch (RuntimeException ex2) {
        }
    }

    public final void releaseResources() {
        this.recordStartQueued.set(0L);
        this.recordStartSent.set(0L);
        final Object sendLock = this.sendLock;
        // The pending queue and sample count are reset under sendLock, the lock that guards them.
        synchronized (sendLock) {
            this.pendingQueue.clear();
            this.queuedSamples = 0L;
        }
        // Each field is read, set to null, then released, so a second call finds null and skips
        // that resource.
        final AcousticEchoCanceler echoCanceler = this.echoCanceler;
        this.echoCanceler = null;
        if (echoCanceler != null) {
            try {
                echoCanceler.release();
            } catch (RuntimeException ex) {
            }
        }
        final AudioRecord audioRecord = this.audioRecord;
        this.audioRecord = null;
        if (audioRecord != null) {
            try {
                // Stops only a recording record. An IllegalStateException from stop is ignored so
                // that release still runs.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (IllegalStateException ex2) {
            }
            audioRecord.release();
        }
        final AudioTrack audioTrack = this.audioTrack;
        this.audioTrack = null;
        if (audioTrack != null) {
            // Pause, flush, stop and release all run while holding playbackLock, which also
            // excludes any code holding trackLock during teardown.
            synchronized (this.playbackLock) {
                try {
                    if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack.pause();
                    }
                    audioTrack.flush();
                    audioTrack.stop();
                } catch (IllegalStateException ex3) {
                }
                audioTrack.release();
            }
        }
        final Thread recordThread = this.recordThread;
        this.recordThread = null;
        // The threads are interrupted, not joined. A thread that reaches this call itself skips
        // interrupting itself.
        if (recordThread != null && recordThread != Thread.currentThread()) {
            recordThread.interrupt();
        }
        final Thread playbackThread = this.playbackThread;
        this.playbackThread = null;
        if (playbackThread != null && playbackThread != Thread.currentThread()) {
            playbackThread.interrupt();
        }
        // Routing is restored last, after the record and track are released.
        this.restoreAudioState();
    }

    public final void fail(final long gen, final String message, final RuntimeException cause) {
        // Waits for a send that holds the lock to finish.
        synchronized (this.sendLock) {
        }
        // The check, the bump and the release happen under audioLock, so two concurrent failures
        // cannot both report and a start that follows keeps its record and track.
        synchronized (this.audioLock) {
            // Only the first failure for the current generation acts. A stale gen or a stopped
            // engine returns without reporting.
            if (!this.running.get() || this.generation.get() != gen) {
                return;
            }
            this.running.set(false);
            this.generation.incrementAndGet();
            this.releaseResources();
        }
        // Reporting happens outside audioLock. The session id, a runtime category and the wrapped
        // exception go to the reporter, and then the session is failed.
        MicrophoneConsumer consumer = this.consumer;
        AudioException exception = new AudioException(message, cause);
        ErrorReporter reporter = ErrorReporter.INSTANCE;
        TranslatorSession session = consumer.session;
        reporter.report(session.sessionId, "audio_runtime", exception);
        session.failSession("Translator audio failed.", null);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because the type parameter is erased, the cast is unchecked at run time and the
        // throwable is thrown unchanged.
        throw (T) throwable;
    }
}
