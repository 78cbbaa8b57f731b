/*
 * Callback interface for playback and loading events, such as loads starting and completing,
 * format changes, seeks, discontinuities, dropped video frames, audio underruns and bandwidth
 * estimates. Every method has an empty default body, so an implementation overrides only the
 * events it needs and the rest are ignored.
 */
package unnamed;

public interface PlaybackAnalyticsListener {
    default void onDrmKeysLoaded(CaptureFrame eventTime) {
    }

    default void onAudioUnderrun(CaptureFrame eventTime, long j, long j2) {
    }

    default void onLoadStarted(CaptureFrame eventTime, long j, LoadInfo loadInfo) {
    }

    default void onTimelineChanged(Timeline timeline) {
    }

    default void onIndexChanged(CaptureFrame eventTime, int i) {
    }

    default void onSeekStarted(CaptureFrame eventTime) {
    }

    default void onVideoInputFormatChanged(CaptureFrame eventTime, long j, FormatInfo format) {
    }

    default void onLoadCompleted(CaptureFrame eventTime, long j, LoadInfo loadInfo) {
    }

    default void onPlaybackSuppressed(CaptureFrame eventTime) {
    }

    default void onPositionDiscontinuity(CaptureFrame eventTime, long j) {
    }

    default void onFormatChanged(CaptureFrame eventTime, long j, MediaFormat mediaFormat) {
    }

    default void onBandwidthEstimate(CaptureFrame eventTime, long j, long j2) {
    }

    default void onDroppedVideoFrames(CaptureFrame eventTime, long j, int i, int i2) {
    }
}
