// Stand-in for CameraX ImageCaptureConfig: a(option) tests, e(option) reads; R is the ZSL setting.
package unnamed;

public class ImageCaptureConfig {
    public static final Option R = new Option("camerax.core.imageCapture.zslMode", Integer.class, null);

    public final OptionConfig config;

    public ImageCaptureConfig(OptionConfig config) {
        this.config = config;
    }

    public boolean a(Option option) {
        return config.containsOption(option);
    }

    public Object e(Option option) {
        return config.retrieveOption(option);
    }
}
