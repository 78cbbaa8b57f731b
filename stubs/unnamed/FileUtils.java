// Stand-in for CameraX's OptionsBundle.from (inlined, renamed): a read-only copy of a config's options.
package unnamed;

public final class FileUtils {

    private FileUtils() {
    }

    public static ReadOnlyConfig toReadOnly(OptionConfig config) {
        return new ReadOnlyConfig(config);
    }
}
