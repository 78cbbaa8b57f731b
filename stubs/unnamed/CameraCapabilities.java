// Stand-in for the camera-capability option keys (IGNORE_FLASH).
package unnamed;

public final class CameraCapabilities {
    public static final Option IGNORE_FLASH = new Option("camerax.core.useCase.ignoreFlash", Boolean.class, null);

    private CameraCapabilities() {
    }
}
