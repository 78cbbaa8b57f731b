// Stand-in for CameraX ImageCaptureConfig: containsOption tests, retrieveOption reads; OPTION_ZSL_MODE is the ZSL setting.
package unnamed;

public class ImageCaptureConfig {
    public static final Option OPTION_ZSL_MODE = new Option("camerax.core.imageCapture.zslMode", Integer.class, null);

    public final OptionConfig config;

    public ImageCaptureConfig(OptionConfig config) {
        this.config = config;
    }

    public boolean containsOption(Option option) {
        return config.containsOption(option);
    }

    public Object retrieveOption(Option option) {
        return config.retrieveOption(option);
    }
}
