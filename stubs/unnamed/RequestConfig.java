// Stand-in for a back-navigation callback's config (whether it is enabled).
package unnamed;

public class RequestConfig {
    public boolean enabled;

    public RequestConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
