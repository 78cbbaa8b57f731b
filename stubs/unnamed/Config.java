// Stand-in for CameraX Config as a use case's read-only options (same concept as OptionConfig).
package unnamed;

public interface Config extends OptionConfig {
}
