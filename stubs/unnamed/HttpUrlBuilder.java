// Stand-in for okhttp3.HttpUrl.Builder (inlined OkHttp): parse, then build (as a java.net.URI).
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public final class HttpUrlBuilder {
    private URI parsed;

    public final HttpUrlBuilder parse(URI base, String input) {
        URI uri;
        try {
            // java.net.URI rejects characters like spaces that okhttp3 would percent-encode.
            uri = base == null ? new URI(input.trim()) : base.resolve(input.trim());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid URL: " + input, e);
        }
        String scheme = uri.getScheme() == null ? null : uri.getScheme().toLowerCase(Locale.ROOT);
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + uri.getScheme() + "'");
        }
        if (uri.getHost() == null || uri.getHost().isEmpty()) {
            throw new IllegalArgumentException("Invalid URL host: \"" + input + "\"");
        }
        this.parsed = uri;
        return this;
    }

    public final URI build() {
        if (parsed == null) {
            throw new IllegalStateException("scheme == null");
        }
        String path = parsed.getRawPath() == null || parsed.getRawPath().isEmpty() ? "/" : parsed.getRawPath();
        try {
            // The fragment is dropped, while okhttp3.HttpUrl keeps it.
            return new URI(parsed.getScheme().toLowerCase(Locale.ROOT) + "://" + parsed.getRawAuthority() + path
                    + (parsed.getRawQuery() != null ? "?" + parsed.getRawQuery() : ""));
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
