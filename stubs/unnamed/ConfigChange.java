// Stand-in for the result of a config update (int kind, e.g. 4 = stream use case set) carrying the new options.
package unnamed;

public final class ConfigChange {
    public final int kind;
    public final MutableConfig config;

    public ConfigChange(int kind, MutableConfig config) {
        this.kind = kind;
        this.config = config;
    }
}
