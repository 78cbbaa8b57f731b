/*
 * Robolectric tests that run MainActivity's conversation screen against a device enrolled on the
 * inherited server. The shadow AudioRecord reads a generated tone from speak, and every AudioTrack
 * write is collected in played. Setup prepares access, permission, audio devices and these static
 * hooks before building the activity; teardown removes the hooks, since ShadowAudioRecord's source
 * and ShadowAudioTrack's listeners are static. Session work finishes asynchronously, so tests wait
 * with await, whose timeout message adds the status line, the diagnostics report and what the
 * device received. Outcomes are read from the status text, the device's received messages and
 * audio frames, and the diagnostics report's failure lines.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.AudioFormat;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import standin.StandInServer;
import unnamed.TranslatorSession;
import unnamed.TranslatorTargetLanguage;

/** Live conversation: Start on the translator screen, the live stream to the stand-in, Stop and failures. */
public class LiveTest extends BehindSignerCheck {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * device.received holds the text the device got, such as live:close 1000, and device.liveAudio
     * holds the binary audio frames.
     */
    private StandInServer.Device device;
    /** While true the microphone's shadow delivers a 440 Hz tone in real time; else it stays silent and empty. */
    private static volatile boolean micOn;
    /**
     * Every byte speak produced, in order; the start test compares the device's first frames with
     * its prefix, and speak uses its size to keep the tone's sample index running.
     */
    private static final ByteArrayOutputStream fed = new ByteArrayOutputStream();
    /**
     * Written from the track listener and read by the test, hence the lock in written.
     */
    private static final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener track = this::written;

