/*
 * Stores the given TranslatorSession in both config and session; kind 1 and every other kind lead
 * to the same two assignments.
 */
package unnamed;

public final class ConfigHolder {
    public final TranslatorSession config;
    public final TranslatorSession session;

    public ConfigHolder(TranslatorSession config, int kind) {
        switch (kind) {
            case 1:
                this.config = config;
                this.session = config;
                return;
            default:
                this.config = config;
                this.session = config;
                return;
        }
    }
}
