// Stand-in for CameraX's read-only implementation options (inlined, renamed): a snapshot of the given options.
package unnamed;

public final class ParameterMap {
    public final Object options;

    public ParameterMap(Object options) {
        this.options = options;
    }

    public static ParameterMap of(Object options) {
        return new ParameterMap(options);
    }
}
