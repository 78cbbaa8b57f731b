/*
 * Holds a ConfigKey and a CloseUtils value in final fields, with no behaviour.
 */
package unnamed;

public final class ConfigPair {
    public final ConfigKey first;
    public final CloseUtils second;

    public ConfigPair(ConfigKey configKey, CloseUtils closeUtils) {
        this.first = configKey;
        this.second = closeUtils;
    }

}
