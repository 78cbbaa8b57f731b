// Stand-in for CameraX's StreamSpec use-case kinds (inlined, renamed).
package unnamed;

public enum StreamUseCase {
    PREVIEW,
    IMAGE_CAPTURE,
    VIDEO_CAPTURE,
    IMAGE_ANALYSIS,
    METERING_REPEATING,
    STREAM_SHARING
}
