// Stand-in for CameraX OptionsBundle.from: a read-only copy of built options.
package unnamed;

public final class OptionsBundle {
    private OptionsBundle() {
    }

    public static ReadOnlyConfig from(Object options) {
        return new ReadOnlyConfig(options);
    }
}