    @Before
    public void openConversation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The start test expects this ru as the start message's target_language.
        setLanguage("ru");
        device = server.device(enroll());
        // Paid access lets Start succeed; serverErrorShowsItsCode clears it to get
        // access_required.
        server.setPaid(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // The built-in speaker is the only communication device offered, and the start test
        // expects the app to pick it.
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .setAvailableCommunicationDevices(Collections.singletonList(speaker));
        // The static buffers and flag outlive each test, so they are reset before each one.
        micOn = false;
        fed.reset();
        played.reset();
        // Every microphone read goes to speak, which paces itself to real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return speak(data, offset, size);
            }
        });
        ShadowAudioTrack.addAudioDataListener(track);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waits for the mode choice, then for the translator panel, so every test begins on the
        // conversation screen.
        await(() -> activity.modePanel.isShown());
        click(R.string.semaru_action_conversation);
        await(() -> activity.translatorPanel.isShown());
    }

    @After
    public void stopMicrophone() {
        micOn = false;
        // Pausing and stopping the activity comes first, so the static hooks are removed only
        // after it has left the foreground.
        controller.pause().stop();
        ShadowAudioTrack.removeAudioDataListener(track);
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void startStreamsMicrophoneToStandInAfterReady() throws Exception {
        micOn = true;
        String microphone = "android.permission.RECORD_AUDIO";
        // Denied first so that Start has to ask, and the status tells the user why nothing started
        // yet.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(microphone);
        click(R.string.start_conversation);
        assertEquals(microphone, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(activity.getString(R.string.microphone_permission_request), activity.statusText.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(microphone);
        // Calls the activity's permission callback directly with result 0, PERMISSION_GRANTED,
        // after granting in the shadow so a later permission check agrees.
        activity.onRequestPermissionsResult(1001, new String[]{microphone}, new int[]{0});
        await(() -> shows(activity, activity.getString(R.string.stop_conversation)));
        // Once ready, the status repeats the direction text.
        assertEquals(activity.directionText.getText().toString(), activity.statusText.getText().toString());
        // The last text the device received is live: followed by the start message's JSON.
        JSONObject start = new JSONObject(device.received.get(device.received.size() - 1).substring("live:".length()));
        assertEquals("start", start.getString("type"));
        assertEquals("en", start.getString("source_language"));
        assertEquals("ru", start.getString("target_language"));
        // Frames arrive in 3200-byte chunks, 100 ms at 16 kHz 16-bit mono; the first three must
        // equal bytes 0-3199, 3200-6399 and 6400-9599 that speak produced.
        await(() -> device.liveAudio.size() >= 3);
        byte[] fedSoFar = fed.toByteArray();
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(Arrays.copyOfRange(fedSoFar, i * 3200, i * 3200 + 3200), device.liveAudio.get(i));
        }
        // The tone's peak 8000 over the 16-bit full scale 32768 is about 0.244, and the meter must
        // settle within 0.01 of it.
        await(() -> Math.abs(activity.voiceMeter.level - 8000 / 32768.0F) < 0.01F);
        AudioManager audio = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audio.getCommunicationDevice().getType());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
    }

    @Test
    public void translatedSpeechIsRefusedBeforeTheTrack() throws Exception {
        // The app as written refuses every chunk of translated speech as an unexpected audio format (the
        // blank split delimiter), so the stand-in sends none by itself: the test's own call sends one second.
        micOn = true;
        startAndAwaitReady();
        TranslatorSession running = activity.session;
        // 48000 bytes are 24000 samples at 24 kHz, written low byte first as speak writes its
        // input.
        byte[] speech = new byte[48000];
        for (int i = 0; i < speech.length; i += 2) {
            short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * (i / 2) / 24000.0));
            speech[i] = (byte) value;
            speech[i + 1] = (byte) (value >> 8);
        }
        server.sendLiveBytes(speech);
        await(() -> shows(activity, activity.getString(R.string.start_conversation)));
        assertEquals(activity.getString(R.string.session_stopped) + " (Translator audio failed.)", activity.statusText.getText().toString());
        // All 48000 bytes were counted as received, none reached an AudioTrack, and the failure is
        // recorded as audio_runtime:other.
        assertEquals(speech.length, running.receivedAudioBytes.get());
        assertEquals(0, played.size());
        assertEquals("audio_runtime:other", firstFailure());
    }

    @Test
    public void stopEndsSessionAndResetsControls() throws Exception {
        micOn = true;
        startAndAwaitReady();
        // Two frames show that streaming has begun before Stop.
        await(() -> device.liveAudio.size() >= 2);
        click(R.string.stop_conversation);
        // The status and controls change on the click itself, without waiting.
        assertEquals(activity.getString(R.string.session_stopped), activity.statusText.getText().toString());
        assertTrue(activity.startStopButton.isEnabled() && activity.languageSpinner.isEnabled());
        assertEquals(activity.getString(R.string.start_conversation), activity.startStopButton.getText().toString());
        // 1000 is the WebSocket normal-closure code.
        await(() -> device.received.contains("live:close 1000"));
        int frames = device.liveAudio.size();
        // At one frame per 100 ms, a microphone still running would add about four frames in 400
        // ms; the count must not move.
        Thread.sleep(400);
        assertEquals(frames, device.liveAudio.size());
        assertEquals(0.0F, activity.voiceMeter.level, 0.0F);
        AudioManager audio = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Stopping also clears the communication device that the start chose.
        assertEquals(null, audio.getCommunicationDevice());
    }

    @Test
    @Config(shadows = LastRecordBuilt.class)
    public void headphonesWithoutPhoneMicrophoneFailAndFreeTheMicrophone() throws Exception {
        // The wired headset is the only communication device offered.
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        shadowOf((AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE))
                .setAvailableCommunicationDevices(Collections.singletonList(headset));
        click(R.string.audio_output);
        // Item 2 of the audio output dialog is the headphones choice, as the status line confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(activity.getString(R.string.audio_headphones), activity.statusText.getText().toString());
        click(R.string.start_conversation);
        awaitEnded();
        assertEquals(activity.getString(R.string.translation_start_failed) + " (Translator audio could not start.)", activity.statusText.getText().toString());
        // The record the app built, captured by LastRecordBuilt, ends STATE_UNINITIALIZED, the
        // state AudioRecord.release leaves.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, LastRecordBuilt.record.getState());
    }

    @Test
    public void serverErrorShowsItsCode() throws Exception {
        // Without paid access the server refuses Start with access_required.
        server.setPaid(false);
        click(R.string.start_conversation);
        awaitEnded();
        assertEquals(activity.getString(R.string.translation_start_failed) + " (access_required)", activity.statusText.getText().toString());
        assertEquals("access_required", firstFailure());
        // No audio frame was sent.
        assertTrue(device.liveAudio.isEmpty());
    }

    @Test
    public void droppedConnectionEndsSessionWithItsMessage() throws Exception {
        startAndAwaitReady();
        // The server breaks the live connection after ready; the app records websocket_failure.
        server.dropLive();
        awaitEnded();
        assertEquals(activity.getString(R.string.session_stopped) + " (Translator Live session failed.)", activity.statusText.getText().toString());
        assertEquals("websocket_failure", firstFailure());
    }

    @Test
    public void partnerLanguageChangeWhileStoppedChangesDirection() throws Exception {
        assertEquals("Русский ↔ English / Английский", activity.directionText.getText().toString());
        // Selecting French as the partner changes the direction line; the idle lets the spinner's
        // selection callback run.
        activity.languageSpinner.setSelection(activity.availableLanguages().indexOf(language("fr")));
        ShadowLooper.idleMainLooper();
        assertEquals("Русский ↔ Français / Французский", activity.directionText.getText().toString());
        startAndAwaitReady();
        // The partner language becomes the start message's source_language.
        assertTrue(device.received.get(device.received.size() - 1).contains("\"source_language\":\"fr\""));
    }

    @Test
    public void messagesBeforeReadyAreRefused() throws Exception {
        // Ready payload up to input_chunk_bytes, whose value each case appends.
        String audio = "\"audio\":{\"encoding\":\"\",\"input_sample_rate_hz\":16000,\"output_sample_rate_hz\":24000,"
                + "\"channels\":1,\"input_chunk_bytes\":";
        // Each case makes the server answer the next Start with this one text and checks the
        // logged code: not JSON, version under key v, chunk size 6400, transcript before ready,
        // unknown type, error with an unknown code, error without retryable.
        assertTrue(firstAnswerFails("ready", "invalid_json"));
        assertTrue(firstAnswerFails("{\"v\":1,\"type\":\"ready\"," + audio + "3200}}", "invalid_version"));
        assertTrue(firstAnswerFails("{\"\":1,\"type\":\"ready\"," + audio + "6400}}", "invalid_audio_contract"));
        assertTrue(firstAnswerFails("{\"\":1,\"type\":\"output_transcript\",\"text\":\"hi\"}", "transcript_before_ready"));
        assertTrue(firstAnswerFails("{\"\":1,\"type\":\"welcome\"}", "unknown_event"));
        assertTrue(firstAnswerFails("{\"\":1,\"type\":\"error\",\"code\":\"teapot\",\"retryable\":false}", "invalid_error_payload"));
        assertTrue(firstAnswerFails("{\"\":1,\"type\":\"error\",\"code\":\"protocol_error\"}", "invalid_error"));
        // The final status comes from the last of these sessions.
        assertEquals(activity.getString(R.string.translation_start_failed) + " (Translator Live session failed.)", activity.statusText.getText().toString());
    }

    @Test
    public void messagesAfterReady() throws Exception {
        // A turn end keeps the session; a second ready then fails it (so the turn end did not).
        startAndAwaitReady();
        server.sendLive("{\"\":1,\"type\":\"turn_complete\"}");
        server.sendLive("{\"\":1,\"type\":\"ready\",\"audio\":{}}");
        awaitEnded();
        // failedWith matches any logged failure line, not only the first.
        assertTrue(failedWith("invalid_ready"));
        // A transcript must have exactly the keys v, type, text: with the version under "" none passes.
        startAndAwaitReady();
        server.sendLive("{\"\":1,\"type\":\"input_transcript\",\"text\":\"hello\"}");
        awaitEnded();
        assertTrue(failedWith("invalid_transcript"));
        // The refused transcript never reaches the input transcript field.
        assertEquals("", activity.inputTranscriptText.getText().toString());
        // A binary frame of odd length is not audio.
        startAndAwaitReady();
        server.sendLiveBytes(new byte[]{1, 2, 3});
        awaitEnded();
        assertTrue(failedWith("invalid_audio"));
        // session_ended finishes normally and the app closes the stream.
        int closes = Collections.frequency(device.received, "live:close 1000");
        startAndAwaitReady();
        server.sendLive("{\"\":1,\"type\":\"session_ended\"}");
        awaitEnded();
        assertEquals(activity.getString(R.string.session_finished), activity.statusText.getText().toString());
        // A normal end records none as its failure.
        assertEquals("none", firstFailure());
        await(() -> Collections.frequency(device.received, "live:close 1000") > closes);
    }

    // ---- helpers ----

    /** Keeps the last microphone record the app built, to see whether it was released. */
    @Implements(AudioRecord.Builder.class)
    public static class LastRecordBuilt {
        /**
         * Static because Robolectric makes a shadow per builder that the test cannot reach;
         * volatile because build may run on another thread than the test.
         */
        static volatile AudioRecord record;
        @RealObject AudioRecord.Builder builder;

        @Implementation
        protected AudioRecord build() {
            // The @Direct reflector calls the builder's own build, so the record is real and this
            // shadow is not entered again.
            return record = reflector(BuilderReflector.class, builder).build();
        }

        @ForType(AudioRecord.Builder.class)
        interface BuilderReflector {
            @Direct
            AudioRecord build();
        }
    }

    private void await(java.util.function.BooleanSupplier condition) {
        try {
            // Adds the status line, the diagnostics report and the device's received messages to
            // waitFor's timeout, so a stalled session shows where it stopped.
            waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; status: " + activity.statusText.getText() + "\n"
                    + activity.diagnosticsReport() + "\nreceived " + device.received, e);
        }
    }

    private void startAndAwaitReady() {
        click(R.string.start_conversation);
        await(() -> shows(activity, activity.getString(R.string.stop_conversation)));
    }

    private void awaitEnded() {
        // All three must hold before the next step: the session is gone, no connect is in
        // progress, and Start shows again.
        await(() -> activity.session == null && !activity.connecting
                && shows(activity, activity.getString(R.string.start_conversation)));
    }

    /** Whether the session failed because of code (the diagnostics log every failure in order). */
    private boolean failedWith(String code) {
        // The (\n|$) ending keeps a code from matching a longer one: invalid_audio does not match
        // a line reading invalid_audio_contract.
        return Pattern.compile("ms failure:" + code + "(\\n|$)").matcher(activity.diagnosticsReport()).find();
    }

    private boolean firstAnswerFails(String text, String code) {
        // answerLiveStartOnce replaces the server's answer for the next Start only.
        server.answerLiveStartOnce(text);
        click(R.string.start_conversation);
        awaitEnded();
        return failedWith(code);
    }

    /** The first failure the diagnostics report (Settings, About) shows for the last session. */
    private String firstFailure() {
        // \S+ takes the code up to the first whitespace after failure=.
        Matcher matcher = Pattern.compile("\\nfailure=(\\S+)").matcher(activity.diagnosticsReport());
        assertTrue(matcher.find());
        return matcher.group(1);
    }

    private TranslatorTargetLanguage language(String code) {
        // Linear search by code; availableLanguages yields untyped elements, hence the casts.
        for (Object language : activity.availableLanguages()) {
            if (((TranslatorTargetLanguage) language).code.equals(code)) {
                return (TranslatorTargetLanguage) language;
            }
        }
        throw new AssertionError("no live language " + code);
    }

    private void written(AudioTrack audioTrack, byte[] audioData, AudioFormat format) {
        // Runs on whichever thread writes the track; the lock pairs with the test's reads of
        // played.
        synchronized (played) {
            played.write(audioData, 0, audioData.length);
        }
    }

    private static int speak(byte[] data, int offset, int size) {
        try {
            // 16 kHz 16-bit mono is 32 bytes per ms, so a 3200-byte read sleeps 100 ms, close to
            // real time.
            Thread.sleep(size / 32);
        } catch (InterruptedException e) {
            // An interrupted read delivers nothing.
            return 0;
        }
        if (!micOn) {
            return 0;
        }
        synchronized (fed) {
            // Two bytes per sample, so the next sample index follows on from the bytes already fed
            // and the tone has no jump between reads.
            int sample = fed.size() / 2;
            for (int i = 0; i + 1 < size; i += 2, sample++) {
                short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000.0));
                // Low byte first, as little-endian 16-bit PCM.
                data[offset + i] = (byte) value;
                data[offset + i + 1] = (byte) (value >> 8);
            }
            // The same bytes go to fed and to the app, which is what the start test compares.
            fed.write(data, offset, size);
        }
        return size;
    }

    private void click(int text) {
        android.view.View view = byText(activity.getWindow().getDecorView(), activity.getString(text));
        // Climbs from the label to the first ancestor with a click listener, since the text may
        // sit inside a clickable container.
        while (!view.hasOnClickListeners()) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }
}
