// Stand-in for CameraX's ImageCaptureConfig flash/AE view of a use-case config (inlined, renamed).
package unnamed;

public interface TunnelSource {
    Option CAPTURE_TYPE_KEY = new Option("camerax.core.useCase.captureType", Object.class, null);

    int getFlashMode();

    int getAeMode();
}
