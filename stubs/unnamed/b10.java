// Stand-in for CameraX ImageCaptureConfig (obfuscated b10): a(option) tests, e(option) reads; R is the ZSL setting.
package unnamed;

public class b10 {
    public static final Option R = new Option("camerax.core.imageCapture.zslMode", Integer.class, null);

    public final OptionConfig config;

    public b10(OptionConfig config) {
        this.config = config;
    }

    public boolean a(Option option) {
        return config.containsOption(option);
    }

    public Object e(Option option) {
        return config.retrieveOption(option);
    }
}
