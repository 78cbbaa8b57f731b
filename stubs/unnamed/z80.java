// Stand-in for CameraX OptionsBundle.from (obfuscated z80): a read-only copy of built options.
package unnamed;

public final class z80 {
    private z80() {
    }

    public static ReadOnlyConfig j(Object options) {
        return new ReadOnlyConfig(options);
    }
}
