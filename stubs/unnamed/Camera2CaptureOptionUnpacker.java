// Stand-in for CameraX Camera2 capture-config unpacker base: applies the default capture options.
package unnamed;

public class Camera2CaptureOptionUnpacker {
    /**
     * Sets nothing on builder, unlike CameraX, whose unpacker fills it from config.
     */
    public void unpack(ImageCaptureConfig config, SessionConfigBuilder builder) {
        config.getClass();
        builder.getClass();
    }
}
