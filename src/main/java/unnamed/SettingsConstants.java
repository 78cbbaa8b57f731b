/*
 * Exposes one shared SettingsDefaults instance, created when the interface initializes.
 */
package unnamed;

public interface SettingsConstants {
    SettingsDefaults DEFAULT_SETTINGS = new SettingsDefaults(19);
}
