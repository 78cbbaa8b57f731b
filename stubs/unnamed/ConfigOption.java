// Stand-in for CameraX Config.Option as built for camera2 capture-request keys (same concept as Option).
package unnamed;

public class ConfigOption extends Option {
    public ConfigOption(String name, Class valueClass, Object token) {
        super(name, valueClass, token);
    }
}
