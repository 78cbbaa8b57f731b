/*
 * Registration handle for one listener in a RequestRegistry that holds the listener's config. The
 * token is active when both the caller's wish and the config's enabled flag are true. A change of
 * active state and removal both make the registry recompute its state, and removal also clears the
 * registry's current selection if this token held it.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class RequestToken {
    public final RequestConfig config;
    public boolean enabledRequested;
    public final RequestListener listener;
    public HttpRequest registry;

    public boolean active;

    public RequestToken(RequestConfig config, RequestListener listener) {
        boolean z = config.enabled;
        this.listener = listener;
        // Starts active exactly when the config is enabled, since the caller's wish starts as
        // true.
        this.active = z;
        this.config = config;
        this.enabledRequested = true;
    }

    public final void unregister() {
        HttpRequest httpRequest = this.registry;
        if (httpRequest == null) {
            return;
        }
        // A token that is missing from the request's token set returns without touching the
        // registry.
        if (!((LinkedHashSet) httpRequest.tokens).remove(this)) {
            return;
        }
        RequestRegistry requestRegistry = (RequestRegistry) httpRequest.manager;
        if (this == requestRegistry.current) {
            requestRegistry.current = null;
            requestRegistry.currentCount = 0;
            requestRegistry.currentOwner = null;
        }
        requestRegistry.allTokens.remove(this);
        requestRegistry.enabledTokens.remove(this);
        this.registry = null;
        requestRegistry.updateState();
    }

    public final void updateActive(boolean enabled) {
        this.enabledRequested = enabled;
        // For example, a wish of true with the config disabled gives false, and updateState runs
        // only when this effective value changes.
        boolean effective = enabled && this.config.enabled;
        if (this.active != effective) {
            this.active = effective;
            HttpRequest httpRequest = this.registry;
            if (httpRequest != null) {
                ((RequestRegistry) httpRequest.manager).updateState();
            }
        }
    }
}
