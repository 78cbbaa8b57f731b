package unnamed;

/**
 * Interface for camera configuration providers
 */
public interface ConfigProvider {
    /**
     * Returns the camera configuration supplied by this provider.
     */
    Config getConfig();
}
